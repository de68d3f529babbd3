/*
 * Settings bar holding a left menu button, a customize button and a save-and-continue button. The
 * constructors inflate the settings layout into this LinearLayout, bind and tint the buttons, and
 * set the save button's visibility through update. showControls and hideControls fade the buttons
 * in and out. When a shake listener has been set up, a shake toggles the whole bar, and the
 * hosting screen must call the resume and pause methods so the accelerometer listener is
 * registered and released. In automated builds the bar is hidden and the show and hide calls do
 * nothing.
 */
package me.dwnld.toc.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.dwnld.R;
import me.dwnld.core.PropertyManager;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.utils.AnimationHelper;
import me.dwnld.utils.UIHelper;

public class SettingsView extends LinearLayout implements ShakeListener.OnShakeListener {

    @BindView(R.id.iv_left_menu)
    ImageView mLeftMenuButton;
    @BindView(R.id.iv_customize)
    ImageView mCustomizeButton;
    @BindView(R.id.publishButton)
    TextView mSaveAndContinueButton;

    private SensorManager mSensorManager;
    private Sensor mAccelerometer;
    private ShakeListener mShakeDetector;

    public SettingsView(Context context) {
        super(context);
        initView(context);
    }

    public SettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SettingsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With this as root and attaching by default, inflate returns this view itself, so
        // settingsView below refers to the bar.
        View settingsView = LayoutInflater.from(context).inflate(R.layout.settings_layout, this);
        ButterKnife.bind(this, settingsView);

        int tenDp = UIHelper.dpToPx(15);
        // Pads the bar by 15 dp on left and right only.
        setPadding(tenDp, 0, tenDp, 0);

        // SRC_ATOP tints only the icon's opaque pixels with holo_blue.
        mLeftMenuButton.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.holo_blue),
                PorterDuff.Mode.SRC_ATOP));
        mCustomizeButton.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.holo_blue),
                PorterDuff.Mode.SRC_ATOP));

        if (PropertyManager.getInstance().isAutomatedBuild()) {
            settingsView.setVisibility(GONE);
        } else if ("publish".equalsIgnoreCase("internal")) {
            settingsView.setVisibility(VISIBLE);
            mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            mShakeDetector = new ShakeListener();
            mShakeDetector.setOnShakeListener(this);
        }
        // Sets the save button's initial visibility.
        update();
    }

    public void showControls() {
        PropertyManager pm = PropertyManager.getInstance();
        // Skipped while the customize button is already visible, so repeated calls do not restart
        // the fade-in.
        if ((mCustomizeButton.getVisibility() != View.VISIBLE) && !pm.isAutomatedBuild()) {
            // The save button appears only outside demo mode and after the style has changed;
            // otherwise it is hidden without animation.
            if (!(pm.isDemo()) && StyleInfo.hasChanged()) {
                AnimationHelper.fadeIn(mSaveAndContinueButton);
            } else {
                mSaveAndContinueButton.setVisibility(GONE);
            }
            AnimationHelper.fadeIn(mCustomizeButton);
            AnimationHelper.fadeIn(mLeftMenuButton);
        }
    }

    public void hideControls() {
        PropertyManager pm = PropertyManager.getInstance();
        if (!pm.isAutomatedBuild()) {
            AnimationHelper.fadeOut(mCustomizeButton);
            AnimationHelper.fadeOut(mLeftMenuButton);
            if (!(pm.isDemo()) && StyleInfo.hasChanged()) {
                AnimationHelper.fadeOut(mSaveAndContinueButton);
            } else {
                mSaveAndContinueButton.setVisibility(GONE);
            }
        }
    }

    public ImageView getCustomizeButton() {
        return mCustomizeButton;
    }

    public ImageView getLeftMenuButton() {
        return mLeftMenuButton;
    }

    public View getSaveAndContinueButton() {
        return mSaveAndContinueButton;
    }

    public void activityOrFragmentOnResume() {
        // mSensorManager is set only when the shake branch in initView ran, so otherwise this does
        // nothing.
        if (mSensorManager != null)
            mSensorManager.registerListener(mShakeDetector, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
    }

    public void activityOrFragmentOnPause() {
        if (mSensorManager != null)
            mSensorManager.unregisterListener(mShakeDetector);
    }

    @Override
    public void onShake(int count) {
        // Each shake flips the whole bar between shown and gone.
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    public void update() {
        PropertyManager pm = PropertyManager.getInstance();
        // The save button shows only when the build is neither automated nor in demo mode and the
        // style has changed.
        if (!(pm.isAutomatedBuild()) && !(pm.isDemo())) {
            boolean storyHasChanged = StyleInfo.hasChanged();
            mSaveAndContinueButton.setVisibility(storyHasChanged ? VISIBLE : GONE);
        } else {
            mSaveAndContinueButton.setVisibility(GONE);
        }
    }
}
