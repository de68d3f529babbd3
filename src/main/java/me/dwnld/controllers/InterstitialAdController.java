/*
 * Shows a publisher interstitial ad after a set number of articles or after a timer, but only when
 * the content gateway's ad options allow it. The owning screen calls onStartAdController when it
 * starts, onNewArticleShown for each article, and onStopAdController when it stops. Start posts
 * one delayed message and resets the article count; stop drops pending messages and resets the
 * count. Both paths end in displayInterstitial, which shows a ready ad or else starts loading one.
 * Frequency and unit id are static, so their setters affect every instance.
 */
package me.dwnld.controllers;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.lang.ref.WeakReference;

import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.objects.AdDisplayOptions;
import me.dwnld.utils.DLog;
import me.dwnld.utils.Utils;

public class InterstitialAdController {

  /**
   * Timer delay in milliseconds: 600000 ms is ten minutes after onStartAdController.
   */
  private static final int UPDATE_TIME = 600000;
  public static final String TAG = Utils.createLogTag(InterstitialAdController.class);
  /**
   * Articles per interstitial, 5 by default. It is shared by all instances and changed through
   * setUpdateNumber.
   */
  private static int UPDATE_NUMBER = 5;
  private static String interstitialUnitId;

  private final PublisherInterstitialAd mInterstitial;
  private final Handler mHandler;
  private final AdDisplayOptions adDisplayOptions;
  private final PublisherAdRequest mAdRequest;
  private int mCounter = 0;

  public static void setUpdateNumber(int updateNumber) {
    UPDATE_NUMBER = updateNumber;
    DLog.d(TAG, "article frequency: " + updateNumber);
  }

  public static void setInterstitialUnitId(String unitId) {
    interstitialUnitId = unitId;
  }

  /**
   * for start/stop triggering ad interstitialAd needs to invoke next methods: - onStartAdController when the
   * activity will be started - onStopAdController when the activity will be stopped - onNewArticleShown when a
   * new article is shown
   *
   * @param activityContext used to create the interstitial ad
   */
  public InterstitialAdController(Context activityContext) {
    PublisherAdRequest.Builder adRequestBuilder = new PublisherAdRequest.Builder();
    // Marks the emulator as a test device in the request built here.
    adRequestBuilder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);

    mInterstitial = new PublisherInterstitialAd(activityContext);
    // Options are fetched once per controller; when they are null, displayInterstitial skips the
    // ad entirely.
    adDisplayOptions = Gateway.content().adDisplayOptionsGet();
    mInterstitial.setAdListener(new AdListener() {
      @Override public void onAdLoaded() {
        DLog.i(TAG, "onAdLoaded");
      }

      @Override public void onAdFailedToLoad(int errorCode) {
        String failError = String.format("onAdFailedToLoad (%s)", getErrorReason(errorCode));
        DLog.i(TAG, failError);
      }

    });
    mAdRequest = adRequestBuilder.build();
    Log.e(InterstitialAdController.class.getSimpleName(), "" + mAdRequest.isTestDevice(activityContext));
    mHandler = new MyHandler(this);
  }

  public void onStartAdController() {
    // Only one message is posted, so each start fires displayInterstitial once through the timer
    // rather than repeatedly.
    mHandler.sendEmptyMessageDelayed(0, UPDATE_TIME);
    mCounter = 0;
    DLog.d(TAG, "onStartAdController");
  }

  public void onStopAdController() {
    if (mHandler != null) {
      mHandler.removeCallbacksAndMessages(null);
    }
    mCounter = 0;
    DLog.d(TAG, "onStopAdController");
  }

  public void onRestartAdController(){
    DLog.d(TAG, "onRestartAdController");
    // Stopping first clears any pending timer message, so a restart never leaves two timers
    // queued.
    onStopAdController();
    onStartAdController();
  }

  public void onNewArticleShown() {
    mCounter++;
    DLog.d(TAG, "onNewArticleShown" + mCounter + ", update_frequency= " + UPDATE_NUMBER + " articles");
    // With the default of 5, the fifth article since the last start or stop reaches
    // displayInterstitial.
    if (mCounter >= UPDATE_NUMBER) {
      displayInterstitial();
    }
  }

  public void displayInterstitial() {
    // Only when the ad options turn both ads and interstitials on, as the banner checks its own.
    if (adDisplayOptions != null && adDisplayOptions.isShowAds() && adDisplayOptions.isShowInterstitials()
        && !TextUtils.isEmpty(interstitialUnitId)) {
      // The unit is set once; a loaded ad shows, otherwise one is loaded for the next time.
      if (mInterstitial.getAdUnitId() == null) {
        mInterstitial.setAdUnitId(interstitialUnitId);
      }
      if (mInterstitial.isLoaded()) {
        mInterstitial.show();
      } else {
        mInterstitial.loadAd(mAdRequest);
      }
      return;
    }
    DLog.d(TAG, "not displaying interstitial - turned off or no interstitialAd unitID");
  }

  /**
   * Maps an ad load error code to short text for the log; codes other than the four listed give
   * "unknown reason".
   */
  private String getErrorReason(int errorCode) {
    String errorReason = "";
    switch (errorCode) {
      case PublisherAdRequest.ERROR_CODE_INTERNAL_ERROR:
        errorReason = "Internal error";
        break;
      case PublisherAdRequest.ERROR_CODE_INVALID_REQUEST:
        errorReason = "Invalid request";
        break;
      case PublisherAdRequest.ERROR_CODE_NETWORK_ERROR:
        errorReason = "Network Error";
        break;
      case PublisherAdRequest.ERROR_CODE_NO_FILL:
        errorReason = "No fill";
        break;
      default:
        errorReason = "unknown reason";
        break;
    }
    return errorReason;
  }


  /**
   * Runs the timer on the looper of the thread that built the controller. The weak reference lets
   * a queued message outlive the controller without keeping it reachable, and a cleared reference
   * turns the message into a no-op.
   */
  static class MyHandler extends Handler {
    final WeakReference<InterstitialAdController> wrActivity;

    public MyHandler(InterstitialAdController activity) {
      wrActivity = new WeakReference<InterstitialAdController>(activity);
    }

    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      InterstitialAdController activity = wrActivity.get();
      if (activity != null) {
        activity.displayInterstitial();
      }
    }
  }
}
