/*
 * Tests that drive the customise dialog from the main screen and check the style held by StyleInfo
 * and Gateway, the affected views and the publish strip. openCustomize opens the dialog and taps a
 * path of screens, and pickSwatch confirms a colour in the picker that opened last. Each test
 * launches as the empty or the branded publisher, and style changes stay in place for later tests.
 * For that reason, tests that toggle a setting first read its current value and then flip it. The
 * branding test also checks what the stub content server received.
 */
package me.dwnld.fragments.customizeDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ListView;
import android.widget.TextView;

import dwnld.stub.AppStart;
import dwnld.stub.ContentServer;

import me.dwnld.R;
import me.dwnld.core.PropertyManager;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.objects.NavBarStyleEnum;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.fragments.ArticleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The customise dialog, the branding upload and publishing the style it changed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomizeTest {

    /** Opens the customise dialog from the table of contents and taps the path of screens; returns the dialog's root. */
    public static View openCustomize(Activity main, int... path) throws Exception {
        main.findViewById(R.id.iv_customize).performClick();
        AppStart.idle(main);
        // The dialog's window root is returned, so views in screens opened later are found from
        // it.
        View root = main.findViewById(R.id.fl_customize_screens).getRootView();
        for (int id : path) {
            // Each tap is followed by an idle, so the next screen is inflated before its id is
            // looked up.
            root.findViewById(id).performClick();
            AppStart.idle(main);
        }
        return root;
    }

    /** Picks the swatch at the index (6 is yellow) in the colour picker that shows, and confirms it. */
    private static void pickSwatch(Activity main, int swatch) throws Exception {
        // Idling first makes sure the picker dialog has been shown before it is fetched as the
        // latest dialog.
        AppStart.idle(main);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The swatch index counts the children of the picker's GridLayout.
        AppStart.findView(picker.getWindow().getDecorView(), GridLayout.class).getChildAt(swatch).performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.idle(main);
    }

    @Test
    public void aLayoutPickedInTheDialogIsPublishedAndComesBackAtTheNextStart() throws Exception {
        // The empty publisher's style is the one that this test changes for the rest of the run.
        Activity main = AppStart.launch("empty@publisher.example", AppStart.PASSWORD);
        View save = main.findViewById(R.id.publishButton);
        // The save button only shows once there is a change to publish.
        assertEquals(View.GONE, save.getVisibility());
        // Adding 3 modulo 5 always gives a layout different from the current one among indices 0
        // to 4. For example, 4 becomes 2.
        int layout = (StyleInfo.getTOCLayoutType() + 3) % 5;
        View dialog = openCustomize(main, R.id.ll_layout);
        ((ViewPager) dialog.findViewById(R.id.vp_layouts)).setCurrentItem(layout);
        AppStart.idle(main);
        // The layout is applied as soon as the page changes, before the dialog is confirmed.
        assertEquals(layout, StyleInfo.getTOCLayoutType());
        dialog.findViewById(R.id.btnPositive).performClick();
        AppStart.idle(main);
        // The strip offers to save the change, and saving publishes it and hides the offer.
        assertEquals(View.VISIBLE, save.getVisibility());
        save.performClick();
        AppStart.idle(main);
        assertEquals(View.GONE, save.getVisibility());

        // Launching again reads the style anew, so the layout seen here is the one that was
        // published.
        AppStart.launch("empty@publisher.example", AppStart.PASSWORD);
        assertEquals(layout, StyleInfo.getTOCLayoutType());
    }

    @Test
    public void theColoursScreensThemeAndPickedAccentAreChangesToSave() throws Exception {
        Activity main = AppStart.launch("branded@publisher.example", AppStart.PASSWORD);
        View root = openCustomize(main, R.id.ll_colors);
        // The opposite of the current theme is tapped, so the change holds whatever theme earlier
        // tests left.
        boolean dark = StyleInfo.getColorThemeStatic() == me.dwnld.fragments.customizeDialog.data.CustomizeColorsScreen.COLOR_THEME_DARK;
        root.findViewById(dark ? R.id.tv_light : R.id.tv_dark).performClick();
        AppStart.idle(main);
        assertEquals(!dark, StyleInfo.getColorThemeStatic() == me.dwnld.fragments.customizeDialog.data.CustomizeColorsScreen.COLOR_THEME_DARK);
        assertTrue(StyleInfo.hasChanged());

        // The accent colour: a light swatch picked in the colour picker, with dark nav bar text over it.
        root.findViewById(R.id.color).performClick();
        pickSwatch(main, 6);
        // Over the yellow swatch, the title is expected in black.
        assertEquals(0xFFFDD835, StyleInfo.getNavBarBGColor());
        assertEquals(Color.BLACK, StyleInfo.getNavBarTitleColor());
        // The hex label shows the colour in upper case without its alpha byte.
        assertEquals("#FDD835", ((TextView) root.findViewById(R.id.tv_color_hex)).getText().toString());

        // A picker open when the screen is recreated does not come back without the screen that opened it.
        root.findViewById(R.id.color).performClick();
        AppStart.idle(main);
        main.recreate();
        // Idling without an activity runs the loopers after recreate has built the new activity.
        AppStart.idle();
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // The colour picker is recognised as the dialog holding a GridLayout, and none may be
            // showing.
            assertFalse(shown.isShowing() && AppStart.findView(shown.getWindow().getDecorView(), GridLayout.class) != null);
        }
    }

    @Test
    public void everyScreenOfTheRootOpensAndTheDialogCloses() throws Exception {
        Activity main = AppStart.launch("empty@publisher.example", AppStart.PASSWORD);
        // Each path of taps from the root, the nested screens (advanced layout, the three fonts) too.
        for (int[] path : new int[][] {{R.id.ll_layout, R.id.iv_advanced}, {R.id.ll_colors}, {R.id.ll_fonts, R.id.ll_sub_headline},
                {R.id.ll_fonts, R.id.ll_headline}, {R.id.ll_fonts, R.id.ll_body}, {R.id.ll_nav_bar}, {R.id.ll_menu},
                {R.id.ll_article}, {R.id.ll_branding}, {R.id.ll_discussion}}) {
            // Each path opens a new dialog from the main screen, since the previous one was
            // closed.
            View root = openCustomize(main, path);
            root.findViewById(R.id.btnPositive).performClick();
            AppStart.idle(main);
            // Once the dialog is closed, its screens container is gone from the activity.
            assertEquals(null, main.findViewById(R.id.fl_customize_screens));
        }
    }

    @Test
    public void aBrandingPhotoPickedIsUploadedAndBecomesTheLogo() throws Exception {
        Activity main = AppStart.launch("branded@publisher.example", AppStart.PASSWORD);
        View root = openCustomize(main, R.id.ll_branding);
        root.findViewById(R.id.iv_branding_image).performClick();
        // Tapping the branding image starts a pick for a result, which is captured here so it can
        // be answered.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // The gallery answers a picked photo.
        File photo = File.createTempFile("photo", ".png");
        // A 300 by 300 solid red bitmap makes the upload's centre pixel easy to check.
        Bitmap picked = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The uploaded file's name is built from the partner API id.
        String uploaded = "branding-" + PropertyManager.getInstance().getPartnerApiId() + ".png";
        // Up to 20 idles run until the stub server holds the upload, so the loop ends even if the
        // upload never arrives.
        for (int i = 0; i < 20 && !ContentServer.forApp().uploads.containsKey(uploaded); i++) {
            AppStart.idle();
        }
        byte[] png = ContentServer.forApp().uploads.get(uploaded);
        Bitmap logo = BitmapFactory.decodeByteArray(png, 0, png.length);
        // The centre pixel shows that the uploaded PNG carries the picked photo.
        assertEquals(Color.RED, logo.getPixel(logo.getWidth() / 2, logo.getHeight() / 2));
        assertEquals(Uri.fromFile(photo).toString(), StyleInfo.getBrandingImageInfo().imageUrl);
        // The upload's answer shows a message on the screen.
        List<String> shown = new ArrayList<>();
        // Up to 100 rounds sleep 20 ms of real time and advance the main looper by 20 ms, about
        // two seconds at most, until the uploaded message is visible.
        for (int i = 0; i < 100 && !shown.contains(main.getString(R.string.photo_uploaded)); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            shown = AppStart.visibleTexts(main.getWindow().getDecorView());
        }
        // On failure, the message lists the texts that were visible.
        assertTrue(shown.toString(), shown.contains(main.getString(R.string.photo_uploaded)));
        assertTrue(StyleInfo.hasChanged());
    }

    @Test
    public void aHeadlineFontPickedInTheFontPickerIsTheStylesHeadlineFont() throws Exception {
        Activity main = AppStart.launch("branded@publisher.example", AppStart.PASSWORD);
        View root = openCustomize(main, R.id.ll_fonts, R.id.ll_headline);
        TextView font = root.findViewById(R.id.tv_font);
        font.performClick();
        AppStart.idle(main);
        ListView fonts = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // An item other than the checked one is chosen: index 1 if 0 is checked, and 0 otherwise.
        int pick = fonts.getCheckedItemPosition() == 0 ? 1 : 0;
        String name = (String) fonts.getAdapter().getItem(pick);
        // The item's view comes from the adapter, because the list may not have laid out its rows.
        fonts.performItemClick(fonts.getAdapter().getView(pick, null, fonts), pick, pick);
        AppStart.idle(main);
        assertEquals(name, Gateway.content().styleInfoGet().getTextStyles().getHeadline().getFontName());
        assertEquals(name, font.getText().toString());
        assertTrue(StyleInfo.hasChanged());
    }

    @Test
    public void theMenuDiscussionAndArticleScreensApplyTheirChanges() throws Exception {
        Activity main = AppStart.launch("branded@publisher.example", AppStart.PASSWORD);
        View root = openCustomize(main, R.id.ll_menu);
        root.findViewById(R.id.tv_bg_color).performClick();
        pickSwatch(main, 6);
        assertEquals(0xFFFDD835, StyleInfo.getMenuBGColor());
        // The menu fragment's background is expected to follow the picked menu colour right away.
        View menu = main.getFragmentManager().findFragmentById(R.id.menu_content_frame).getView();
        assertEquals(0xFFFDD835, ((ColorDrawable) menu.getBackground()).getColor());
        root.findViewById(R.id.btnPositive).performClick();
        AppStart.idle(main);

        // Discussions switched off or on: the menu's discussion row goes or comes.
        root = openCustomize(main, R.id.ll_discussion);
        SwitchCompat discussions = root.findViewById(R.id.show_discussion_switcher);
        // The switch's state is read first and then flipped, so the test holds for either starting
        // value.
        boolean shown = discussions.isChecked();
        assertEquals(shown, menu.findViewById(R.id.discussionHolder).getVisibility() == View.VISIBLE);
        discussions.performClick();
        AppStart.idle(main);
        assertEquals(!shown, menu.findViewById(R.id.discussionHolder).getVisibility() == View.VISIBLE);
        root.findViewById(R.id.btnPositive).performClick();
        AppStart.idle(main);

        // The article screen's author switch is kept and broadcast to the articles that show.
        SwitchCompat author = openCustomize(main, R.id.ll_article).findViewById(R.id.switch_show_author);
        boolean hidden = StyleInfo.hideArticleAuthor();
        author.performClick();
        // The author setting changes on the click itself, without an idle.
        assertEquals(!hidden, StyleInfo.hideArticleAuthor());
        List<Intent> sent = shadowOf(main.getApplication()).getBroadcastIntents();
        // Only the last broadcast sent is checked for the article style action.
        assertEquals(ArticleFragment.ARTICLE_STYLE_FILTER, sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void theNavBarAndAdvancedLayoutScreensApplyTheirRules() throws Exception {
        Activity main = AppStart.launch("branded@publisher.example", AppStart.PASSWORD);
        View root = openCustomize(main, R.id.ll_nav_bar);
        // The standard style's preview shows a bar in the nav bar colour.
        ViewPager pager = root.findViewById(R.id.vp_nav_bar);
        // The first nav bar page is the standard style, and its preview frame is fetched from the
        // adapter's page map.
        View frame = ((NavBarsAdapter) pager.getAdapter()).mPageReferenceMap.get(0).getView().findViewById(R.id.fl_back_ground);
        Bitmap drawn = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(drawn));
        // One pixel, 2 from the right edge at half height, is sampled and expected in the nav bar
        // colour.
        assertEquals(Gateway.content().styleInfoGet().getAppColors().getNavBarColor(), drawn.getPixel(frame.getWidth() - 2, frame.getHeight() / 2));
        // The second style is the transparent bar, which has no background; the first is the standard, opaque one.
        boolean transparent = Gateway.content().styleInfoGet().getNavigationBarStyle() == NavBarStyleEnum.transparent;
        // Page 0 is the standard style and page 1 the transparent one, so the pager moves to
        // whichever style is not current.
        pager.setCurrentItem(transparent ? 0 : 1);
        AppStart.idle(main);
        View bar = main.findViewById(R.id.action_bar_main_container);
        assertEquals(transparent ? NavBarStyleEnum.standard : NavBarStyleEnum.transparent, Gateway.content().styleInfoGet().getNavigationBarStyle());
        // Only the standard bar has a background on the main action bar.
        assertEquals(transparent, bar.getBackground() != null);
        root.findViewById(R.id.btnPositive).performClick();
        AppStart.idle(main);

        // The branded header needs the blurred background: each switch sets the other.
        root = openCustomize(main, R.id.ll_layout, R.id.iv_advanced);
        SwitchCompat header = root.findViewById(R.id.switch_header);
        SwitchCompat blur = root.findViewById(R.id.switcher_blur_bg);
        // Turning the branded header on also turns the blurred background on.
        header.setChecked(true);
        assertTrue(blur.isChecked() && StyleInfo.isBlurBG() && StyleInfo.isShowBrandedHeader());
        // Turning the blur off also turns the branded header off.
        blur.setChecked(false);
        assertTrue(!header.isChecked() && !StyleInfo.isBlurBG() && !StyleInfo.isShowBrandedHeader());
    }
}
