/*
 * Opens each analytics option from the left menu and checks the counts, charts and rankings built
 * from ContentServer's event data, plus the screen shown to a plan without analytics. open and
 * text are shared steps. The drawer check runs from both the analytics bar and the free-plan
 * screen.
 */
package me.dwnld.advanced_analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import dwnld.stub.AppStart;
import dwnld.stub.ContentServer;

import me.dwnld.ActivityMain;
import me.dwnld.R;
import me.dwnld.articles.ReadingTest;
import me.dwnld.menus.LeftMenuFragment;
import me.dwnld.menus.PublisherToolsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The analytics screens from the left menu, over the replacement's event data. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnalyticsTest {

    /** Opens the analytics row of the left menu, then the named option. */
    static Activity open(String option) throws Exception {
        // The option is found by its label anywhere in the content view and tapped as a finger
        // would. Idling lets the chosen screen load and lay out before the caller reads it.
        Activity main = PublisherToolsTest.openMenuRow(AppStart.EMAIL, "Analytics");
        ReadingTest.tap(AppStart.findText(main.findViewById(android.R.id.content), option));
        AppStart.idle(main);
        return main;
    }

    private static String text(Activity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void overviewShowsAllTimeDownloadsAndThisMonthsUsersAndViews() throws Exception {
        Activity main = open("Overview");
        // events.json: 13 installs in all, 4 users with sessions and 7 article views in 30 days.
        assertEquals("13", text(main, R.id.totalAppDownloadsCount));
        assertEquals("4", text(main, R.id.uniqueUsersCount));
        assertEquals("7", text(main, R.id.articleViewsCount));
        // Asked again, the same queries come from KeenApi's cache.
        long queries = ContentServer.forApp().requests.stream().filter(r -> r.contains("/keen/")).count();
        main.onBackPressed();
        AppStart.idle(main);
        ReadingTest.tap(AppStart.findText(main.findViewById(android.R.id.content), "Overview"));
        AppStart.idle(main);
        assertEquals("7", text(main, R.id.articleViewsCount));
        assertEquals(queries, ContentServer.forApp().requests.stream().filter(r -> r.contains("/keen/")).count());
    }

    @Test
    public void downloadsChartHasADayPerPointForTheWeekAndMonth() throws Exception {
        Activity main = open("Downloads");
        LineChart chart = main.findViewById(R.id.analyticsChart);
        // The month view is shown first, with one entry per day for 30 days.
        assertEquals(30, ((LineDataSet) chart.getData().getDataSets().get(0)).getEntries().size());
        main.findViewById(R.id.pastSevenDaysBox).performClick();
        AppStart.idle(main);
        // The data set is read again after the click, since the chart now holds the week's set.
        LineDataSet week = (LineDataSet) chart.getData().getDataSets().get(0);
        assertEquals(7, week.getEntries().size());
        // Summing the seven daily values gives the week's installs; a delta of 0 demands the exact
        // total.
        float installs = 0;
        for (int i = 0; i < week.getEntries().size(); i++) {
            installs += week.getEntries().get(i).getVal();
        }
        // Installs 0, 1, 2, 3 and 5 days ago.
        assertEquals(5, installs, 0);
    }

    @Test
    public void popularRanksTheMostViewedArticlesAndOpensOne() throws Exception {
        Activity main = open("Popular");
        // This month's views: article 101 four times, 103 twice, 104 once.
        TextView first = AppStart.findText(main.findViewById(android.R.id.content), "City opens new river park");
        // Checks the row that holds the top title, its parent view, for the view count; the row's
        // texts serve as the failure message.
        assertTrue(AppStart.visibleTexts((android.view.View) first.getParent()).toString(),
                AppStart.visibleTexts((android.view.View) first.getParent()).contains("4 Views"));
        ReadingTest.tap(first);
        Activity article = AppStart.follow();
        assertEquals("City opens new river park", ReadingTest.titleShown(article));
    }

    @Test
    public void usersChartsTheActiveUsersOfTheMonth() throws Exception {
        Activity main = open("Users");
        // The users screen nests its chart in usersChartView, so the chart id is looked up inside
        // that view.
        LineChart chart = main.findViewById(R.id.usersChartView).findViewById(R.id.analyticsChart);
        assertEquals(30, ((LineDataSet) chart.getData().getDataSets().get(0)).getEntries().size());
    }

    @Test
    public void aPlanWithoutAnalyticsGetsTheFreePlanScreen() throws Exception {
        // A publisher whose plan lacks analytics gets a free-plan fragment in the content frame in
        // place of the analytics screens.
        Activity main = PublisherToolsTest.openMenuRow("branded@publisher.example", "Analytics");
        assertTrue(main.getFragmentManager().findFragmentById(R.id.content_frame) instanceof AnalyticsFreePlanFragment);
        // The message shows below the action bar, whose drawer button opens the left menu.
        View message = AppStart.findText(main.getWindow().getDecorView(), main.getString(R.string.analytics_not_on_plan));
        // Compares window coordinates so the check holds whatever parents the two views have.
        assertTrue(AppStart.inWindow(message).top >= AppStart.inWindow(main.findViewById(R.id.action_bar_main_container)).bottom);
        assertTheDrawerButtonOpensTheLeftMenu((ActivityMain) main);
    }

    @Test
    public void theDrawerButtonOnTheAnalyticsBarOpensTheLeftMenu() throws Exception {
        assertTheDrawerButtonOpensTheLeftMenu((ActivityMain) PublisherToolsTest.openMenuRow(AppStart.EMAIL, "Analytics"));
    }

    private static void assertTheDrawerButtonOpensTheLeftMenu(ActivityMain main) throws Exception {
        // The left menu is a fragment in the content frame, so the check looks there after
        // clicking and idling.
        main.getActionBarController().getLeftButton().performClick();
        AppStart.idle(main);
        assertTrue(main.getFragmentManager().findFragmentById(R.id.content_frame) instanceof LeftMenuFragment);
    }
}
