/*
 * Builds a screen that lists partner apps related to the current preview's partner, fetched from
 * the API. onCreateView styles the layout, wires the back arrow and starts the request, then
 * returns right away. The callback either fills the list through PartnersAdapter or shows an error
 * popup; both paths hide the progress bar and fade the list in. Tapping a row opens the partner's
 * installed app when its store link names an installed package, and otherwise opens a store search
 * for the partner's name. Each tap is reported to analytics with whether the app was opened, and
 * then the drawer is closed.
 */
package me.dwnld.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.dwnld.ActivityMain;
import me.dwnld.ImageFetcher;
import me.dwnld.PopupMessage;
import me.dwnld.R;
import me.dwnld.analytics.AnalyticsApp;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.ApiCallback;
import me.dwnld.core.network.ApiHelper;
import me.dwnld.core.network.objects.Partner;
import me.dwnld.core.network.objects.PartnerPair;
import me.dwnld.core.network.objects.PreviewInfo;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.utils.AnimationHelper;
import me.dwnld.utils.ImageLoadingSimpleListener;
import me.dwnld.utils.UIHelper;

public class FragmentPartners extends NavFragment
{
    private PartnersAdapter mPartnersAdapter;
    /**
     * Preview snapshot taken when the view is built and handed to the adapter created for it.
     */
    private PreviewInfo previewInfo;
    private View rootView;
    private ProgressBar mProgress;
    /**
     * Passed straight to setDividerHeight, which takes pixels, so the gap does not scale with
     * screen density.
     */
    private static final int DIVIDER_HEIGH = 15;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        previewInfo = Gateway.content().previewInfoGet();
        rootView = inflater.inflate(R.layout.similar_apps, null);
        rootView.setBackgroundColor(StyleInfo.getBGColor());

        //hack to add space on top
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            rootView.setPadding(0, UIHelper.getStatusBarHeight(), 0, 0);

        // Final so that the request callback and the item click listener can reach the list after
        // onCreateView has returned.
        final ListView lvPartners = ((ListView) rootView.findViewById(R.id.lv_partners));
        lvPartners.setDividerHeight(DIVIDER_HEIGH);
        mProgress = (ProgressBar) rootView.findViewById(me.dwnld.publisher.R.id.progressBar);

        rootView.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((ActivityMain) getActivity()).deleteFragment(FragmentPartners.this);
            }
        });

        Drawable arrow = getResources().getDrawable(R.drawable.dwnld_icon_back);
        // SRC_ATOP keeps the icon's shape and alpha and replaces only its colour with the menu
        // highlight colour.
        arrow.setColorFilter(new PorterDuffColorFilter(StyleInfo.getMenuHighLightColor(), PorterDuff.Mode.SRC_ATOP));
        ((ImageView) rootView.findViewById(R.id.iv_back)).setImageDrawable(arrow);

        // The request is keyed by the preview's partner API id and answers asynchronously, so the
        // list is filled only after this method has returned rootView.
        ApiHelper.getApi().getSimilarPartners(Gateway.content().previewInfoGet().getPartnerApiId(), new ApiCallback<List<PartnerPair>>()
        {
            @Override
            public void onSuccess(final List<PartnerPair> pairs)
            {
                // The screen may have been left before the answer came.
                if (!isPresent())
                {
                    return;
                }
                // A null list is handled as an error, but an empty list still gets an adapter and
                // shows no rows.
                if (pairs != null)
                {
                    mPartnersAdapter = new PartnersAdapter(getActivity(), R.layout.item_partners_list, pairs, previewInfo);
                    lvPartners.setAdapter(mPartnersAdapter);

                    lvPartners.setOnItemClickListener(new AdapterView.OnItemClickListener()
                    {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
                        {
                            // Read before the try so that the store search fallback in the catch
                            // can use the partner's name.
                            final String query = pairs.get(position).getSecondPartner().getName();
                            PackageManager manager = getActivity().getPackageManager();
                            try
                            {
                                // The store link names the partner app's package as its id.
                                String storeUrl = pairs.get(position).getSecondPartner().getStoreUrl();
                                // A store link whose query holds id=com.example.game gives the
                                // package com.example.game; a link without an id parameter gives
                                // null.
                                String packageName = storeUrl == null ? null : Uri.parse(storeUrl).getQueryParameter("id");
                                // getLaunchIntentForPackage returns null when the package is not
                                // installed or has no launchable activity.
                                Intent i = packageName == null ? null : manager.getLaunchIntentForPackage(packageName);
                                if (i == null)
                                {
                                    // Throwing here sends a missing link, a missing id and an
                                    // uninstalled app into the same store search fallback.
                                    throw new PackageManager.NameNotFoundException();
                                }
                                // True records that the installed app was opened; it is logged
                                // before the launch starts.
                                AnalyticsApp.getInstance().copromoteDidTapPartner(pairs.get(position).getSecondPartner(), true);
                                i.addCategory(Intent.CATEGORY_LAUNCHER);
                                startActivity(i);
                            }
                            catch (PackageManager.NameNotFoundException e)
                            {
                                //this went off when app package doesnt exist in manager
                                try
                                {
                                    // The market scheme is handled by an installed store app;
                                    // Uri.encode escapes the name, so "Photo Editor" becomes
                                    // "Photo%20Editor".
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("market://search?q=" + Uri.encode(query) + "&c=apps")));
                                }
                                catch (ActivityNotFoundException anfe)
                                {
                                    // Used when no app handles the market scheme, so the same
                                    // search opens as a web page instead.
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("http://play.google.com/store/search?q=" + Uri.encode(query) + "&c=apps")));
                                }
                                // False records that a store search was shown instead of the app,
                                // whichever of the two intents was used.
                                AnalyticsApp.getInstance().copromoteDidTapPartner(pairs.get(position).getSecondPartner(), false);
                            }
                            ((ActivityMain) getActivity()).closeDrawer();

                        }
                    });
                    mProgress.setVisibility(View.GONE);
                    AnimationHelper.fadeIn(lvPartners);
                }
                else
                {
                    PopupMessage.showMessage(getString(R.string.error));
                    mProgress.setVisibility(View.GONE);
                    AnimationHelper.fadeIn(lvPartners);

                }
            }

            @Override
            public void onFailure(Throwable error)
            {
                if (!isPresent())
                {
                    return;
                }
                PopupMessage.showMessage(getString(R.string.error));
                mProgress.setVisibility(View.GONE);
                AnimationHelper.fadeIn(lvPartners);
            }
        });

        return rootView;
    }

    public class PartnersAdapter extends ArrayAdapter<PartnerPair>
    {
        private int layoutResourceId;
        private Context context;
        private ArrayList<PartnerPair> data = new ArrayList<PartnerPair>();

        /**
         * The rows are read from a private copy of the list, while the superclass keeps the list
         * it was given.
         */
        public PartnersAdapter(Context context, int layoutResourceId, List<PartnerPair> data, PreviewInfo app)
        {
            super(context, layoutResourceId, data);
            this.layoutResourceId = layoutResourceId;
            this.context = context;
            this.data = new ArrayList<PartnerPair>(data);
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup parent)
        {
            View row = convertView;
            ItemHolder holder;

            if (row == null)
            {
                // The context must be an Activity for this cast; the fragment passes
                // getActivity().
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                row = inflater.inflate(layoutResourceId, parent, false);
                holder = new ItemHolder();
                holder.tvName = (TextView) row.findViewById(R.id.tv_display_name);
                holder.tvSummary = (TextView) row.findViewById(R.id.tv_summary);
                holder.ivImage = (ImageView) row.findViewById(R.id.iv_image);
                row.setTag(holder);
            }
            else
            {
                // A recycled row carries the holder set when it was first inflated, so its child
                // views are not looked up again.
                holder = (ItemHolder) row.getTag();
            }

            // Each row shows the second partner of its pair.
            final Partner item = data.get(position).getSecondPartner();

            holder.tvName.setText(item.getName());
            holder.tvName.setTextColor(StyleInfo.getTextColor());

            holder.tvSummary.setText(item.getSummary());
            holder.tvSummary.setTextColor(StyleInfo.getTextColor());

            // A colour theme of 1 gives dark gray rows; any other value gives gray.
            if (StyleInfo.getColorThemeStatic() == 1)
            {
                row.setBackgroundColor(getResources().getColor(R.color.dark_gray));
            }
            else
            {
                row.setBackgroundColor(getResources().getColor(R.color.gray));
            }

            // Final copy of the holder so the image listener can reach its ImageView.
            final ItemHolder itemHolder = holder;
            ImageFetcher.displayImage(item.getImageUrl(), holder.ivImage, new ImageLoadingSimpleListener()
            {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
                {
                    super.onLoadingComplete(imageUri, view, loadedImage);

                    double align = loadedImage.getHeight();
                    double align2 = loadedImage.getWidth();
                    itemHolder.ivImage.setImageBitmap(loadedImage);
                    // Scales the image to the list's width while keeping its aspect ratio: a 400
                    // by 200 bitmap in a list 1080 pixels wide gets a height of 1080 / 400 * 200 =
                    // 540.
                    itemHolder.ivImage.getLayoutParams().height = (int) (((double) parent.getWidth() / (double) align2) * align);
                }
            }, true);

            return row;
        }

        class ItemHolder
        {
            TextView tvName, tvSummary;
            ImageView ivImage;
        }
    }

}
