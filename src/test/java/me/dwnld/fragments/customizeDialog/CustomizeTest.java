package me.dwnld.fragments.customizeDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import dwnld.stub.AppStart;

import me.dwnld.R;
import me.dwnld.core.network.objects.StyleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** J27 and J28: the customise dialog and publishing the style it changed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomizeTest {

    @Test
    public void aLayoutPickedInTheDialogIsPublishedAndComesBackAtTheNextStart() throws Exception {
        // The empty publisher's style is the one that this test changes for the rest of the run.
        Activity main = AppStart.launch("empty@publisher.example", AppStart.PASSWORD);
        View save = main.findViewById(R.id.publishButton);
        assertEquals(View.GONE, save.getVisibility());
        int layout = (StyleInfo.getTOCLayoutType() + 3) % 5;
        main.findViewById(R.id.iv_customize).performClick();
        AppStart.idle(main);
        View dialog = main.findViewById(R.id.fl_customize_screens).getRootView();
        dialog.findViewById(R.id.ll_layout).performClick();
        AppStart.idle(main);
        ((ViewPager) dialog.findViewById(R.id.vp_layouts)).setCurrentItem(layout);
        AppStart.idle(main);
        assertEquals(layout, StyleInfo.getTOCLayoutType());
        dialog.findViewById(R.id.btnPositive).performClick();
        AppStart.idle(main);
        // The strip offers to save the change, and saving publishes it and hides the offer.
        assertEquals(View.VISIBLE, save.getVisibility());
        save.performClick();
        AppStart.idle(main);
        assertEquals(View.GONE, save.getVisibility());

        AppStart.launch("empty@publisher.example", AppStart.PASSWORD);
        assertEquals(layout, StyleInfo.getTOCLayoutType());
    }

    @Test
    public void theColoursScreensDarkThemeIsAChangeToSave() throws Exception {
        Activity main = AppStart.launch("branded@publisher.example", AppStart.PASSWORD);
        main.findViewById(R.id.iv_customize).performClick();
        AppStart.idle(main);
        View root = main.findViewById(R.id.fl_customize_screens).getRootView();
        root.findViewById(R.id.ll_colors).performClick();
        AppStart.idle(main);
        boolean dark = StyleInfo.getColorThemeStatic() == me.dwnld.fragments.customizeDialog.data.CustomizeColorsScreen.COLOR_THEME_DARK;
        root.findViewById(dark ? R.id.tv_light : R.id.tv_dark).performClick();
        AppStart.idle(main);
        assertEquals(!dark, StyleInfo.getColorThemeStatic() == me.dwnld.fragments.customizeDialog.data.CustomizeColorsScreen.COLOR_THEME_DARK);
        assertTrue(StyleInfo.hasChanged());
    }

    @Test
    public void everyScreenOfTheRootOpensAndTheDialogCloses() throws Exception {
        Activity main = AppStart.launch("empty@publisher.example", AppStart.PASSWORD);
        for (int id : new int[] {R.id.ll_layout, R.id.ll_colors, R.id.ll_fonts, R.id.ll_nav_bar,
                R.id.ll_menu, R.id.ll_article, R.id.ll_branding, R.id.ll_discussion}) {
            main.findViewById(R.id.iv_customize).performClick();
            AppStart.idle(main);
            View root = main.findViewById(R.id.fl_customize_screens).getRootView();
            root.findViewById(id).performClick();
            AppStart.idle(main);
            root.findViewById(R.id.btnPositive).performClick();
            AppStart.idle(main);
            assertEquals(null, main.findViewById(R.id.fl_customize_screens));
        }
    }
}
