package me.dwnld.controllers;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import me.dwnld.App;
import me.dwnld.ImageFetcher;
import me.dwnld.R;
import me.dwnld.analytics.AnalyticsApp;
import me.dwnld.audioplayback.AudioPlayerStateHolder;
import me.dwnld.audioplayback.AudioWebPlayerActivity;
import me.dwnld.core.network.objects.article_elements.AudioElement;
import me.dwnld.core.network.objects.article_elements.ConstructedArticle;

/**
 * An object for handling audio widgets
 * 
 */
public class AudioWidgetController {
	/**
	 * Type names are matched against AudioElement.getSoundType() ignoring case. A null sound type
	 * throws wherever it is compared.
	 */
	private static final String ITUNES = "itunes";

	private static final String DIRECT_AUDIO = "direct_audio";

	private static final String SOUND_CLOUD = "sound_cloud";

	private static final String TRACKS = "tracks/";

	@BindView(R.id.tv_title) TextView title;
	@BindView(R.id.tv_name) TextView name;
	@BindView(R.id.iv_image) ImageView image;
	@BindView(R.id.iv_play) ImageView playButton;
	@BindView(R.id.iv_sound_logo) ImageView soundLogo;

	private AudioWidgetControllerCallback audioWigetControllerCallback;

	/**
	 * Constructor
	 * 
	 * @param mainView
	 *            The main widget view
	 */
	public AudioWidgetController(View mainView, AudioWidgetControllerCallback audioWigetControllerCallback) {
		ButterKnife.bind(this, mainView);
		this.audioWigetControllerCallback = audioWigetControllerCallback;
	}

	/**
	 * Initialize the audio views
	 * 
	 * @param audioElement
	 *            The audio element to use for the controls
	 */
	public void init(final AudioElement audioElement, final ConstructedArticle constructedArticle) {

		updateDrawableState(audioElement);

		ImageFetcher.displayRawImage(audioElement.getSoundImage(), image);
		title.setText(audioElement.getCreatorName());
		name.setText(audioElement.getSoundTitle());
		// The logo is shown only for SoundCloud items and hidden, with no space kept, for every
		// other type.
		soundLogo.setVisibility(audioElement.getSoundType().equalsIgnoreCase(SOUND_CLOUD) ? View.VISIBLE : View.GONE);

		playButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AnalyticsApp.getInstance()
						.trackAudioArticleClicked(
								constructedArticle,
								audioElement.getSoundStreamingUrl());

				AnalyticsApp.getInstance().audioPlayerDidPlayResource(audioElement);
				ImageFetcher.displayRawImage("drawable://2130837761", playButton);
				ArrayList<AudioElement> audioStreams = new ArrayList<>();
				// The list keeps the article's order and holds every non-SoundCloud element,
				// including the clicked one when it is direct audio or iTunes.
				for (AudioElement nonSoundCloud : constructedArticle.getAudioElements()) {
					if (!nonSoundCloud.getSoundType().equalsIgnoreCase(SOUND_CLOUD)) {
						audioStreams.add(nonSoundCloud);
					}
				}

				// AudioService
				if (audioElement.getSoundType().equalsIgnoreCase(DIRECT_AUDIO) || audioElement.getSoundType().equalsIgnoreCase(ITUNES)) {
					ImageFetcher.displayRawImage("drawable://2130837761", playButton);
					audioWigetControllerCallback.onAudioItemPlayClicked(audioElement, audioStreams);
					// SoundCloud audio is excluded from the list passed on, since it is played
					// in the web player activity instead.
				}
				else if (audioElement.getSoundType().equalsIgnoreCase(SOUND_CLOUD)) {
					// Types other than direct audio, iTunes and SoundCloud get only the analytics
					// calls and the icon change on click.
					Intent audioPlayerIntent = new Intent(v.getContext(), AudioWebPlayerActivity.class);
					audioPlayerIntent.putExtra("AUDIO_HTML", getHtmlForSouncloud(audioElement.getSoundStreamingUrl()));
					audioPlayerIntent.putExtra("AUDIO_TITLE", audioElement.getSoundTitle());
					v.getContext().startActivity(audioPlayerIntent);

					//send a broadcast to stop all audio playing through AudioService.
					Intent intent = new Intent("STOP_BROADCAST");
					v.getContext().sendBroadcast(intent);

				}


			}
		});

	}

	/**
	 * Updates the drawable state based on the current audio player state
	 */
	private void updateDrawableState(AudioElement audioElement) {
		// Chooses the icon by whether this element equals the one in the shared player state, so
		// redrawing the widget reflects what is playing.
		if (audioElement.equals(AudioPlayerStateHolder.getAudioPlayerState().getAudioElement())) {
			ImageFetcher.displayRawImage("drawable://2130837761", playButton);
		} else {
			ImageFetcher.displayRawImage("drawable://2130837762", playButton);
		}

	}

	/**
	 * Builds an html string embedding the SoundCloud web player for the track id taken from the
	 * given streaming URL, to be sent to the web player activity.
	 * 
	 * @param soundStreamingUrl
	 *            The sound cloud url
	 * @return The html
	 */
	private String getHtmlForSouncloud(String soundStreamingUrl) {

		// The iframe is as tall as the screen height reported by App and as wide as its container.
		int screenHeight = App.getInstance().getScreenHeight();
		String html = "" +
				"<iframe width=\"100%\" height=" + screenHeight + " scrolling=\"no\" frameborder=\"no\"\n" +
				"  src=\"https://w.soundcloud.com/player/?url=https%3A//api.soundcloud.com/tracks/"
				+ extractTrackId(soundStreamingUrl)
				+ "&amp;auto_play=false&amp;hide_related=false&amp;show_comments=true&amp;show_user=true&amp;show_reposts=false&amp;visual=true\""
				+ "\n  ></iframe>";
		return html;
	}

	/**
	 * Returns the track id from the user entered soundcloud streaming URL
	 * 
	 * @param soundStreamingUrl
	 *            The url
	 * @return The track id
	 */
	private String extractTrackId(String soundStreamingUrl) {
		// If "tracks/" is missing, indexOf gives -1 and extraction starts at index 6 (-1 + 7), not
		// at the start of the string.
		int indexOfTracks = soundStreamingUrl.indexOf(TRACKS);
		int extractStartIndex = indexOfTracks + TRACKS.length();
		return extractTrackId(soundStreamingUrl, extractStartIndex);
	}

	/**
	 * Extracts the track id
	 * 
	 * @param streamUrl
	 *            The stream url entered by the user
	 * @param startIndex
	 *            the position where starting
	 * @return the track id
	 */
	private String extractTrackId(String streamUrl, int startIndex) {

		// Returns the characters from startIndex up to the next '/' or '?' or the end. For example,
		// ".../tracks/123/stream" gives "123" and ".../tracks/123?a=1" gives "123". It returns
		// an empty string when startIndex is at the end or on a '/' or '?'.
		char[] trackStringBufffer = streamUrl.toCharArray();

		StringBuffer tempTrackIdBuffer = new StringBuffer("");

		// code to get the id for soundcloud
		for (int i = startIndex; i < trackStringBufffer.length; i++) {

			if (trackStringBufffer[i] != '/' && trackStringBufffer[i] != '?') {
				tempTrackIdBuffer.append(trackStringBufffer[i]);

			} else {
				return tempTrackIdBuffer.toString();
			}
		}
		return tempTrackIdBuffer.toString();
	}

	public interface AudioWidgetControllerCallback {
		void onAudioItemPlayClicked(AudioElement audioElement, ArrayList<AudioElement> audioStreams);
	}
}
