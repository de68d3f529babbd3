/*
 * Saves and restores SplashActivity's activityNotLaunched flag in a Bundle, chaining to the parent
 * helper for inherited state. Keys carry the class-name prefix given to the helper, so they don't
 * clash with parent keys.
 */
package me.dwnld;

import android.os.Bundle;

import icepick.Injector;

public class SplashActivity$$Icepick<T extends SplashActivity> extends AbstractActivity$$Icepick<T> {
    private static final Injector.Helper H = new Injector.Helper("me.dwnld.SplashActivity$$Icepick.");
    @Override public void restore(T target, Bundle state) {
    // A null bundle means a fresh start, so the field keeps its default false.
    if (state == null) {
      return;
    }
    target.activityNotLaunched = H.getBoolean(state, "activityNotLaunched");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "activityNotLaunched", target.activityNotLaunched);
  }
}
