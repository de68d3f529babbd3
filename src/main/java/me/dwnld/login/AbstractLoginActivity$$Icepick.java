/*
 * Copies the four login-attempt fields of an AbstractLoginActivity into a Bundle and back, under
 * keys prefixed with the class-name string given to the Injector.Helper. It chains to the parent
 * helper so the parent's fields are saved and restored too.
 */
package me.dwnld.login;

import android.os.Bundle;

import icepick.Injector;

import me.dwnld.AbstractActivity$$Icepick;

public class AbstractLoginActivity$$Icepick<T extends AbstractLoginActivity> extends AbstractActivity$$Icepick<T> {
  private static final Injector.Helper H = new Injector.Helper("me.dwnld.login.AbstractLoginActivity$$Icepick.");
  @Override public void restore(T target, Bundle state) {
    // A null bundle restores nothing, including the parent's fields. Save, by contrast, writes the
    // parent's fields first.
    if (state == null) return;
    target.mUserAttemptedLogin = H.getBoolean(state, "mUserAttemptedLogin");
    target.mUserAttemptedLoginEmail = H.getString(state, "mUserAttemptedLoginEmail");
    target.mUserAttemptedLoginPassword = H.getString(state, "mUserAttemptedLoginPassword");
    target.mUserAttemptedLoginPartnerId = H.getString(state, "mUserAttemptedLoginPartnerId");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "mUserAttemptedLogin", target.mUserAttemptedLogin);
    H.putString(state, "mUserAttemptedLoginEmail", target.mUserAttemptedLoginEmail);
    H.putString(state, "mUserAttemptedLoginPassword", target.mUserAttemptedLoginPassword);
    H.putString(state, "mUserAttemptedLoginPartnerId", target.mUserAttemptedLoginPartnerId);
  }
}
