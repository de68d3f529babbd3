/*
 * Shows the user's bookmarked articles in a grid. The host activity must implement
 * BookMarkFragmentCallback, which onAttach checks by casting. Each onResume notifies the host and
 * then reloads the bookmarks from BookmarksFileHelper. Each emitted result refills the list,
 * installs a fresh adapter and listeners, and toggles the empty-state message. Tapping an item
 * hands the host the position and a copy of the list so it can open the article view.
 */
package me.dwnld.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

import me.dwnld.ChannelManager;
import me.dwnld.PopupMessage;
import me.dwnld.R;
import me.dwnld.adapters.BookMarksAdapter;
import me.dwnld.base.AbstractNavFragment;
import me.dwnld.core.network.objects.AppText;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.utils.AnimationHelper;
import me.dwnld.utils.BookmarksFileHelper;
import me.dwnld.utils.DLog;
import me.dwnld.utils.SimpleSubscriber;

public class BookMarkFragment extends AbstractNavFragment implements
        AdapterView.OnItemClickListener {


    /**
     * Implemented by the host activity; onAttach fails if it is not.
     */
    public interface BookMarkFragmentCallback {
        void startArticlesFragmentForSelectedBookMarkItem(int index, ArrayList<Article> articleList);
        void bookMarkFragmentOnResume();
    }

    @BindView(R.id.library_grid)
    GridView mBookmarkedArticlesGridView;

    @BindView(me.dwnld.publisher.R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.tv_no_articles)
    TextView mNoArticlesTextView;

    BookMarkFragmentCallback mBookMarkFragmentCallback;
    BookMarksAdapter adapter;
    /**
     * This one list instance is passed to every new adapter; it is cleared and refilled on each
     * load, never replaced.
     */
    List<Article> bookmarks = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A failed cast is rethrown with the activity's name, so a wrong host fails at attach
            // rather than at the first callback.
            mBookMarkFragmentCallback = (BookMarkFragmentCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement BookMarkFragmentCallback");
        }
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.library;
    }

    @Override
    public void onFragmentInit(View rootView, Bundle savedInstanceState) {
        // The empty-state text comes from channel config; when no AppText is available, the
        // layout's own text stays.
        AppText appText = ChannelManager.getInstance().getAppText();
        if (appText != null) {
            mNoArticlesTextView.setText(appText.getBookmarksEmptyMmessage());
        }
        rootView.setBackgroundColor(StyleInfo.getSecondaryBackgroundColor());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The copy is a snapshot that the next reload, which clears bookmarks, cannot change under
        // the host.
        ArrayList<Article> bookmarksTemp = new ArrayList<>();
        bookmarksTemp.addAll(this.bookmarks);
        mBookMarkFragmentCallback.startArticlesFragmentForSelectedBookMarkItem(position, bookmarksTemp);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host is notified before loading starts, on every resume.
        mBookMarkFragmentCallback.bookMarkFragmentOnResume();
        loadBookMarkArticles();
    }

    private void loadBookMarkArticles() {
        // The spinner is shown and the list emptied before subscribing; onNext fades the spinner
        // out again.
        mProgressBar.setVisibility(View.VISIBLE);
        bookmarks.clear();
        bind(BookmarksFileHelper.getBookmarks()).subscribe(new SimpleSubscriber<List<Article>>() {
            @Override
            public void onError(Throwable e) {
                PopupMessage.showMessage("Failed to load bookmarks. We apologize for the inconvenience");
                Log.e(BookmarksFileHelper.TAG, String.valueOf(e.getMessage()));
                DLog.logException(BookmarksFileHelper.TAG, e);
            }

            @Override
            public void onNext(List<Article> articles) {
                // Appends rather than replaces, so if the source emits twice the list holds both
                // batches until the next load clears it.
                bookmarks.addAll(articles);
                adapter = new BookMarksAdapter(getActivity(), bookmarks);
                mBookmarkedArticlesGridView.setAdapter(adapter);
                // The two true flags make the image loader pause while the grid is scrolled and
                // while it is flung.
                mBookmarkedArticlesGridView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true,
                        true));
                mBookmarkedArticlesGridView.setOnItemClickListener(BookMarkFragment.this);
                AnimationHelper.fadeOut(mProgressBar);
                // INVISIBLE keeps the text's layout space; with zero bookmarks the message shows,
                // with one or more it hides.
                mNoArticlesTextView.setVisibility(bookmarks.size() == 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the activity reference so no callback reaches a detached host.
        mBookMarkFragmentCallback = null;
    }
}
