/*
 * Drives the app under Robolectric from its launch screen through AppStart and checks what the
 * table of contents shows and fetches. Each test launches its own activity and acts on it through
 * clicks, touch events, scrolling or FragmentTableOfContent.updateLayout. After acting, it calls
 * AppStart.idle so that queued work runs before anything is asserted. Two tests count
 * ContentServer's request log before and after an action, so only the fetches that action caused
 * are asserted; the paging test clears the log instead. findList and rowOf find the list, or a
 * RecyclerView row, inside the container.
 */
package me.dwnld.toc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.etsy.android.grid.StaggeredGridView;

import dwnld.stub.AppStart;
import dwnld.stub.ContentServer;

import java.lang.reflect.Field;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.dwnld.ActivityWebView;
import me.dwnld.ArticleActivity;
import me.dwnld.R;
import me.dwnld.articles.ReadingTest;
import me.dwnld.fragments.BookMarkFragment;
import me.dwnld.login.LoginTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The table of contents of the sample publisher, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TableOfContentTest {
    /**
     * Titles of which at least one must be visible in each style; a style that shows only one of
     * them, such as "Local team wins the cup", still passes.
     */
    private static final List<String> NEWS = Arrays.asList("City opens new river park", "Rail line extended to the airport",
            "Local team wins the cup", "Schools add evening classes", "Market hall restored", "Storm closes coastal road");

    @Test
    public void everyLayoutStyleShowsTheChannelsArticles() throws Exception {
        // The launch without arguments is the one whose content the other tests fetch from the
        // sample publisher.
        Activity main = AppStart.launch();
        FragmentTableOfContent toc = (FragmentTableOfContent) main.getFragmentManager().findFragmentById(R.id.content_frame);
        List<String> failed = new ArrayList<>();
        // 100 stands apart from the run 0 to 18; the test requires that it, too, shows the
        // channel's articles.
        int[] types = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 100};
        for (int type : types) {
            // Each style is tried on its own, so one failing style does not hide the others; every
            // failure is collected and reported at the end.
            try {
                toc.updateLayout(type);
                AppStart.idle();
                if (type == 13 || type == 14) {
                    // The expandable styles list the channels; a tap on one (on its image in the
                    // second style) opens its articles.
                    View row = rowOf(AppStart.findText(main.findViewById(R.id.container_for_lists), "News"));
                    (type == 13 ? row : row.findViewById(R.id.expandable_two_channel_image)).performClick();
                    AppStart.idle();
                }
                List<String> texts = AppStart.visibleTexts(main.findViewById(R.id.container_for_lists));
                // Fails the style only when no visible text at all is a NEWS title.
                if (texts.stream().noneMatch(NEWS::contains)) {
                    failed.add(type + " shows " + texts);
                }
            } catch (RuntimeException | Error e) {
                // Keeps the first stack frame from the app's own package, or null if there is
                // none, so the report points into app code rather than into the framework.
                failed.add(type + " " + e + " cause " + e.getCause() + " at " + Arrays.stream(e.getStackTrace())
                        .filter(f -> f.getClassName().startsWith("me.dwnld")).findFirst().orElse(null));
            }
        }
        // Comparing with an empty list makes JUnit print every failing style in one message.
        assertEquals(new ArrayList<String>(), failed);
    }

    @Test
    public void emptyPublisherShowsTheEmptyStateWhoseButtonsReloadAndOpenBookmarks() throws Exception {
        ContentServer server = ContentServer.forApp();
        Activity main = AppStart.launch("empty@publisher.example", "sample-pass");
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_articles_error_layout).getVisibility());
        // Baseline taken after launch, so the launch's own fetches are not counted in the check
        // below.
        long fetched = server.requests.stream().filter(r -> r.endsWith("/empty-publisher/app_content")).count();
        main.findViewById(R.id.tvReloadContent).performClick();
        AppStart.idle();
        // Exactly one more fetch of the empty publisher's content; for example, 1 before the tap
        // must become 2.
        assertEquals(fetched + 1, server.requests.stream().filter(r -> r.endsWith("/empty-publisher/app_content")).count());
        main.findViewById(R.id.showBookmarksTextView).performClick();
        AppStart.idle();
        // The bookmarks button replaces the fragment in the content frame.
        assertTrue(main.getFragmentManager().findFragmentById(R.id.content_frame) instanceof BookMarkFragment);
    }

    @Test
    public void pullingTheListDownRefetchesTheContent() throws Exception {
        ContentServer server = ContentServer.forApp();
        Activity main = AppStart.launch();
        long fetched = server.requests.stream().filter(r -> r.endsWith("/sample-publisher/app_content")).count();
        View list = findList(main.findViewById(R.id.container_for_lists));
        // Assumes that the list's direct parent is the SwipeRefreshLayout; any other parent makes
        // this cast throw.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        long t = SystemClock.uptimeMillis();
        // A down at y 20, moves in 40-pixel steps up to 400, then an up at 400; all share the down
        // time t, and each later event is timed t plus its y.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 40; y <= 400; y += 40) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));
        assertTrue(swipe.isRefreshing());
        // The layout hands the pull to the listener that the table of contents registered once its
        // spinner has settled, an animation that Robolectric does not end.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        AppStart.idle();
        assertEquals(fetched + 1, server.requests.stream().filter(r -> r.endsWith("/sample-publisher/app_content")).count());
    }

    @Test
    public void brandedPublisherGetsTheBlurredBackground() throws Exception {
        Activity main = AppStart.launch("branded@publisher.example", "sample-pass");
        ImageView blurred = main.findViewById(R.id.iv_blured_image);
        // Only the drawable's type is checked, not its pixels.
        assertTrue(blurred.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void drawerPicksAChannelAndItsFooterOpensStaticPages() throws Exception {
        // The app was first used on 1 December and last started on 10 December.
        RuntimeEnvironment.getApplication().getSharedPreferences("ArticleStateManager_Prefs", 0).edit()
                .putLong("FIRST_LAUNCH", Instant.parse("2026-12-01T00:00:00Z").toEpochMilli())
                .putLong("LAST_LAUNCH", Instant.parse("2026-12-10T00:00:00Z").toEpochMilli()).commit();
        Activity main = AppStart.launch();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        main.findViewById(R.id.action_bar_right_button).performClick();
        AppStart.idle(main);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        View menu = main.findViewById(R.id.menu_content_frame);
        // News has articles published since the last start, Culture none.
        assertNotNull(AppStart.findText(menu, "News").getCompoundDrawables()[2]);
        assertNull(AppStart.findText(menu, "Culture").getCompoundDrawables()[2]);

        ListView channels = menu.findViewById(R.id.lv_chanels);
        // Child and position 1 are the second row, Culture, as the title check below confirms.
        channels.performItemClick(channels.getChildAt(1), 1, 1);
        AppStart.idle(main);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
        assertEquals("Culture", ((TextView) main.findViewById(R.id.action_bar_title)).getText().toString());
        assertTrue(AppStart.visibleTexts(main.findViewById(R.id.container_for_lists)).contains("Festival returns in spring"));
        // Culture's own style, Waterfall, wins over the publisher's Default.
        assertNotNull(AppStart.findView(main.findViewById(R.id.container_for_lists), StaggeredGridView.class));

        // The drawer is opened again, since picking a channel closed it.
        main.findViewById(R.id.action_bar_right_button).performClick();
        AppStart.idle(main);
        AppStart.findText(menu, "About this app").performClick();
        // getNextStartedActivity removes the intent it returns, so each later call yields the next
        // started activity.
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        AppStart.findText(menu, "Our website").performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityWebView.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/media/report.html"));
        AppStart.findText(menu, "Write to us").performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent is wrapped in the chooser, under EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("editor@publisher.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void scrollingToTheEndAppendsTheChannelsNextPageOnce() throws Exception {
        // Clearing the log makes the count below start at zero for this test.
        ContentServer.forApp().requests.clear();
        Activity main = AppStart.launch();
        ListView list = findList(main.findViewById(R.id.container_for_lists));
        // Scrolls to the last row three times, so a repeated request for the same page would raise
        // the count above 1.
        for (int i = 0; i < 3; i++) {
            // Selecting the last row reaches the end of the list, where the next page is asked
            // for.
            list.setSelection(list.getAdapter().getCount() - 1);
            AppStart.idle();
        }
        // News holds 8 articles, 6 to a page: its second page is asked for once, and its last
        // article is listed.
        assertEquals(1, ContentServer.forApp().requests.stream()
                .filter("GET /api/v10/p/sample-publisher/channels/10"::equals).count());
        assertTrue(AppStart.visibleTexts(list).contains("Bridge repairs finish early"));
        // A row that the second page brought opens its article.
        ReadingTest.tap(AppStart.findText(list, "Bridge repairs finish early"));
        assertEquals("Bridge repairs finish early", ReadingTest.titleShown(AppStart.follow()));
    }

    @Test
    public void theSecondExpandableStyleAppendsAnExpandedChannelsNextPageUnderIt() throws Exception {
        Activity main = AppStart.launch();
        ((FragmentTableOfContent) main.getFragmentManager().findFragmentById(R.id.content_frame)).updateLayout(14);
        AppStart.idle();
        View lists = main.findViewById(R.id.container_for_lists);
        // Fetched again in this style, News holds its first page alone.
        LoginTest.refresh(main);
        // A tap on the News row's image opens its articles under it.
        rowOf(AppStart.findText(lists, "News")).findViewById(R.id.expandable_two_channel_image).performClick();
        AppStart.idle();
        RecyclerView list = AppStart.findView(lists, RecyclerView.class);
        // Repeated for the same reason as in the paging test above: a duplicate load would add
        // extra rows.
        for (int i = 0; i < 3; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            AppStart.idle();
        }
        // All 8 of News, its second page too, lie between its header and the next channel's.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A position has a view holder only while it is laid out, so each row is scrolled into
            // view before it is read.
            list.scrollToPosition(i);
            // Lets the scroll and the layout finish before the holder is looked up.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            rows.add(String.join(" ", AppStart.visibleTexts(list.findViewHolderForAdapterPosition(i).itemView)));
        }
        // The header row's joined text is exactly the channel name.
        int news = rows.indexOf("News");
        // For example, News at 3 and Culture at 12 gives 12 - 3 - 1 = 8 rows between them; on
        // failure, the message lists every row.
        assertEquals(rows.toString(), 8, rows.indexOf("Culture") - news - 1);
        // The range from the header up to nine rows on holds the header and its 8 rows.
        assertTrue(rows.toString(), rows.subList(news, news + 9).stream().anyMatch(r -> r.contains("Bridge repairs finish early")));
    }

    private static ListView findList(View view) {
        return AppStart.findView(view, ListView.class);
    }

    /** The list row that holds the view. */
    private static View rowOf(View view) {
        // Climbs parents until it reaches the item view, a direct child of a RecyclerView; a view
        // outside any RecyclerView ends in an exception once the climb passes the top of the
        // hierarchy.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
