/*
 * Binds LoginFragment's view fields to views looked up by id in a source, and returns an Unbinder
 * that clears them again. bind looks up every id as a required view and casts the typed ones, so a
 * layout lacking any of these ids fails here rather than at first use. The returned InnerUnbinder
 * holds the fragment until unbind, which nulls the fields once and rejects any later call.
 */
package me.dwnld.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;
import me.dwnld.adapters.DoubleTapView;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup. createUnbinder is protected so a subclass binder
    // can supply its own InnerUnbinder that also clears its extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // ButterKnife's findRequiredView fails with the quoted field description when the id is
    // absent, which names the field in the error.
    view = finder.findRequiredView(source, R.id.partners_layout, "field 'partnersStubLayout'");
    target.partnersStubLayout = view;
    view = finder.findRequiredView(source, R.id.invite_code_layout, "field 'inviteCodeLayout'");
    target.inviteCodeLayout = view;
    view = finder.findRequiredView(source, R.id.login_layout, "field 'signInLayout'");
    target.signInLayout = view;
    view = finder.findRequiredView(source, R.id.login_welcome_layout, "field 'welcomeLoginLayout'");
    target.welcomeLoginLayout = view;
    view = finder.findRequiredView(source, R.id.request_invite_layout, "field 'requestInviteLayout'");
    target.requestInviteLayout = view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // The five layout fields above are plain View and need no cast. The typed fields go through
    // castView, which checks that the found view has the declared type.
    target.tvTitle = finder.<DoubleTapView>castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.bt_sign_in, "field 'btnSignIn'");
    target.btnSignIn = finder.<TextView>castView(view, R.id.bt_sign_in, "field 'btnSignIn'");
    view = finder.findRequiredView(source, R.id.bt_request_invite, "field 'btnRequestInvite'");
    target.btnRequestInvite = finder.<TextView>castView(view, R.id.bt_request_invite, "field 'btnRequestInvite'");
    view = finder.findRequiredView(source, R.id.bt_invite_token, "field 'btnInviteToken'");
    target.btnInviteToken = finder.<TextView>castView(view, R.id.bt_invite_token, "field 'btnInviteToken'");
    view = finder.findRequiredView(source, R.id.tv_enter_demo, "field 'btnEnterDemo'");
    target.btnEnterDemo = finder.<TextView>castView(view, R.id.tv_enter_demo, "field 'btnEnterDemo'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LoginFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after clearing, which marks this unbinder as spent, so a second
      // unbind call throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This is the override point for subclasses. It nulls each field that bind set, so the
     * fragment keeps no reference to the bound views.
     */
    protected void unbind(T target) {
      target.partnersStubLayout = null;
      target.inviteCodeLayout = null;
      target.signInLayout = null;
      target.welcomeLoginLayout = null;
      target.requestInviteLayout = null;
      target.tvTitle = null;
      target.btnSignIn = null;
      target.btnRequestInvite = null;
      target.btnInviteToken = null;
      target.btnEnterDemo = null;
    }
  }
}
