/*
 * Shows the welcome customization wizard as a dialog. onCreateView builds a WelcomeBoard seeded
 * with the stored TOC layout type and accent color, then starts it with this fragment as the
 * callback target. Each customization callback saves the chosen style and then asks the host
 * activity, held as an ICustomizeCallback, to redraw its TOC or menu. Closing tells the host to
 * close its customize dialog before dismissing, and every dismissal records the welcome dialog as
 * shown for the current partner API id.
 */
package me.dwnld.fragments.welcome.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.dwnld.ICustomizeCallback;
import me.dwnld.R;
import me.dwnld.analytics.AnalyticsApp;
import me.dwnld.core.PropertyManager;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.fragments.BaseDialogFragment;
import me.dwnld.fragments.welcome.data.CustomizationAction;
import me.dwnld.fragments.welcome.data.WelcomeBoard;
import me.dwnld.fragments.welcome.dynamic.WelcomeBoardBuilder;
import me.dwnld.utils.DLog;

public class DialogFragmentWelcome extends BaseDialogFragment implements WelcomeBoardHideAction, CustomizationAction {
    private static final String TAG = DialogFragmentWelcome.class.getSimpleName();

    private View toolbar;

    private WelcomeBoard welcomeBoard;

    private ICustomizeCallback mICustomizeCallback;

    public DialogFragmentWelcome() {
    }

    public static DialogFragmentWelcome newInstance() {
        DialogFragmentWelcome fragment = new DialogFragmentWelcome();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the host does not implement ICustomizeCallback, attaching fails at once with a
        // ClassCastException that names the activity.
        try {
            mICustomizeCallback = (ICustomizeCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement ICustomizeCallback");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_dialog_welcome_core, container, false);
        toolbar = view.findViewById(R.id.rl_welcome_toolbar);

        // This fragment is passed to both build and start. It implements WelcomeBoardHideAction
        // and CustomizationAction, and their methods below receive the board's choices and close
        // requests.
        welcomeBoard = new WelcomeBoardBuilder()
                .withCurrentLayoutType(StyleInfo.getTOCLayoutType(getActivity()))
                .withColors(Gateway.content().styleInfoGet().getAccentColor(getActivity(), "accent color"))
                .build(this, view, toolbar);

        welcomeBoard.start(this);

        AnalyticsApp.getInstance().partnerAppWizardAction("presented");

        return view;
    }

    @Override
    public void onHideNeed() {
        mICustomizeCallback.closeCustomizeDialog();
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, including a user cancel, and not only after onHideNeed and
        // onFinish.
        PropertyManager.getInstance().setWelcomeDialogShowed(Gateway.content().previewInfoGet().getPartnerApiId());
    }

    @Override
    public void onFinish() {
        mICustomizeCallback.closeCustomizeDialog();
        dismiss();
        DLog.e(TAG, "Welcome finished without implementation!");
        AnalyticsApp.getInstance().partnerAppWizardAction("completed");
    }

    @Override
    public void onLayoutTypeChanged(int position) {
        // The position is saved before the host redraws, so the host's onUpdateTocLayout sees the
        // new layout type.
        StyleInfo.saveTOCLayoutType(position, getActivity().getApplicationContext());
        mICustomizeCallback.onUpdateTocLayout(position);
    }

    @Override
    public void onThemeColorChanged(int themeType) {
        StyleInfo.saveColorTheme(themeType);
        mICustomizeCallback.onUpdateMenu();
        mICustomizeCallback.onUpdateTocLayout(-1);
    }

    @Override
    public void onColorPicked(int color) {
        // One picked color becomes the accent, nav bar background, menu highlight and link color,
        // and the nav bar title and button color is then derived from it.
        Gateway.content().styleInfoGet().saveAccentColor(getActivity(), color, "accent color");
        StyleInfo.saveNavBarBGColor(color);
        StyleInfo.saveMenuHighLightColor(color);
        StyleInfo.saveArticleLinkColor(color);

        updateNavBarTitleButtonColor(color);
        mICustomizeCallback.onUpdateTocLayout(-1);
        mICustomizeCallback.onUpdateMenu();

    }

    @Override
    public void onFontsChanged(String bodyFontName, String headLineFontName, String subHeadLineFontName) {
        // Font names are set in place on the Gateway's text styles, and only the TOC is refreshed
        // here, not the menu.
        Gateway.content().styleInfoGet().getTextStyles().getSubheadline().setFontName(subHeadLineFontName);
        Gateway.content().styleInfoGet().getTextStyles().getHeadline().setFontName(headLineFontName);
        Gateway.content().styleInfoGet().getTextStyles().getBody().setFontName(bodyFontName);
        mICustomizeCallback.onUpdateTocLayout(-1);
    }

    private void updateNavBarTitleButtonColor(int color) {
        int NavBarBtnTextColor;
        // Relative luminance of the picked color, 0..1
        double y = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255.0;
        // Picks black for light colors and white otherwise: yellow (255,255,0) gives y ≈ 0.886, so
        // 1 − y ≈ 0.114 < 0.5 and the text is black; red (255,0,0) gives y ≈ 0.299, so white;
        // exactly y = 0.5 fails the test and gives white.
        if (1.0 - y < 0.5) NavBarBtnTextColor = 0;
        else NavBarBtnTextColor = 255;
        color = Color.rgb(NavBarBtnTextColor, NavBarBtnTextColor, NavBarBtnTextColor);
        StyleInfo.saveNavBarTitleColor(color);
        StyleInfo.saveNavBarButtonColor(color);
    }

    @Override
    public boolean isReducedWindow() {
        return true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mICustomizeCallback != null) {
            mICustomizeCallback = null;
        }
    }

}
