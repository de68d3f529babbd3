/*
 * Plays an article video inside the animated-thumbnail fragment. instance packs the view geometry
 * through initCommonArguments along with the image and video URLs, and onCreate reads the URLs
 * back. The player, a VideoWidgetController, is built only once the appearing animation finishes,
 * and its view is added to the fragment's root. The fragment then forwards resume, pause and
 * destroy to it; until the player exists it is null and those forwards are skipped.
 */
package me.dwnld.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import me.dwnld.R;
import me.dwnld.controllers.VideoWidgetController;
import me.dwnld.core.view.article.VideoBlock;

public class ArticleVideoFragment extends FragmentArticleAnimatedThumbnail {

    private VideoWidgetController videoWidgetController;
    String videoUrl;

    public static NavFragment instance(VideoBlock videoBlock, final int videoWidth, final int videoHeight, final int currentLeft, final int currentTop) {
        Bundle args = initCommonArguments(new Bundle(), videoWidth, videoHeight, 0, 0, currentLeft, currentTop);
        // The keys are the enum constants' names, so instance and onCreate must use the same
        // constants.
        args.putString(ConcreteArguments.IMAGE_URL.toString(), videoBlock.getImageUrl());
        args.putString(ConcreteArguments.VIDEO_URL.toString(), videoBlock.getVideoUrl());
        ArticleVideoFragment fragment = new ArticleVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_fragment_article_video;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // imageUrl is inherited, not declared here.
        imageUrl = getArguments().getString(ConcreteArguments.IMAGE_URL.toString());
        videoUrl = getArguments().getString(ConcreteArguments.VIDEO_URL.toString());
    }

    @Override
    protected void onAppearingFinished() {
        super.onAppearingFinished();

        // The root view must be a ViewGroup, or the cast that adds the player's view throws.
        videoWidgetController = new VideoWidgetController(videoUrl, imageUrl, LayoutInflater.from(getActivity()), getActivity());
        ((ViewGroup) getView()).addView(videoWidgetController.getMainView());

        if (null != videoWidgetController) {
            videoWidgetController.onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (videoWidgetController != null) {
            videoWidgetController.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoWidgetController != null) {
            videoWidgetController.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (videoWidgetController != null) {
            // Destroyed together with the view and then nulled, so later onResume and onPause
            // calls skip it.
            videoWidgetController.onDestroy();
            videoWidgetController = null;
        }
    }

    protected enum ConcreteArguments {
        IMAGE_URL, VIDEO_URL
    }

}
