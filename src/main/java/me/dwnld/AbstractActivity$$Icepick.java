/*
 * Saves and restores AbstractActivity's two @State fields in a Bundle, with each key made from the
 * helper's class-name prefix plus the field name. save writes the superclass's entries first, and
 * restore returns at once when the bundle is null.
 */
package me.dwnld;

import android.os.Bundle;

import icepick.Injector;

import me.dwnld.events.DeprecatedApiEvent;

@SuppressWarnings("unchecked")
public class AbstractActivity$$Icepick<T extends AbstractActivity> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("me.dwnld.AbstractActivity$$Icepick.");

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.mIsDeprecatedDialogShown = H.getBoolean(state, "mIsDeprecatedDialogShown");
    target.mDeprecatedApiEvent = H.getParcelable(state, "mDeprecatedApiEvent");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "mIsDeprecatedDialogShown", target.mIsDeprecatedDialogShown);
    H.putParcelable(state, "mDeprecatedApiEvent", target.mDeprecatedApiEvent);
  }
}
