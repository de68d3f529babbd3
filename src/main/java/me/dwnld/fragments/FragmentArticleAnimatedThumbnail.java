/*
 * Shows an article image in a full-screen container. It animates the image from the on-screen spot
 * and size given in the arguments up to the largest size that fits, and back again when the user
 * leaves. The appear animation starts only after two events, the first global layout and the
 * loaded bitmap, in either order. Subclasses supply the layout, which must contain the ids bound
 * here, and can hook the appearing and disappearing moments. The disappear animation ends by
 * asking the host activity, which must implement the callback interface, to leave the article
 * fragment.
 */
package me.dwnld.fragments;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import me.dwnld.ImageFetcher;
import me.dwnld.R;
import me.dwnld.core.OnAnimationEnd;
import me.dwnld.utils.AnimationHelper;
import me.dwnld.utils.DLog;
import me.dwnld.utils.SimpleSubscriber;
import me.dwnld.utils.UIHelper;

public abstract class FragmentArticleAnimatedThumbnail extends NavFragment {
    protected static final long BASE_APPEAR_ANIMATION_DURATION = 500;
    protected static final long BASE_FADE_DURATION = 300;

    /**
     * Enum names serve as Bundle keys via toString, shared by initCommonArguments and onCreate.
     */
    protected enum Arguments {
        IMAGE_WIDTH,
        IMAGE_HEIGHT,
        RECOMMENDED_WIDTH,
        RECOMMENDED_HEIGHT,
        CURRENT_LEFT,
        CURRENT_RIGHT
    }

    protected int factHeight, factWidth;
    /**
     * Ratio of the fitted size to the recommended size, so the recommended size is the fitted size
     * times 1 / factScaleCoefficient.
     */
    protected float factScaleCoefficient;

    protected String imageUrl;
    protected int imageWidth;
    protected int imageHeight;
    protected String title;

    protected int recommendedWidth;
    protected int recommendedHeight;

    protected int currentLeft;
    protected int currentTop;

    /**
     * Vertical distance between the spot given by currentTop and where the image is laid out; it
     * is applied on appear and moved back on disappear.
     */
    protected int animationTranslateOffsets;

    @BindView(R.id.iv_image) ImageView ivImage;
    @BindView(R.id.vg_container) ViewGroup vgContainer;

    /**
     * Toggled by tryStartAppearing to count the two events that must both happen before appearing.
     */
    protected boolean imageIsReady = false;
    protected boolean isAppearing;
    protected boolean isDisappearing;

    private Unbinder unbinder;

    private FragmentArticleAnimatedThumbnailCallback mCallback;

    public interface FragmentArticleAnimatedThumbnailCallback {
        void exitFromArticleFragment();

        void onBackPressed();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the activity does not implement the callback
        // interface.
        mCallback = (FragmentArticleAnimatedThumbnailCallback) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments built with initCommonArguments; Bundle.getInt yields 0 for a missing
        // key.
        imageWidth = getArguments().getInt(Arguments.IMAGE_WIDTH.toString());
        imageHeight = getArguments().getInt(Arguments.IMAGE_HEIGHT.toString());
        recommendedWidth = getArguments().getInt(Arguments.RECOMMENDED_WIDTH.toString());
        recommendedHeight = getArguments().getInt(Arguments.RECOMMENDED_HEIGHT.toString());
        currentLeft = getArguments().getInt(Arguments.CURRENT_LEFT.toString());
        // The top coordinate travels under the CURRENT_RIGHT key, matching initCommonArguments, so
        // both sides must change together.
        currentTop = getArguments().getInt(Arguments.CURRENT_RIGHT.toString());
    }

    protected static Bundle initCommonArguments(Bundle arguments,
                                                int imageWidth, int imageHeight,
                                                int recommendedWidth, int recommendedHeight,
                                                int currentLeft, int currentTop) {
        arguments.putInt(Arguments.IMAGE_WIDTH.toString(), imageWidth);
        arguments.putInt(Arguments.IMAGE_HEIGHT.toString(), imageHeight);
        arguments.putInt(Arguments.RECOMMENDED_WIDTH.toString(), recommendedWidth);
        arguments.putInt(Arguments.RECOMMENDED_HEIGHT.toString(), recommendedHeight);
        arguments.putInt(Arguments.CURRENT_LEFT.toString(), currentLeft);
        arguments.putInt(Arguments.CURRENT_RIGHT.toString(), currentTop);
        return arguments;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);

        initOnCreateView(view);

        return view;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            // Clears the bound view fields, so late callbacks such as the image load see ivImage
            // as null.
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        animateContainerWithImageDisappearing();
        // Returning true consumes the back press; the fragment leaves only when the disappear
        // animation ends.
        return true;
    }

    protected abstract int getLayoutResId();

    public static long getBaseAppearAnimationDuration() {
        return BASE_APPEAR_ANIMATION_DURATION;
    }

    protected void initOnCreateView(View view) {
        // Binding comes first because initImageWithFactSize and the listeners below use ivImage.
        unbinder = ButterKnife.bind(this, view);

        // Sizes the image before its first layout, so that layout already uses the fitted size.
        initImageWithFactSize();

        final ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener);

        ImageFetcher.loadImage(imageUrl, imageWidth, imageHeight)
                .subscribe(new SimpleSubscriber<Bitmap>() {
                    @Override
                    public void onError(Throwable e) {
                        DLog.d(TAG, "onException in fetching image: " + imageUrl, e);
                        // A failed load sends the host back instead of waiting for an image that
                        // will never appear.
                        if (mCallback != null) {
                            mCallback.onBackPressed();
                        }
                    }

                    @Override
                    public void onNext(Bitmap item) {
                        // ivImage is null once the views are unbound, and the bitmap may arrive
                        // after that; then nothing is left to appear.
                        if (ivImage != null) {
                            // This is one of the two events that tryStartAppearing waits for, and
                            // it runs before the bitmap is set.
                            tryStartAppearing();
                            ivImage.setImageBitmap(item);
                        }
                    }
                });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tap on the root view starts the same exit as the back key.
                animateContainerWithImageDisappearing();
            }
        });
    }

    protected final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener
            = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // This is the layout half of the two-event start. Because both paths run only after
            // this first layout, on-screen positions can be measured.
            tryStartAppearing();
            // The listener is removed only when isPresent() holds; otherwise it stays registered
            // and each later layout pass calls tryStartAppearing again.
            if (isPresent()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    //noinspection deprecation
                    getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        }
    };

    protected void onAppearingFinished() {

    }

    protected void onDisappearingStarted() {

    }

    protected void tryStartAppearing() {
        // The first call only records one event; the second starts the animation and resets the
        // flag. For example, layout then bitmap gives false→true, then true→false with the
        // animation.
        if (imageIsReady) {//second tryStartAppearing
            imageIsReady = false;
            animateAppearingContainerWithImage();
        } else {
            imageIsReady = true;
        }
    }

    protected Point getScreenSize() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    protected void initImageWithFactSize() {
        final ViewGroup.MarginLayoutParams imageLayoutParams =
                (ViewGroup.MarginLayoutParams) ivImage.getLayoutParams();
        final int heightMargin = imageLayoutParams.bottomMargin + imageLayoutParams.topMargin;
        final int locationOnScreenStatusOffset = UIHelper.getStatusBarHeight();
        final int actionBarOffset = UIHelper.getActionBarHeight();

        // Height left for the image, for example 1920 − 168 action bar − 0 margins − 72 status bar
        // = 1680.
        final float maxHeight = getScreenSize().y - actionBarOffset - heightMargin - locationOnScreenStatusOffset;

        float maxWidth = getScreenSize().x;

        // Takes the smaller of the two ratios so both sides fit. For example, recommended 800×600
        // on that 1080-wide screen gives 1680/600 = 2.8 and 1080/800 = 1.35, so 1.35 and a fitted
        // size of 1080×810.
        factScaleCoefficient = maxHeight / recommendedHeight < maxWidth / recommendedWidth ?
                maxHeight / recommendedHeight :
                maxWidth / recommendedWidth;

        factWidth = Math.round(recommendedWidth * factScaleCoefficient);
        factHeight = Math.round(recommendedHeight * factScaleCoefficient);

        imageLayoutParams.height = factHeight;
        imageLayoutParams.width = factWidth;
    }

    protected void initAnimationTranslationOffsets() {
        final int imageLocation[] = new int[2];
        ivImage.getLocationOnScreen(imageLocation);
        // The on-screen y includes the status bar, which is added back. For example, currentTop
        // 400, image y 300 and status bar 72 give 172.
        animationTranslateOffsets = Math.round(currentTop - imageLocation[1] + UIHelper.getStatusBarHeight());
    }

    protected boolean isAppearingAvailable() {
        // Appearing and disappearing exclude each other, so a back press or tap during the appear
        // animation is ignored.
        return !isAppearing && !isDisappearing;
    }

    protected boolean isDisappearingAvailable() {
        return !isAppearing && !isDisappearing;
    }

    protected void animateAppearingContainerWithImage() {
        if (isAppearingAvailable()) {
            isAppearing = true;

            // Scaling by 1 / factScaleCoefficient shrinks the fitted image back to the recommended
            // size, for example 1080 / 1.35 = 800, as the animation's start frame.
            ivImage.setScaleX(1 / factScaleCoefficient);
            ivImage.setScaleY(1 / factScaleCoefficient);

            // Measured before the translation is set, while the image still sits at its laid-out
            // place.
            initAnimationTranslationOffsets();

            ivImage.setTranslationY(animationTranslateOffsets);

            ivImage.setVisibility(View.VISIBLE);
            vgContainer.setVisibility(View.VISIBLE);
            // The three animations share one duration, and only the container's carries the end
            // listener that clears isAppearing.
            AnimationHelper.animateToBaseSize(
                    ivImage,
                    getBaseAppearAnimationDuration(),
                    null);
            AnimationHelper.animateToBasePosition(
                    ivImage,
                    getBaseAppearAnimationDuration(),
                    null);
            AnimationHelper.animateBackgroundFromTransparentToBlack(
                    vgContainer,
                    getBaseAppearAnimationDuration(),
                    getContainerAppearingListener());
        }
    }

    protected void animateContainerWithImageDisappearing() {
        if (isDisappearingAvailable()) {
            isDisappearing = true;

            // Reverses the appear motion by moving the image back by the stored offset while it
            // shrinks to the recommended size.
            AnimationHelper.moveByY(ivImage, animationTranslateOffsets, getBaseAppearAnimationDuration());
            AnimationHelper.animateToSize(
                    ivImage,
                    getBaseAppearAnimationDuration(),
                    1 / factScaleCoefficient,
                    1 / factScaleCoefficient,
                    null);
            AnimationHelper.animateBackgroundFromBlackToTransparent(
                    vgContainer,
                    getBaseAppearAnimationDuration(),
                    getContainerDisappearingListener());
        }
    }

    protected OnAnimationEnd getContainerAppearingListener() {
        return new OnAnimationEnd() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onAppearingFinished();
                // Clearing the flag only after the animation ends keeps the disappear animation
                // blocked until then.
                isAppearing = false;
            }
        };
    }

    protected OnAnimationEnd getContainerDisappearingListener() {
        return new OnAnimationEnd() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isDisappearing = false;
                // Skips the exit if the fragment was removed or detached while the animation ran.
                if (isAdded() && mCallback != null) {
                    mCallback.exitFromArticleFragment();
                }
            }
        };
    }
}
