/*
 * Full-screen dialog fragment for one article image with a title, built on the animated-thumbnail
 * parent. instance packs the image block together with size and offset values into the arguments,
 * and onCreate reads it back to set the inherited imageUrl and title. The title starts transparent
 * and fades in only after the container's appearing animation ends. That fade is what marks
 * appearing as finished. When disappearing is allowed, the title fades out before the parent's
 * disappearing animation runs.
 */
package me.dwnld.fragments;

import android.animation.Animator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import me.dwnld.R;
import me.dwnld.core.OnAnimationEnd;
import me.dwnld.core.view.article.ImageBlock;
import me.dwnld.utils.AnimationHelper;

public class FragmentArticleAnimatedImage extends FragmentArticleAnimatedThumbnail {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    protected ImageBlock imageBlock;

    /**
     * The key string for each argument is the enum constant's name.
     */
    protected enum ConcreteArguments {IMAGE_BLOCK}

    public static NavFragment instance(ImageBlock imageBlock, int width, int height, int realWidth, int realHeight, int offsetX, int offsetY) {
        final Bundle args = initImageBlockArguments(imageBlock, width, height, realWidth, realHeight, offsetX, offsetY);
        NavFragment fragment = new FragmentArticleAnimatedImage();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    protected static Bundle initImageBlockArguments(ImageBlock imageBlock, int width, int height, int realWidth, int realHeight, int offsetX, int offsetY) {
        final Bundle args = initCommonArguments(new Bundle(), width, height, realWidth, realHeight, offsetX, offsetY);
        args.putSerializable(ConcreteArguments.IMAGE_BLOCK.toString(), imageBlock);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments built by instance or initImageBlockArguments; the block supplies both
        // the URL and the title used later.
        imageBlock = (ImageBlock) getArguments().getSerializable(ConcreteArguments.IMAGE_BLOCK.toString());
        imageUrl = imageBlock.getImageUrl();
        title = imageBlock.getTitle();
    }

    @Override
    protected void initOnCreateView(View view) {
        super.initOnCreateView(view);
        tvTitle.setText(title);
        // Visible but fully transparent, so the later fadeIn can animate alpha up from 0.
        tvTitle.setAlpha(0);
        tvTitle.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_fragment_article_image;
    }

    @Override
    protected void animateContainerWithImageDisappearing() {
        // The title fades only when disappearing is available; the parent's animation is started
        // either way.
        if (isDisappearingAvailable()) {
            AnimationHelper.fadeOut(tvTitle);
        }
        super.animateContainerWithImageDisappearing();
    }

    @Override
    protected OnAnimationEnd getContainerAppearingListener() {
        return new OnAnimationEnd() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // If the view is already unbound when the animation ends, nothing runs, so
                // onAppearingFinished is not called and isAppearing stays true.
                if (tvTitle != null) {
                    // A 300 ms fade; appearing is treated as finished only after it completes.
                    AnimationHelper.fadeIn(tvTitle, 300L, new OnAnimationEnd() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            onAppearingFinished();
                            isAppearing = false;
                        }
                    });
                }
            }
        };
    }
}
