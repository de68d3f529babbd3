/*
 * Saves and restores the activity's embed HTML and extracted audio URL through a Bundle, alongside
 * whatever the parent class handles.
 */
package me.dwnld.audioplayback;

import android.os.Bundle;

import icepick.Injector;

import me.dwnld.AbstractActivity$$Icepick;

public class AudioWebPlayerActivity$$Icepick<T extends AudioWebPlayerActivity> extends AbstractActivity$$Icepick<T> {
  private static final Injector.Helper H = new Injector.Helper("me.dwnld.audioplayback.AudioWebPlayerActivity$$Icepick.");
  @Override public void restore(T target, Bundle state) {
    // A null bundle means there is nothing to restore, so the fields keep their current values and
    // the parent restore is skipped as well.
    if (state == null) return;
    target.mAudiohtml = H.getString(state, "mAudiohtml");
    target.mAudioUrl = H.getString(state, "mAudioUrl");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "mAudiohtml", target.mAudiohtml);
    H.putString(state, "mAudioUrl", target.mAudioUrl);
  }
}
