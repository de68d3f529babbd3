/*
 * Drives the sample publisher's articles under Robolectric: opening, swiping, full-screen media,
 * search, offline bookmarks, sharing and links. openArticle launches the app and taps a title. tap
 * walks up from a view to whatever handles the touch, and currentPage finds the page the article
 * pager shows. block, blockOf and blockTexts scroll that page's block list one position at a time,
 * because only rows near the visible area exist as views. Tests that point HostOverride away from
 * ContentServer restore it in finally.
 */
package me.dwnld.articles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.widget.ImageView;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import dwnld.stub.AppStart;
import dwnld.stub.ContentServer;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.dwnld.ActivityWebView;
import me.dwnld.ArticleActivity;
import me.dwnld.core.network.HostOverride;
import me.dwnld.core.network.objects.Article;
import me.dwnld.fragments.BookMarkFragment;
import me.dwnld.utils.BookmarksFileHelper;
import me.dwnld.fragments.ArticleVideoFragment;
import me.dwnld.fragments.FragmentArticleAnimatedImageGallery;
import me.dwnld.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Reading articles from the table of contents of the sample publisher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadingTest {

    /** Starts the app and taps the article with the title in the table of contents. */
    public static Activity openArticle(String title) throws Exception {
        // The table of contents lives in container_for_lists; the tapped title starts the article
        // activity, which follow returns.
        Activity main = AppStart.launch();
        tap(AppStart.findText(main.findViewById(R.id.container_for_lists), title));
        return AppStart.follow();
    }

    /** Taps the view as a finger would: its first ancestor that takes clicks, or its list row. */
    public static void tap(View view) {
        // The walk only stops at a list row or at a view with a click listener, so callers must
        // pass a view that has one of them above it.
        while (true) {
            // Rows of an AdapterView take item clicks rather than click listeners, so the row is
            // handed to performItemClick with its position and item id, as a real tap would.
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            if (view.hasOnClickListeners()) {
                view.performClick();
                return;
            }
            // Neither case applies: move one level up the tree and test again.
            view = (View) view.getParent();
        }
    }

    /** The article page that the pager shows. */
    public static View currentPage(Activity article) {
        // The pager keeps neighbouring pages attached beside the shown one. The shown page is the
        // one whose left edge sits at the pager's scroll offset, for instance a page at left 1080
        // while scrollX is 1080.
        ViewPager pager = article.findViewById(R.id.activityArticlesViewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() - pager.getScrollX() == 0) {
                return page;
            }
        }
        // Also reached mid-scroll, when no page lines up exactly, so callers idle before asking.
        throw new AssertionError("No page shown");
    }

    public static String titleShown(Activity article) {
        return ((TextView) currentPage(article).findViewById(R.id.tv_title)).getText().toString();
    }

    /** Scrolls the shown article's blocks to the one that shows the text, and returns that text view. */
    static TextView block(Activity article, String text) throws Exception {
        RecyclerView blocks = currentPage(article).findViewById(R.id.rv_article_blocks);
        // Goes one position at a time: the RecyclerView binds only rows near the visible area, so
        // a later block's text has no view until it is scrolled to.
        for (int i = 0; i < blocks.getAdapter().getItemCount(); i++) {
            blocks.scrollToPosition(i);
            // Idling lets the scroll lay out and bind the new rows before they are searched.
            AppStart.idle();
            TextView found = AppStart.findText(blocks, text);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("No block shows " + text);
    }

    /** Scrolls the shown article's blocks to the first one held by the holder class, and returns its view. */
    public static View blockOf(Activity article, String holder) throws Exception {
        RecyclerView blocks = currentPage(article).findViewById(R.id.rv_article_blocks);
        for (int i = 0; i < blocks.getAdapter().getItemCount(); i++) {
            blocks.scrollToPosition(i);
            // Idles the main looper for 100 ms of clock time, so delayed posts due in that span
            // run as well as queued ones.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Null when the row at i isn't laid out. Otherwise the holder's simple class name is
            // matched, so the holder argument names a class such as VideoHolder.
            RecyclerView.ViewHolder found = blocks.findViewHolderForAdapterPosition(i);
            if (found != null && found.getClass().getSimpleName().equals(holder)) {
                return found.itemView;
            }
        }
        // On failure the message lists the adapter's view type at every position, to show what the
        // article held instead.
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < blocks.getAdapter().getItemCount(); i++) {
            seen.append(blocks.getAdapter().getItemViewType(i)).append(' ');
        }
        throw new AssertionError("No " + holder + " in " + seen);
    }

    /** The texts of the shown article's blocks, scrolling through them. */
    static List<String> blockTexts(Activity article) throws Exception {
        RecyclerView blocks = currentPage(article).findViewById(R.id.rv_article_blocks);
        List<String> texts = new ArrayList<>();
        // Rows visible at several scroll positions are added again each time, so the list can hold
        // duplicates; the tests only check that it contains a text.
        for (int i = 0; i < blocks.getAdapter().getItemCount(); i++) {
            blocks.scrollToPosition(i);
            AppStart.idle();
            texts.addAll(AppStart.visibleTexts(blocks));
        }
        return texts;
    }

    @Test
    public void tappingAnArticleOpensItWithItsBlocksAndSwipingReadsTheNext() throws Exception {
        // The app was first used on 1 December and last started on 10 December: articles since
        // then are new.
        RuntimeEnvironment.getApplication().getSharedPreferences("ArticleStateManager_Prefs", 0).edit()
                .putLong("FIRST_LAUNCH", Instant.parse("2026-12-01T00:00:00Z").toEpochMilli())
                .putLong("LAST_LAUNCH", Instant.parse("2026-12-10T00:00:00Z").toEpochMilli()).commit();
        // The preferences are committed synchronously before the launch, so the app finds them
        // when it starts.
        Activity article = openArticle("Schools add evening classes");
        assertTrue(article instanceof ArticleActivity);
        assertEquals("Schools add evening classes", titleShown(article));
        List<String> texts = blockTexts(article);
        assertTrue(texts.toString(), texts.contains("Schools add evening classes. This is the first paragraph of the story."));
        ArticleStateManager states = ArticleStateManager.getInstance();
        // The pager's whole article list travels in the intent, and the next article is picked
        // from it by title.
        ArrayList<Article> list = article.getIntent().getParcelableArrayListExtra(ArticleActivity.ARTICLE_LIST_KEY);
        Article next = list.stream().filter(a -> a.getTitle().equals("Market hall restored")).findFirst().get();
        // Opening an article marks only that one Read; its neighbour in the list keeps its New
        // state.
        assertEquals(ArticleState.New, states.stateForArticle(next));
        assertEquals(ArticleState.Read, states.stateForArticle(article.getIntent().getParcelableExtra(ArticleActivity.ARTICLE)));

        ViewPager pager = article.findViewById(R.id.activityArticlesViewPager);
        // A smooth scroll to the next page; idling runs it to the end so currentPage finds the new
        // page lined up.
        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        AppStart.idle(article);
        assertEquals("Market hall restored", titleShown(article));
        // Showing the next page by swiping is enough to mark it Read.
        assertEquals(ArticleState.Read, states.stateForArticle(next));
    }

    @Test
    public void imagesGalleriesAndVideosOpenFullScreen() throws Exception {
        Activity article = openArticle("City opens new river park");

        // The video block opens its player as a fragment over the content frame; back removes it
        // before the gallery step.
        blockOf(article, "VideoHolder").findViewById(R.id.iv_image).performClick();
        AppStart.idle(article);
        assertTrue(article.getFragmentManager().findFragmentById(R.id.content_frame) instanceof ArticleVideoFragment);
        article.onBackPressed();
        AppStart.idle(article);

        View gallery = blockOf(article, "ImageGalleryHolder");
        ViewPager pages = gallery.findViewById(R.id.vp_gallery);
        // Taps the first ImageView in the gallery pager through whatever ancestor handles clicks.
        tap(AppStart.findView(pages, ImageView.class));
        AppStart.idle(article);
        Fragment full = article.getFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(String.valueOf(full), full instanceof FragmentArticleAnimatedImageGallery);
        ViewPager fullPages = full.getView().findViewById(R.id.vp_gallery);
        // Moves the full-screen gallery to the third image so the position handed back can be
        // checked.
        fullPages.setCurrentItem(2);
        AppStart.idle(article);
        article.onBackPressed();
        AppStart.idle(article);
        // Closing full screen hands the position back to the gallery in the article.
        assertEquals(2, pages.getCurrentItem());

        // A single image opens its own ArticleImageActivity rather than a fragment.
        blockOf(article, "ImageHolder").performClick();
        Intent image = shadowOf(article).getNextStartedActivity();
        assertEquals(ArticleImageActivity.class.getName(), image.getComponent().getClassName());

    }

    @Test
    public void searchListsTheHitsThatTheCodeKeepsAndOpensOne() throws Exception {
        Activity main = AppStart.launch();
        // The search screen opens from this action bar button for a result. The intent is peeked,
        // not consumed, so the result can be delivered against it later.
        main.findViewById(R.id.action_bar_back_button).performClick();
        Intent asked = shadowOf(main).peekNextStartedActivityForResult().intent;
        Activity search = AppStart.follow();
        assertTrue(search instanceof ArticleSearchActivity);
        EditText query = search.findViewById(R.id.searchView);
        query.setText("river");
        // Triggers the search as the keyboard's search key would.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppStart.idle();
        RecyclerView hits = search.findViewById(me.dwnld.publisher.R.id.recyclerView);
        // "River cruise for members" is in a premium channel and "River notes" has no summary.
        assertEquals(Arrays.asList("City opens new river park", "Painter shows river scenes"), titles(hits));

        tap(AppStart.findText(hits, "Painter shows river scenes"));
        assertTrue(search.isFinishing());
        // Robolectric doesn't route the finished search's result back on its own, so it is passed
        // to the main screen by hand, which then opens the chosen article.
        shadowOf(main).receiveResult(asked, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(110, ((Article) opened.getParcelableExtra(ArticleActivity.ARTICLE)).getEntityId());
    }

    private static List<String> titles(RecyclerView hits) {
        List<String> titles = new ArrayList<>();
        // Reads only the rows the RecyclerView has attached as children, in screen order.
        for (int i = 0; i < hits.getChildCount(); i++) {
            titles.add(((TextView) hits.getChildAt(i).findViewById(R.id.tv_article_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void bookmarksAreAddedListedReadOfflineAndRemoved() throws Exception {
        Activity article = openArticle("City opens new river park");
        ImageView bookmark = article.findViewById(R.id.action_bar_right_button);
        bookmark.performClick();
        AppStart.idle();
        // toBlocking().first() waits for the bookmark lookup to emit, so the check sees the saved
        // state.
        assertTrue(BookmarksFileHelper.isBookmarked(101).toBlocking().first());

        // The bookmarks list opens from the drawer of the main screen, and reads the article
        // from its file while the device is offline.
        Activity home = AppStart.launch();
        // On the main screen the action bar's right button opens the menu that lists Bookmarks.
        home.findViewById(R.id.action_bar_right_button).performClick();
        AppStart.idle(home);
        AppStart.findText(home.findViewById(R.id.menu_content_frame), home.getString(R.string.bookmarks)).performClick();
        AppStart.idle(home);
        assertTrue(home.getFragmentManager().findFragmentById(R.id.content_frame) instanceof BookMarkFragment);
        ConnectivityManager network = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the article must come from the bookmark's file.
        shadowOf(network).setActiveNetworkInfo(null);
        tap(AppStart.findText(home.findViewById(R.id.content_frame), "City opens new river park"));
        Activity offline = AppStart.follow();
        assertTrue(blockTexts(offline).contains("City opens new river park. The park runs along the river for two miles."));

        // The first article's bookmark button, still held from before, toggles the bookmark off.
        bookmark.performClick();
        AppStart.idle();
        assertFalse(BookmarksFileHelper.isBookmarked(101).toBlocking().first());
    }

    @Test
    public void shareSendsTheArticlesSharingTextOrAsksToWait() throws Exception {
        Activity article = openArticle("City opens new river park");
        // The share icon starts a chooser that wraps a send intent, read back through
        // getNextStartedActivity.
        currentPage(article).findViewById(R.id.shareIcon).performClick();
        Intent chooser = shadowOf(article).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("A new river park", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The link is built from the stub's base URL, so it matches whatever port ContentServer
        // runs on.
        String shortUrl = ContentServer.forApp().baseUrl() + "/articles/101";
        assertEquals("Read this story\n\n" + shortUrl, send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(shortUrl, send.getStringExtra(Intent.EXTRA_TEXT));

        // Without the API the article never loads, and share asks to wait.
        Activity main = AppStart.launch();
        // Redirects the app's requests so they fail while the article opens; the finally block
        // restores ContentServer for later tests.
        System.setProperty(HostOverride.PROPERTY, "http://127.0.0.1:9");
        try {
            tap(AppStart.findText(main.findViewById(R.id.container_for_lists), "Schools add evening classes"));
            Activity unloaded = AppStart.follow();
            currentPage(unloaded).findViewById(R.id.shareIcon).performClick();
            AppStart.idle(unloaded);
            // A toast or text in the window both count as the wait message.
            assertTrue(ShadowToast.showedToast(unloaded.getString(R.string.constructed_article_load_wait_error))
                    || AppStart.visibleTexts(unloaded.getWindow().getDecorView()).contains(unloaded.getString(R.string.constructed_article_load_wait_error)));
        } finally {
            System.setProperty(HostOverride.PROPERTY, ContentServer.forApp().baseUrl());
        }
    }

    @Test
    public void shareOfAnArticleWhoseDataHasNoSharingBlockSendsItsTitleAndLink() throws Exception {
        Activity article = openArticle("Local team wins the cup");
        // Idles so the article's data has loaded before sharing; the share then falls back to the
        // title and link.
        AppStart.idle(article);
        currentPage(article).findViewById(R.id.shareIcon).performClick();
        Intent chooser = shadowOf(article).getNextStartedActivity();
        assertEquals("Local team wins the cup", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(ContentServer.forApp().baseUrl() + "/articles/103", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void relatedItemsButtonsAndInlineLinksOpenTheirTargets() throws Exception {
        Activity article = openArticle("City opens new river park");
        tap(block(article, "Rail line extended to the airport"));
        // getNextStartedActivity removes each intent it returns, so every check below sees only
        // the activity its own tap started.
        Intent related = shadowOf(article).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), related.getComponent().getClassName());
        assertEquals(102, ((Article) related.getParcelableExtra(ArticleActivity.ARTICLE)).getEntityId());

        // The Park map link opens the in-app web view with the target in its url extra.
        tap(block(article, "Park map"));
        Intent web = shadowOf(article).getNextStartedActivity();
        assertEquals(ActivityWebView.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/media/report.html"));

        // The button block handles its own click, so no walk up the tree is needed.
        block(article, "Plan a visit").performClick();
        Intent button = shadowOf(article).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, button.getAction());
        assertTrue(button.getDataString().endsWith("/media/report.html"));

        TextView paragraph = block(article, "The mayor opened it with a speech at noon.");
        // Inline links are ClickableSpans in the paragraph's text; the first one is invoked
        // directly with the paragraph as its view.
        ClickableSpan[] links = ((Spanned) paragraph.getText()).getSpans(0, paragraph.length(), ClickableSpan.class);
        links[0].onClick(paragraph);
        Intent inline = shadowOf(article).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, inline.getAction());
        assertTrue(inline.getDataString().endsWith("/media/report.html"));
    }
}
