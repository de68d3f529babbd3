package me.dwnld.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import me.dwnld.ActivityMain;
import me.dwnld.ActivityWebView;
import me.dwnld.App;
import me.dwnld.ArticleActivity;
import me.dwnld.ChannelManager;
import me.dwnld.R;
import me.dwnld.articles.ArticleState;
import me.dwnld.articles.ArticleStateManager;
import me.dwnld.base.AbstractBaseFragment;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.objects.AppText;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.Channel;
import me.dwnld.core.network.objects.PreviewInfo;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.utils.AnimationHelper;
import me.dwnld.utils.SimpleSubscriber;
import me.dwnld.utils.TypefaceHelper;
import me.dwnld.utils.UIHelper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Navigation drawer menu. It shows one row per channel, then a footer with bookmarks, discussion,
 * static pages and similar apps. The host activity must implement FooterItemClickCallback.
 */
public class FragmentMenu extends AbstractBaseFragment implements View.OnClickListener, ChannelManager.ChannelSelectedCallback {
    private ChannelsAdapter channelsAdapter;
    private ArrayList<Channel> mChannels = new ArrayList<>();
    private Channel mStaticChannel;

    private View rootView;
    private View discussionHolder;
    private TextView mBookmarksTextView;
    private ImageView mBookmarksIcon;
    private TextView mDiscussionTextView;
    private ImageView mDiscussionIcon;
    private ListView lvChannels;

    private ViewGroup footer;

    PreviewInfo mPreviewInfo;
    FooterItemClickCallback mFooterItemClickCallback;

    /**
     * Index into mChannels of the highlighted row. It is -1 when the current channel is not in the
     * list, so then no row is highlighted.
     */
    private int activeChannelPosition = 0;
    private int selectedTextColor;
    private enum ChannelState {
        Read, Unread
    }

    public FragmentMenu(){

    }

    public static FragmentMenu newInstance(){
        return new FragmentMenu();
    }

    public interface FooterItemClickCallback {
        void onDiscussionSelected(View view);
        void startBookmarksFragment();
        void startPartnersFragment();
        void closeDrawer();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time, with the host's name in the message, rather than on the first
        // footer click.
        try{
            mFooterItemClickCallback = (FooterItemClickCallback) activity;
        }catch (ClassCastException e){
            throw new ClassCastException(activity.toString() + " FragmentMenu's FooterItemClickCallback");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the host after detach.
        mFooterItemClickCallback = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so onChannelSelected fires only between onResume and
        // onPause. Read states are recomputed each time the menu comes back.
        ChannelManager.getInstance().registerChannelSelectedCallback(this);
        updateChannelState();
    }

    @Override
    public void onPause() {
        super.onPause();
        ChannelManager.getInstance().unregisterChannelSelectedCallback(this);
    }

    @Override
    public void onFragmentInit(View rootView, Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        setRetainInstance(true);

        mChannels = ChannelManager.getInstance().getAllChannels();
        mStaticChannel = ChannelManager.getInstance().getStaticChannel();
        this.rootView = rootView;

        footer = (ViewGroup) inflater.inflate(R.layout.footer, null);
        mPreviewInfo = Gateway.content().previewInfoGet();

        if (ChannelManager.getInstance().getCurrentChannel() != null)
            activeChannelPosition = mChannels.indexOf(ChannelManager.getInstance().getCurrentChannel());

        lvChannels = (ListView) rootView.findViewById(R.id.lv_chanels);

        mBookmarksTextView = (TextView) footer.findViewById(R.id.tv_library);
        mBookmarksTextView.setTextColor(StyleInfo.getMenuTextColor());

        mBookmarksIcon = (ImageView) footer.findViewById(R.id.tv_library_drawable);
        mBookmarksIcon.setColorFilter(StyleInfo.getMenuTextColor(), PorterDuff.Mode.SRC_ATOP);

        mDiscussionTextView = (TextView) footer.findViewById(R.id.discussionTextView);
        discussionHolder = footer.findViewById(R.id.discussionHolder);

        mDiscussionTextView.setTextColor(StyleInfo.getMenuTextColor());

        mDiscussionIcon = (ImageView) footer.findViewById(R.id.discussionTextView_drawable);
        mDiscussionIcon.setColorFilter(StyleInfo.getMenuTextColor(), PorterDuff.Mode.SRC_ATOP);

        if (StyleInfo.allowDiscussions()) {
            discussionHolder.setVisibility(View.VISIBLE);
            discussionHolder.setOnClickListener(this);
        } else {
            discussionHolder.setVisibility(View.GONE);
        }

        if (mStaticChannel != null){
            for (int i = 0; i < mStaticChannel.getArticles().size(); i++){
                final Article staticArticle = mStaticChannel.getArticles().get(i);
                TextView textView;
                // Inflated with a null parent; the row is added to the footer below.
                textView = (TextView) inflater.inflate(R.layout.footer_static_item, null);
                textView.setText(staticArticle.getTitle());
                textView.setPadding(0, UIHelper.dpToPx(12, getActivity()), 0, 0);
                textView.setTextColor(StyleInfo.getMenuTextColor());
                final String webURL = staticArticle.getWebUrl();
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!TextUtils.isEmpty(webURL)){
                            if (webURL.startsWith("mailto:")){
                                Intent articleIntent = new Intent(Intent.ACTION_SEND);
                                articleIntent.setData(Uri.parse(webURL));
                                articleIntent.setType("text/html");
                                articleIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{webURL.trim().replaceAll("mailto:","")});
                                startActivity(Intent.createChooser(articleIntent, App.getInstance().getString(R.string.send_mail_using)));
                                return;
                            }
                        }

                        Intent articleIntent = new Intent();
                        // A non-empty URL opens in the web view. Without one, the article itself
                        // is passed as a Parcelable, flagged as static.
                        if(!TextUtils.isEmpty(webURL)){
                            articleIntent.setClass(getActivity(), ActivityWebView.class);
                            articleIntent.putExtra("url", webURL);
                            articleIntent.putExtra("title", staticArticle.getTitle());
                        }else{
                            articleIntent.setClass(getActivity(), ArticleActivity.class);
                            articleIntent.putExtra("article", (Parcelable) staticArticle);
                            articleIntent.putExtra("is static", true);
                        }
                        startActivity(articleIntent);
                    }
                });

                // Static items go after the footer's first four children, in article order: index
                // 4, 5, and so on. The footer layout must already hold at least four children, or
                // addView throws.
                footer.addView(textView, i + 4);
            }
        }

        View similarAppsView = footer.findViewById(R.id.ll_similar_aps);
        TextView similarAppsText = (TextView) footer.findViewById(R.id.tv_similar_aps);
        if (Gateway.content().styleInfoGet().isCopromoteDisabled()){
            similarAppsView.setVisibility(View.GONE);
        } else {
            AppText appText = ChannelManager.getInstance().getAppText();
            // Without app text, the label keeps its text from the layout.
            if (appText != null){
                similarAppsText.setText(appText.getCopromoteTitle());
            }
            similarAppsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFooterItemClickCallback.startPartnersFragment();
                }
            });
        }

        mBookmarksTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFooterItemClickCallback.closeDrawer();
                mFooterItemClickCallback.startBookmarksFragment();
            }
        });

        // Footer is not selectable and is added before setAdapter, which older platform versions
        // require.
        lvChannels.addFooterView(footer, null, false);
        channelsAdapter = new ChannelsAdapter(mChannels);

        lvChannels.setAdapter(channelsAdapter);
        lvChannels.setDividerHeight(0);
        lvChannels.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer sits at position mChannels.size(), so only channel rows reach
                // onClickChannel.
                if (position != mChannels.size()) {
                    mFooterItemClickCallback.closeDrawer();
                    onClickChannel(position);
                }
            }
        });

        updateStyle();

        // Runs after updateStyle, because updateStyle may make discussionHolder visible again.
        // Offline, the network-backed entries stay hidden.
        if (!App.getInstance().hasNetworkConnection()) {
            footer.findViewById(R.id.discussionHolder).setVisibility(View.GONE);
            footer.findViewById(R.id.ll_similar_aps).setVisibility(View.GONE);
        }
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.menu;
    }

    /**
     * Works out on an io thread whether each channel has any New article, then hands the map,
     * keyed by entity id, to the adapter on the main thread.
     */
    private void updateChannelState() {
        Observable<Map<Integer, ChannelState>> observable = Observable.fromCallable(new Callable<Map<Integer, ChannelState>>() {
            @Override
            public Map<Integer, ChannelState> call() throws Exception {
                // Stays null when mChannels is null, and onNext then skips the update.
                Map<Integer, ChannelState> result = null;

                if (mChannels != null) {
                    result = new HashMap<>();
                    List<Channel> channels = ChannelManager.getInstance().getAllChannels();

                    for (Channel channel : channels) {
                        if (channel != null) {
                            // A channel is Read unless at least one article is New. The loop stops
                            // at the first New one.
                            ChannelState channelState = ChannelState.Read;

                            for (Article article : channel.getArticles()) {
                                final ArticleState articleState = ArticleStateManager.getInstance().stateForArticle(article);

                                if (articleState == ArticleState.New) {
                                    channelState = ChannelState.Unread;
                                    break;
                                }
                            }
                            result.put(channel.getEntityId(), channelState);
                        }
                    }
                }
                return result;
            }
        });

        bind(observable).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new SimpleSubscriber<Map<Integer, ChannelState>>() {
                    @Override
                    public void onError(Throwable e) {
                        //ignored
                    }

                    @Override
                    public void onNext(Map<Integer, ChannelState> channelStateMap) {
                        if (channelStateMap != null && channelsAdapter != null) {
                            channelsAdapter.setChannelState(channelStateMap);
                        }
                    }
                });
    }

    /**
     * Position indexes mChannels. The host must be ActivityMain.
     */
    public void onClickChannel(int position) {
        activeChannelPosition = position;
        // The highlight is redrawn before the host filters articles.
        channelsAdapter.notifyDataSetChanged();

        Channel channel = mChannels.get(position);
        ChannelManager.getInstance().setCurrentChannel(channel);
        ((ActivityMain) getActivity()).filterArticlesByChannel(channel);
    }

    public void showProgressBar() {
        AnimationHelper.fadeIn(rootView.findViewById(me.dwnld.publisher.R.id.progressBar));
        AnimationHelper.fadeOut(rootView.findViewById(R.id.ll_content_menu));
    }

    /**
     * Reapplies menu fonts, sizes and colours from the current StyleInfo. It can be called again
     * after init.
     */
    public void updateStyle() {
        StyleInfo styleInfo = Gateway.content().styleInfoGet();
        String fontName = styleInfo.getTextStyles().getMenuLink().getFontName();
        Typeface fontTypeface = TypefaceHelper.getFontByName(fontName);
        int fontDelta = styleInfo.getTextStyles().getMenuLink().getFontSize();

        View child;

        for (int i = 0; i < footer.getChildCount(); i++) {
            child = footer.getChildAt(i);
            // Wrapped rows are styled through their first child only.
            if (child instanceof LinearLayout) {
                child = ((LinearLayout) child).getChildAt(0);
            }
            if (child instanceof TextView) {
                final TextView tv = (TextView) child;
                // Footer rows use 18sp plus the configured delta. For example, a delta of 2 gives
                // 20sp.
                setTextViewStyle(fontTypeface, 18f, fontDelta, tv);
            }
        }

        // Applied after the loop so these two labels end at 22sp plus delta, even if the loop
        // already set them to 18sp.
        setTextViewStyle(fontTypeface, 22f, fontDelta, mBookmarksTextView);

        setTextViewStyle(fontTypeface, 22f, fontDelta, mDiscussionTextView);

        rootView.setBackgroundColor(StyleInfo.getMenuBGColor());

        selectedTextColor = StyleInfo.getMenuHighLightColor();

        if (channelsAdapter != null) {
            channelsAdapter.setTextColor(StyleInfo.getMenuTextColor());
            channelsAdapter.notifyDataSetChanged();
        }

        // This ImageView overload tints with SRC_ATOP, matching the tint used in init.
        mDiscussionIcon.setColorFilter(StyleInfo.getMenuTextColor());
        mBookmarksIcon.setColorFilter(StyleInfo.getMenuTextColor());

        Drawable arrow = getResources().getDrawable(R.drawable.arrow_right);
        // The arrow is tinted with the highlight colour; the same drawable is set on both arrow
        // views below.
        arrow.setColorFilter(new PorterDuffColorFilter(selectedTextColor, PorterDuff.Mode.SRC_ATOP));

        ((ImageView)rootView.findViewById(R.id.iv_arrow)).setImageDrawable(arrow);
        ((ImageView) footer.findViewById(R.id.iv_arrow)).setImageDrawable(arrow);

        // Runs on every restyle, so this replaces the discussion visibility chosen in
        // onFragmentInit.
        if (styleInfo.isAllowTopics()) {
            discussionHolder.setVisibility(View.VISIBLE);
            discussionHolder.setOnClickListener(this);
        } else {
            discussionHolder.setVisibility(View.GONE);
        }

        AppText appText = ChannelManager.getInstance().getAppText();
        if (appText != null){
            mDiscussionTextView.setText(appText.getDiscussionTitle());
            mBookmarksTextView.setText(appText.getBookmarksTitle());
        }
    }

    /**
     * Size is base plus delta in sp. Colour is reset to the menu text colour, so any highlight
     * must be set after this call.
     */
    private void setTextViewStyle(Typeface fontTypeface, float sizeValue, int fontDelta, TextView textView) {
        textView.setTypeface(fontTypeface);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeValue + fontDelta);
        textView.setTextColor(StyleInfo.getMenuTextColor());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.discussionHolder:
                mFooterItemClickCallback.onDiscussionSelected(v);
                break;
            default:
                //ignored
        }
    }

    @Override
    public void onChannelSelected(Channel channel) {
        // Keeps the highlight in sync when the channel changes elsewhere. It becomes -1 if the
        // channel is not listed.
        activeChannelPosition = mChannels.indexOf(channel);
        channelsAdapter.notifyDataSetChanged();
    }

    /**
     * Holds its own copy of the channel list taken at construction, so later changes to mChannels
     * do not show here.
     */
    private class ChannelsAdapter extends BaseAdapter {
        private final List<Channel> mData;
        private final int mLayoutResourceId;
        private final Map<Integer, ChannelState> mChannelStates;
        private int mTextColor;
        private Typeface fontTypeface;
        private int fontDelta;

        public ChannelsAdapter(ArrayList<Channel> data) {
            mLayoutResourceId = R.layout.item_channel;
            mData = new ArrayList<>(data);
            mChannelStates = new HashMap<>();
            mTextColor = StyleInfo.getMenuTextColor();
            String fontName = Gateway.content().styleInfoGet().getTextStyles().getMenuLink().getFontName();
            fontTypeface = TypefaceHelper.getFontByName(fontName);
            fontDelta = Gateway.content().styleInfoGet().getTextStyles().getMenuLink().getFontSize();
        }

        /**
         * Replaces all states at once. It is called from onNext on the main thread, where
         * notifyDataSetChanged must run.
         */
        void setChannelState(Map<Integer, ChannelState> states) {
            synchronized (mChannelStates) {
                mChannelStates.clear();
                mChannelStates.putAll(states);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null for an empty list; other out-of-range positions still throw.
            return !mData.isEmpty() ? mData.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            View row = convertView;
            ItemHolder holder;
            // A recycled row reuses the holder stored in its tag instead of looking up views
            // again.
            if (row == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                row = inflater.inflate(mLayoutResourceId, parent, false);
                holder = new ItemHolder(row);
                row.setTag(holder);
            } else {
                holder = (ItemHolder) row.getTag();
            }
            Channel channel = mData.get(position);
            holder.tvName.setText(channel.getName());
            // Sets the base colour first; the active-row check below then overrides it.
            setTextViewStyle(fontTypeface, 22f, fontDelta, holder.tvName);

            if(position == activeChannelPosition) {
                holder.tvName.setTextColor(selectedTextColor);
            } else {
                holder.tvName.setTextColor(mTextColor);
            }
            // The states that updateChannelState computes: an unread channel gets a dot.
            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    mChannelStates.get(channel.getEntityId()) == ChannelState.Unread ? R.drawable.circle_red : 0, 0);

            return row;
        }

        public void setTextColor(int color) {
            this.mTextColor = color;
        }

        @Override
        public void notifyDataSetChanged() {
            String fontName = Gateway.content().styleInfoGet().getTextStyles().getMenuLink().getFontName();
            fontTypeface = TypefaceHelper.getFontByName(fontName);
            fontDelta = Gateway.content().styleInfoGet().getTextStyles().getMenuLink().getFontSize();
            super.notifyDataSetChanged();
        }
    }

    /**
     * Caches the channel name view of one row.
     */
    class ItemHolder{
        @BindView(R.id.tv_channel)
        TextView tvName;

        public ItemHolder(View row) {
            ButterKnife.bind(ItemHolder.this, row);
        }
    }
}
