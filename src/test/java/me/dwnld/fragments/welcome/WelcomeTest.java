/*
 * Walks the welcome dialog of a launched app under Robolectric and checks what its steps store.
 * firstStart removes the stored "sample-publisher" entry from PropertyManager's preferences by
 * reflection and then launches, so the dialog appears even after earlier tests in the run got past
 * it. welcome looks the dialog up by tag. The tests click through the steps in the order the
 * dialog shows them, then read the theme back from StyleInfo and the fonts back through the
 * gateway.
 */
package me.dwnld.fragments.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import dwnld.stub.AppStart;

import me.dwnld.R;
import me.dwnld.core.PropertyManager;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.core.network.objects.TextStyles;
import me.dwnld.fragments.welcome.data.WelcomeCustomizationColorsStep;
import me.dwnld.fragments.welcome.view.DialogFragmentWelcome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.Arrays;

/** The welcome wizard shows from the table of contents once per publisher; its steps change the style. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WelcomeTest {

    /**
     * Finds the dialog by its class's simple name. The result is null once the dialog has been
     * dismissed and processed, which the first test relies on.
     */
    private static DialogFragment welcome(Activity main) {
        return (DialogFragment) main.getFragmentManager().findFragmentByTag(DialogFragmentWelcome.class.getSimpleName());
    }

    /** Starts the app as on a fresh install (the preferences outlive the tests of this run), where the welcome shows. */
    private static Activity firstStart() throws Exception {
        // The preferences field is private, so reflection reaches it. If the field is renamed,
        // getDeclaredField throws and every test here fails during setup.
        Field preferences = PropertyManager.class.getDeclaredField("mSharedPreferences");
        preferences.setAccessible(true);
        ((SharedPreferences) preferences.get(PropertyManager.getInstance())).edit().remove("sample-publisher").commit();
        return AppStart.launch();
    }

    @Test
    public void theWelcomeShowsOnTheFirstStartOnlyOnceDismissed() throws Exception {
        Activity main = firstStart();
        assertNotNull(welcome(main));
        // Dismissing, then idling, lets the dismissal take effect before the relaunch. The second
        // launch does not clear the preference again, so it must find no dialog.
        welcome(main).dismiss();
        AppStart.idle(main);
        assertNull(welcome(AppStart.launch()));
    }

    @Test
    public void theColourAndFontStepsChangeTheStyle() throws Exception {
        Activity main = firstStart();
        ViewGroup steps = welcome(main).getView().findViewById(R.id.fl_welcome_steps);
        // The last child of the steps container is the step on screen. Its positive button moves
        // on to the colours step, which then becomes the last child.
        steps.getChildAt(steps.getChildCount() - 1).findViewById(R.id.btnPositive).performClick();
        AppStart.idle(main);
        View colours = steps.getChildAt(steps.getChildCount() - 1);
        // The tap goes to whichever theme is not current, so a change is tested from either start.
        // For example, a dark start taps tv_light and then expects "not dark".
        boolean dark = StyleInfo.getColorThemeStatic() == WelcomeCustomizationColorsStep.COLOR_THEME_DARK;
        colours.findViewById(dark ? R.id.tv_light : R.id.tv_dark).performClick();
        assertEquals(!dark, StyleInfo.getColorThemeStatic() == WelcomeCustomizationColorsStep.COLOR_THEME_DARK);

        colours.findViewById(R.id.btnPositive).performClick();
        AppStart.idle(main);
        // The fourth page of fonts: Futura headlines and sub-headlines over Helvetica text.
        ((ViewPager) steps.getChildAt(steps.getChildCount() - 1).findViewById(R.id.vp_fonts)).setCurrentItem(3);
        AppStart.idle(main);
        // The fonts are read through the gateway's style, not the views, so the assertion checks
        // what the font page stored.
        TextStyles fonts = Gateway.content().styleInfoGet().getTextStyles();
        assertEquals(Arrays.asList("Futura-ExtraBold", "Futura-ExtraBold", "Helvetica"), Arrays.asList(
                fonts.getSubheadline().getFontName(), fonts.getHeadline().getFontName(), fonts.getBody().getFontName()));
        welcome(main).dismiss();
        AppStart.idle(main);
    }
}
