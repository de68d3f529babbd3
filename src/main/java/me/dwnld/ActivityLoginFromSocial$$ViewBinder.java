/*
 * Binds each view field of the social login activity to the view with the matching id in the
 * source, and returns an unbinder that clears those same fields later. bind looks up every view
 * and casts it where the field is narrower than View, then hands back the InnerUnbinder made by
 * createUnbinder. That unbinder holds the target until its first unbind call nulls all ten fields,
 * and a second call throws.
 */
package me.dwnld;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.login.widget.LoginButton;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

public class ActivityLoginFromSocial$$ViewBinder<T extends ActivityLoginFromSocial> implements ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView with a description naming the field, so a layout
   * missing one of these ids fails here and names the field. Views are stored straight into the
   * activity's package-visible fields.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.twitter_login_button, "field 'twitterLoginButton'");
    target.twitterLoginButton = finder.<TwitterLoginButton>castView(view, R.id.twitter_login_button, "field 'twitterLoginButton'");
    view = finder.findRequiredView(source, R.id.iv_login, "field 'ivLoginLogo'");
    target.ivLoginLogo = finder.<ImageView>castView(view, R.id.iv_login, "field 'ivLoginLogo'");
    view = finder.findRequiredView(source, R.id.twitter_logout_button, "field 'twitterLogoutButton'");
    // twitterLogoutButton and notificationsContainer are declared as plain View, so they are
    // stored without a cast.
    target.twitterLogoutButton = view;
    view = finder.findRequiredView(source, R.id.facebook_login_button, "field 'facebookLoginButton'");
    target.facebookLoginButton = finder.<LoginButton>castView(view, R.id.facebook_login_button, "field 'facebookLoginButton'");
    view = finder.findRequiredView(source, R.id.tv_header, "field 'headerText'");
    target.headerText = finder.<TextView>castView(view, R.id.tv_header, "field 'headerText'");
    view = finder.findRequiredView(source, R.id.tv_login_description, "field 'descText'");
    target.descText = finder.<TextView>castView(view, R.id.tv_login_description, "field 'descText'");
    view = finder.findRequiredView(source, R.id.ll_notifications_container, "field 'notificationsContainer'");
    target.notificationsContainer = view;
    view = finder.findRequiredView(source, R.id.commentNotifSwitch, "field 'commentSwitch'");
    target.commentSwitch = finder.<SwitchCompat>castView(view, R.id.commentNotifSwitch, "field 'commentSwitch'");
    view = finder.findRequiredView(source, R.id.topicNotifSwitch, "field 'topicSwitch'");
    target.topicSwitch = finder.<SwitchCompat>castView(view, R.id.topicNotifSwitch, "field 'topicSwitch'");
    view = finder.findRequiredView(source, R.id.moderatorNotifSwitch, "field 'moderatorSwitch'");
    target.moderatorSwitch = finder.<SwitchCompat>castView(view, R.id.moderatorNotifSwitch, "field 'moderatorSwitch'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that clears more fields than this one does.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ActivityLoginFromSocial> implements Unbinder {
    /**
     * Nulled by the first unbind call, so it also marks whether the bindings were already cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A repeated unbind is rejected here instead of writing into a target that has been
      // released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the ten fields that bind sets, so a newly bound field needs a matching line
     * here.
     */
    protected void unbind(T target) {
      target.twitterLoginButton = null;
      target.ivLoginLogo = null;
      target.twitterLogoutButton = null;
      target.facebookLoginButton = null;
      target.headerText = null;
      target.descText = null;
      target.notificationsContainer = null;
      target.commentSwitch = null;
      target.topicSwitch = null;
      target.moderatorSwitch = null;
    }
  }
}
