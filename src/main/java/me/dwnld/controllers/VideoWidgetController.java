/*
 * Builds the view for one video in an article and plays it either in a WebView or in a native
 * player, choosing by whether the URL text contains "youtube", "vimeo" or "vine". For those, the
 * view is a FrameLayout filled by a WebView that loads the URL. Otherwise an inflated layout shows
 * a thumbnail and play icon and starts the player on tap. onResume, onPause and onDestroy forward
 * to whichever player the constructor created.
 */
package me.dwnld.controllers;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import me.dwnld.ImageFetcher;
import me.dwnld.R;
import me.dwnld.utils.ArticleInflater;
import me.dwnld.utils.DLog;
import me.dwnld.view.VideoView;

/**
 * A controller for video widgets
 * 
 */
public class VideoWidgetController {
	private static final String TAG = VideoWidgetController.class.getSimpleName();

	static final String VIMEO_VIDEO = "vimeo";
	static final String YOUTUBE_VIDEO = "youtube";
	static final String VINE_VIDEO = "vine";

	private WebView webView;
	private VideoView videoView;
	/**
	 * The main view
	 */
	private View mainView;

	/**
	 * Constructor
	 * 
	 * @param videoUrl
	 * @param thumbnailUrl
	 * @param layoutInflater
	 */
	public VideoWidgetController(final String videoUrl, String thumbnailUrl, LayoutInflater layoutInflater, Activity activity) {
		if (videoUrl.contains(YOUTUBE_VIDEO) || videoUrl.contains(VIMEO_VIDEO) || videoUrl.contains(VINE_VIDEO)) {
			mainView = new FrameLayout(activity);
		} else {
			mainView = layoutInflater.inflate(R.layout.video_widget, null);
		}

		/* In case of youtube, vimeo or vine, play the video in a webview, else use the default video player */

		if (videoUrl.contains(YOUTUBE_VIDEO) || videoUrl.contains(VIMEO_VIDEO) || videoUrl.contains(VINE_VIDEO)) {
			webView = new WebView(activity);
			((ViewGroup) mainView).addView(webView);
			// addView has already given the WebView default layout params, so this is non-null and
			// can be widened to fill the frame.
			ViewGroup.LayoutParams lp = webView.getLayoutParams();
			lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
			webView.setLayoutParams(lp);

			ArticleInflater.setupWebViewForVideoPlaying(webView);

			webView.loadUrl(videoUrl);
		} else {

			// Views come from the inflated video_widget layout; the progress bar id is taken from
			// the me.dwnld.publisher R class.
			videoView = (VideoView) mainView.findViewById(R.id.videoPlayer);
			final ImageView ivPlay = (ImageView) mainView.findViewById(R.id.iv_play);
			final ImageView ivThumbnail = (ImageView) mainView.findViewById(R.id.iv_thumbnail);
			final ProgressBar progressBar = (ProgressBar) mainView.findViewById(me.dwnld.publisher.R.id.progressBar);

			MediaController mediaController = new MediaController(activity, mainView, videoView, false);
			ImageFetcher.displayImage(thumbnailUrl, ivThumbnail);

			videoView.setMediaController(mediaController);

			videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {
					// Once preparation finishes, the spinner and thumbnail are hidden so the video
					// surface shows.
					progressBar.setVisibility(View.GONE);
					ivThumbnail.setVisibility(View.GONE);
				}
			});

			videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					DLog.e(TAG, "Error Info WHAT=" + what + " EXTRA =" + extra);
					DLog.logException(TAG, new Exception("Error Info WHAT=" + what + " EXTRA =" + extra));
					progressBar.setVisibility(View.GONE);
					ivPlay.setVisibility(View.VISIBLE);
					Toast.makeText(getMainView().getContext(),
							getMainView().getResources().getString(R.string.error),
							Toast.LENGTH_SHORT).show();
					// Returning true marks the error as handled, so the player does not go on to
					// its completion callback. The play icon is shown again so the user can retry.
					return true;
				}
			});

			ivPlay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Loading starts only on tap, and the spinner replaces the play icon until
					// onPrepared or onError runs.
					progressBar.setVisibility(View.VISIBLE);
					ivPlay.setVisibility(View.GONE);

					videoView.setVideoPath(videoUrl);
					videoView.start();

				}
			});

		}
	}

	/**
	 * Gets the main view
	 * 
	 * @return The view
	 */
	public View getMainView() {
		return mainView;
	}

	/**
	 * Only the WebView is resumed. Each player field stays null unless its constructor branch
	 * created it.
	 */
	public void onResume() {
		if (webView != null) {
			webView.onResume();
		}
	}

	public void onPause() {
		if (webView != null) {
			webView.onPause();
		}

		if (videoView != null) {
			videoView.pause();
		}

	}

	public void onDestroy() {
		if (webView != null) {
			webView.destroy();
		}

		if (videoView != null) {
			videoView.stopPlayback();
		}
	}

}
