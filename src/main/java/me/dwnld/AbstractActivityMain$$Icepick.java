/*
 * Saves and restores the activity's parseSubscribed flag through a Bundle, chaining to the parent
 * helper so inherited fields are handled too; restore does nothing when the bundle is null.
 */
package me.dwnld;

import android.os.Bundle;

import icepick.Injector;

public class AbstractActivityMain$$Icepick<T extends AbstractActivityMain> extends AbstractArticleOwnerActivity$$Icepick<T> {
  private static final Injector.Helper H = new Injector.Helper("me.dwnld.AbstractActivityMain$$Icepick.");
  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.parseSubscribed = H.getBoolean(state, "parseSubscribed");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "parseSubscribed", target.parseSubscribed);
  }
}
