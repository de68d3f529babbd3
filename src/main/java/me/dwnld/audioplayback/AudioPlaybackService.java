/*
 * Plays a playlist of AudioElement streams through a single MediaPlayer, driven by broadcast
 * actions that arrive from the service's own notification buttons and from other senders.
 * onStartCommand takes the playlist and current element from the intent, resets the player and
 * prepares it asynchronously. onPrepared then starts playback, updates AudioPlayerStateHolder,
 * posts RxBus events, shows the notification and starts a one-second progress loop. Completion
 * advances to the next track. Moving past either end of the list, a player error, task removal or
 * destroy all lead to stopPlayback, which releases the player, unregisters the receiver and
 * cancels notifications. Album art arrives later through the ImageLoadingListener callbacks.
 */
package me.dwnld.audioplayback;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

import me.dwnld.ImageFetcher;
import me.dwnld.R;
import me.dwnld.RxBus;
import me.dwnld.core.network.objects.article_elements.AudioElement;
import me.dwnld.utils.DLog;

/**
 * This is a service implementation that will use {@link MediaPlayer} internally
 * to play streams for various Audio Articles present in the application.
 */
public class AudioPlaybackService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, ImageLoadingListener {

    public static final String TAG = AudioPlaybackService.class.getSimpleName();

    public static final String AUDIO_PLAYLIST_EXTRA = "AUDIO_PLAYLIST_EXTRA";

    public static final String PLAY_BROADCAST = "BROADCAST_PLAYER_PLAY";
    public static final String PAUSE_BROADCAST = "BROADCAST_PLAYER_PAUSE";
    public static final String STOP_BROADCAST = "STOP_BROADCAST";
    public static final String NEXT_BROADCAST = "NEXT_BROADCAST";
    public static final String PREVIOUS_BROADCAST = "PREVIOUS_BROADCAST";
    public static final String SEEK_BROADCAST = "SEEK_BROADCAST";
    public static final String SEEK_BROADCAST_PROGRESS_INTENT_EXTRA = "SEEK_BROADCAST_PROGRESS_INTENT_EXTRA";
    public static final String SELECT_SONG_BROADCAST = "SELECT_SONG_BROADCAST";
    public static final String SELECT_SONG_BROADCAST_INTENT_EXTRA = "SELECT_SONG_BROADCAST_INTENT_EXTRA";
    public static final String CURRENT_AUDIO_ELEMENT = "CURRENT_AUDIO_ELEMENT";
    public static final String INTERMEDIATE_STATE = "INTERMEDIATE_STATE";

    /**
     * Every action the receiver reacts to; all are added to the intent filter in onCreate.
     */
    private static final String[] PLAYER_BROADCASTS = {
            PLAY_BROADCAST, PAUSE_BROADCAST, STOP_BROADCAST, NEXT_BROADCAST, PREVIOUS_BROADCAST
            , SEEK_BROADCAST, SELECT_SONG_BROADCAST, INTERMEDIATE_STATE};

    static final int NOTIFICATION_ID = 34704;
    static final int NOTIFICATION_BROADCAST_REQ_CODE = 1;
    /**
     * Rebuilt on every notification build, so it holds the most recently built view, which is the
     * expanded one because bigContentView is built last.
     */
    RemoteViews mAudioPlaybackNotificationView;
    /**
     * Last album art delivered to onLoadingComplete, reused by the pause and resume notification
     * updates; it stays null until the first load completes, so those updates then show no art.
     */
    Bitmap mTempBitmap;
    /**
     * Set by stopMediaTemporary so repeated INTERMEDIATE_STATE broadcasts pause only once; cleared
     * in onPrepared when the next track is ready.
     */
    boolean mMediaTempState = false;

    private MediaPlayer mMediaPlayer;
    private AudioElement mCurrentAudioStream;
    private IntentFilter mAudioPlaybackIntentFilter;
    private NotificationManager mNotificationManager;

    private BroadcastReceiver mAudioPlaybackBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            String action = intent.getAction();
            // Play and pause share one toggle, so the notification button can always send
            // PLAY_BROADCAST whatever the current state.
            if (action.equalsIgnoreCase(PAUSE_BROADCAST) || action.equalsIgnoreCase(PLAY_BROADCAST)) {
                pauseResumePlayback();
            } else if (action.equalsIgnoreCase(STOP_BROADCAST)) {
                stopPlayback();
            } else if (action.equalsIgnoreCase(NEXT_BROADCAST)) {
                playNextOrPreviousSong(false);
            } else if (action.equalsIgnoreCase(PREVIOUS_BROADCAST)) {
                playNextOrPreviousSong(true);
            } else if (action.equalsIgnoreCase(SEEK_BROADCAST)) {
                // A missing extra falls back to 0: a seek to the start, or selection of the first
                // track.
                int mediaPlayerNewPos = intent.getIntExtra(SEEK_BROADCAST_PROGRESS_INTENT_EXTRA, 0);
                moveMediaPosTo(mediaPlayerNewPos);
            } else if (action.equalsIgnoreCase(SELECT_SONG_BROADCAST)) {
                int trackSelected = intent.getIntExtra(SELECT_SONG_BROADCAST_INTENT_EXTRA, 0);
                playSelectedTrack(trackSelected);
            } else if (action.equalsIgnoreCase(INTERMEDIATE_STATE)) {
                stopMediaTemporary();
            }

        }
    };
    /**
     * Position recorded on pause and sought to before resuming; 0 means no seek, and onPrepared
     * resets it for each new track.
     */
    private int mPausePosition = 0;
    /**
     * False from every reset until onPrepared, so a resume request arriving while a track is still
     * preparing does not call start().
     */
    private boolean mIsPrepared = false;
    /**
     * Moved by next, previous or selection before the range check; a value outside the playlist
     * ends in stopPlayback.
     */
    private int mCurrentTrackPosition = 0;
    private ArrayList<AudioElement> mAudioStreams = new ArrayList<>();
    private final IBinder mAudioServiceBinder = new AudioBinder();

    /**
     * Bound to the main looper, so progress events are posted from the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Runnable class which will update the playback progress every second using {@link #mHandler}
     *
     * {@link AudioProgressEvent} is posted for this event to update the UI
     */
    private Runnable mProgressUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            // The loop ends by itself once the player is released or not playing; onPrepared and
            // pauseResumePlayback restart it after removing any pending run, so two loops never
            // overlap.
            if (mMediaPlayer != null && mMediaPlayer.isPlaying() && mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                // Carries current position and duration in milliseconds together with the current
                // element's index in the playlist.
                RxBus.getInstance().post(new AudioProgressEvent(mMediaPlayer.getCurrentPosition(), mMediaPlayer
                        .getDuration(), mAudioStreams.indexOf(mCurrentAudioStream)));
                mHandler.postDelayed(mProgressUpdateRunnable, 1000);
            }
        }
    };


    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mAudioPlaybackIntentFilter = new IntentFilter();
        for (String broadCastAction : PLAYER_BROADCASTS) {
            mAudioPlaybackIntentFilter.addAction(broadCastAction);
        }
        registerReceiver(mAudioPlaybackBroadcastReceiver, mAudioPlaybackIntentFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mAudioStreams.clear();
        // The playlist is replaced on every start command and shared with AudioPlayerStateHolder,
        // so other readers see the same list.
        mAudioStreams = intent.getParcelableArrayListExtra(AUDIO_PLAYLIST_EXTRA);
        AudioPlayerStateHolder.getAudioPlayerState().setAudioStreams(mAudioStreams);
        mCurrentAudioStream = intent.getParcelableExtra(CURRENT_AUDIO_ELEMENT);
        // reset returns the player to the idle state, which setDataSource requires even when a
        // previous track is playing.
        mMediaPlayer.reset();
        mIsPrepared = false;
        try {
            mCurrentTrackPosition = mAudioStreams.indexOf(mCurrentAudioStream);
            // An element not found in the list falls back to index 0, but the data source is still
            // the current element's own URL.
            if (mCurrentTrackPosition == -1) {
                mCurrentTrackPosition = 0;
            }
            mMediaPlayer.setDataSource(mCurrentAudioStream.getSoundStreamingUrl());
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            DLog.logException(TAG, e);
            stopSelf();

        }

        // START_NOT_STICKY: the system does not recreate the service after killing it unless new
        // start intents are pending.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mAudioServiceBinder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPlayback();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        stopPlayback();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // After the last track the index reaches the list size, so playNextOrPreviousSong ends
        // playback.
        playNextOrPreviousSong(false);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        stopPlayback();
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion, which would try to advance on a released player.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mMediaTempState = false;
        // Marks the player as startable, so pauseResumePlayback may resume it.
        mIsPrepared = true;
        mPausePosition = 0;
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
        AudioPlayerStateHolder.getAudioPlayerState().setAudioElement(mCurrentAudioStream);
        RxBus.getInstance().post(new AudioPlayerEvents(mCurrentAudioStream));
        showInitialNotification();
        // The first progress event for a track carries only its duration, before the periodic
        // position updates begin.
        RxBus.getInstance().post(new AudioProgressEvent(mMediaPlayer.getDuration(), true));
        // Removing first guarantees a single progress loop even if a previous track's loop is
        // still scheduled.
        mHandler.removeCallbacks(mProgressUpdateRunnable);
        mHandler.postDelayed(mProgressUpdateRunnable, 1000);
    }

    /**
     * This will pause or resume the playback
     */
    private void pauseResumePlayback() {
        if (mMediaPlayer != null) {
            //Pause if playing or resume if else.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                RxBus.getInstance().post(new AudioPlayerEvents(true, mCurrentAudioStream));
                pausePlaybackNotificationUpdate();
                // Read after pause, so the recorded position is exactly where playback stopped.
                mPausePosition = mMediaPlayer.getCurrentPosition();
            } else if (mIsPrepared) {
                // A recorded position of 0 skips the seek, so resuming from the very start simply
                // calls start().
                if (mPausePosition != 0) {
                    mMediaPlayer.seekTo(mPausePosition);
                }
                mMediaPlayer.start();
                RxBus.getInstance().post(new AudioPlayerEvents(mCurrentAudioStream));
                resumePlaybackNotificationUpdate();
            }
            // Rescheduled on pause as well; the runnable then finds the player not playing and
            // stops without posting.
            mHandler.removeCallbacks(mProgressUpdateRunnable);
            mHandler.postDelayed(mProgressUpdateRunnable, 1000);
        }
    }

    /**
     * This will set the seek position of mediaPlayer
     */
    private void moveMediaPosTo(int currProgress) {
        // The progress value is passed straight through as a millisecond position.
        mMediaPlayer.seekTo(currProgress);
    }

    private void stopMediaTemporary() {
        // Only pauses; mIsPrepared is left true, so a later play or pause broadcast can resume the
        // same track.
        if (!mMediaTempState) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
            mMediaTempState = true;
        }
    }

    /**
     * This will stop the playback and unregister all the broadcast receivers and
     * stop the service
     */
    private void stopPlayback() {
        // Events and state purge run on every call, because stopPlayback can run twice: once
        // directly and again from onDestroy after stopSelf.
        RxBus.getInstance().post(new AudioProgressEvent(true));
        RxBus.getInstance().post(new AudioPlayerEvents(true));
        AudioPlayerStateHolder.getAudioPlayerState().purgeState();
        if (mMediaPlayer != null) {
            // stop() throws in the error state that onError reports; release() needs no stop.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            // Nulling the field makes a second call skip the player block, and it lets
            // onLoadingComplete tell that playback has ended.
            mMediaPlayer = null;
            stopSelf();
        }

        try {
            // Unregistering twice throws IllegalArgumentException, which the catch absorbs on the
            // second call.
            unregisterReceiver(mAudioPlaybackBroadcastReceiver);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "mAudioPlaybackBroadcastReceiver is already un-registered, not logging this exception");
        }

        if (mNotificationManager != null) {
            mNotificationManager.cancelAll();
        }

    }

    /**
     * This will set the next or previous song to the media stream
     *
     * @param previous {@link Boolean#TRUE} if previous song needs to be played else playback of next song
     */
    private void playNextOrPreviousSong(boolean previous) {
        if (previous) {
            // With 3 tracks at index 2, next gives 3, which fails the check below and stops
            // playback; previous at index 0 gives -1 with the same result.
            mCurrentTrackPosition -= 1;
        } else {
            mCurrentTrackPosition += 1;
        }
        if (mCurrentTrackPosition < mAudioStreams.size() && mCurrentTrackPosition >= 0) {
            mCurrentAudioStream = mAudioStreams.get(mCurrentTrackPosition);
            String nextStream = mCurrentAudioStream.getSoundStreamingUrl();
            try {
                // stop() only when playing; reset() alone is enough to reach the idle state that
                // setDataSource requires.
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
                mMediaPlayer.reset();
                mIsPrepared = false;
                mMediaPlayer.setDataSource(nextStream);
                // Shown before the asynchronous prepare, so the notification reflects the new
                // track while it buffers.
                showLoadingNotification();
                mMediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                DLog.logException(TAG, e);
                stopSelf();
            }
        } else {
            stopPlayback();
        }
    }

    /**
     * This will set the selected track to the media stream
     */
    private void playSelectedTrack(int position) {
        // An out-of-range selection stops the whole playback rather than being ignored.
        mCurrentTrackPosition = position;
        if (mCurrentTrackPosition < mAudioStreams.size() && mCurrentTrackPosition >= 0) {
            mCurrentAudioStream = mAudioStreams.get(mCurrentTrackPosition);
            String nextStream = mCurrentAudioStream.getSoundStreamingUrl();
            try {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
                mMediaPlayer.reset();
                mIsPrepared = false;
                mMediaPlayer.setDataSource(nextStream);
                showLoadingNotification();
                mMediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                DLog.logException(TAG, e);
                stopSelf();
            }
        } else {
            stopPlayback();
        }
    }

    /**
     * This is a utility function to generate a broadcast Pending Intent for the given action.
     * The pending intent will be used in {@link android.app.Notification}
     *
     * @return The generated Pending intent
     */
    private PendingIntent getPendingIntentForAction(String actionBroadcast) {
        Intent pendingIntent = new Intent(actionBroadcast);
        // FLAG_UPDATE_CURRENT keeps any earlier PendingIntent for the same action valid and
        // updates it.
        return PendingIntent.getBroadcast(this, NOTIFICATION_BROADCAST_REQ_CODE, pendingIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * This will generate and return the {@link RemoteViews} for the Audio player.
     * Used in {@link android.app.Notification} for displaying the audio playback information
     */
    private RemoteViews getAudioPlaybackNotificationView(Bitmap currentAlbumArt, boolean isPaused, boolean large) {
        mAudioPlaybackNotificationView = new RemoteViews(getPackageName(), large ? R.layout
                .audio_player_notification_expanded : R.layout.audio_player_notification);
        // Title and artist come from mCurrentTrackPosition; an empty playlist shows "Untitled" and
        // no artist.
        mAudioPlaybackNotificationView.setTextViewText(R.id.songName, mAudioStreams
                .size() > 0 ? mAudioStreams.get(mCurrentTrackPosition).getSoundTitle() : "Untitled");

        // Only the expanded layout shows the artist name.
        if(large) {
            mAudioPlaybackNotificationView.setTextViewText(R.id.artistName, mAudioStreams
                    .size() > 0 ? mAudioStreams.get(mCurrentTrackPosition).getCreatorName() : "");
        }
        mAudioPlaybackNotificationView.setImageViewBitmap(R.id.albumArtImage, currentAlbumArt);
        if (isPaused) {
            mAudioPlaybackNotificationView.setImageViewResource(R.id.playPauseSongButton, R.drawable.ic_play_playback);
        } else {
            mAudioPlaybackNotificationView.setImageViewResource(R.id.playPauseSongButton, R.drawable
                    .ic_pause_playback_new);
        }

        mAudioPlaybackNotificationView.setOnClickPendingIntent(R.id.cancelPlaybackButton, getPendingIntentForAction
                (STOP_BROADCAST));
        mAudioPlaybackNotificationView.setOnClickPendingIntent(R.id.previousSongButton, getPendingIntentForAction
                (PREVIOUS_BROADCAST));
        mAudioPlaybackNotificationView.setOnClickPendingIntent(R.id.nextSongButton, getPendingIntentForAction
                (NEXT_BROADCAST));
        // The play and pause button always sends PLAY_BROADCAST; the receiver treats it as a
        // toggle.
        mAudioPlaybackNotificationView.setOnClickPendingIntent(R.id.playPauseSongButton, getPendingIntentForAction
                (PLAY_BROADCAST));

        return mAudioPlaybackNotificationView;
    }

    /**
     * Utility method to build the playback {@link Notification}
     */
    private Notification getAudioNotificationBuilder(Bitmap notificationImageBitmap, boolean isPaused) {
        RemoteViews audioPlaybackNotificationView = getAudioPlaybackNotificationView(notificationImageBitmap,
                isPaused, false);
        Intent audioNotificationIntent = new Intent(this, AudioPlayerActivity.class);
        // Tapping the notification opens AudioPlayerActivity, but only when the state holder has
        // both an element and a non-empty playlist.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, audioNotificationIntent, 0);
        Notification.Builder audioNotificationBuilder = new Notification.Builder(this)
                .setAutoCancel(false)
                .setContent(audioPlaybackNotificationView)
                .setSmallIcon(R.drawable.push_icon)
                .setLargeIcon(notificationImageBitmap)
                .setOngoing(true);
        if ((AudioPlayerStateHolder.getAudioPlayerState().getAudioElement() != null) &&
                AudioPlayerStateHolder.getAudioPlayerState().getAudioStreams().size() > 0) {
            audioNotificationBuilder.setContentIntent(contentIntent);
        }
        Notification notification = audioNotificationBuilder.build();
        // Content views are assigned directly after build(): the compact view as contentView and a
        // second, large view as bigContentView.
        notification.contentView = audioPlaybackNotificationView;
        notification.bigContentView = getAudioPlaybackNotificationView(notificationImageBitmap,
                isPaused, true);
        return notification;

    }

    /**
     * This will show the notification without album art while a track is being prepared.
     */
    private void showLoadingNotification() {
        // Passes no bitmap, so art from the previous track is not shown while the new one
        // prepares.
        mNotificationManager.notify(NOTIFICATION_ID, getAudioNotificationBuilder(null, false));
    }

    /**
     * This will show the notification without album art and request the album art bitmap
     * through {@link ImageFetcher}; the notification is updated once it is loaded.
     */
    private void showInitialNotification() {
        mNotificationManager.notify(NOTIFICATION_ID, getAudioNotificationBuilder(null, false));
        // Completion arrives in onLoadingComplete, which caches the bitmap and reposts this
        // notification with it.
        ImageFetcher.loadBitmap(mCurrentAudioStream.getSoundImage(), this);
    }

    /**
     * This will be updated with actual Image Bitmap got from
     * {@link ImageLoadingListener#onLoadingComplete(String, View, android.graphics.Bitmap)} method
     */
    private void updateNotification(Bitmap loadedBitmap) {
        // Always draws the pause icon, since art arrives only after onPrepared has started
        // playback.
        mNotificationManager.notify(NOTIFICATION_ID, getAudioNotificationBuilder(loadedBitmap, false));
    }

    /**
     * This will be called when playback is paused to update the action icon
     * from pause to play.
     */
    private void pausePlaybackNotificationUpdate() {
        mNotificationManager.notify(NOTIFICATION_ID, getAudioNotificationBuilder(mTempBitmap, true));
    }

    /**
     * This will be called when playback is resumed to update the action icon
     * from play to pause
     *
     * Reuses the bitmap retrieved during initial notification
     */
    private void resumePlaybackNotificationUpdate() {
        mNotificationManager.notify(NOTIFICATION_ID, getAudioNotificationBuilder(mTempBitmap, false));
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        Log.d(TAG, "Image Loading Started");
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        Log.e(TAG, "Failed Loading" + failReason.toString());
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        Log.d(TAG, "Image Loading Completed from URL=" + imageUri);
        // Cached even after stop, so later pause and resume updates can reuse it without fetching
        // again.
        mTempBitmap = loadedImage;
        // Skips the update once stopPlayback has released the player, so the cancelled
        // notification is not posted again.
        if (mMediaPlayer != null) {
            updateNotification(loadedImage);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        Log.e(TAG, "Image Loading Cancelled");
    }

    /**
     * The Binder binding the {@link android.app.Service} with the {@link android.app.Activity}
     */
    public class AudioBinder extends Binder {
        /**
         * Bound clients get the service instance itself and can call its public members directly.
         */
        public AudioPlaybackService getAudioPlaybackServiceInstance() {
            return AudioPlaybackService.this;
        }
    }
}
