/*
 * Binds the choose-password layout's views into a ChoosePasswordFragment and wires its
 * set-password button to the fragment's click handler. bind looks up each view by id, casts it
 * into the matching target field, and keeps the button view in the returned unbinder. The unbinder
 * later nulls those fields and removes the button listener. It holds the target only until its
 * first unbind; a second call throws because the target has already been cleared.
 */
package me.dwnld.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;

public class ChoosePasswordFragment$$ViewBinder<T extends ChoosePasswordFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_choose_password, "field 'mPasswordEditText'");
    target.mPasswordEditText = finder.castView(view, R.id.et_choose_password, "field 'mPasswordEditText'");
    view = finder.findRequiredView(source, R.id.et_confirm_password, "field 'mPasswordConfirmEditText'");
    target.mPasswordConfirmEditText = finder.castView(view, R.id.et_confirm_password, "field 'mPasswordConfirmEditText'");
    view = finder.findRequiredView(source, R.id.tv_account_email, "field 'mAccountEmailTextView'");
    target.mAccountEmailTextView = finder.castView(view, R.id.tv_account_email, "field 'mAccountEmailTextView'");
    // The description names both the field and the click method, since this one view serves both
    // bindings and the text labels any lookup failure.
    view = finder.findRequiredView(source, R.id.bt_set_password, "field 'mSetPasswordButton' and method 'onPasswordSetClick'");
    target.mSetPasswordButton = finder.castView(view, R.id.bt_set_password, "field 'mSetPasswordButton'");
    // The raw view is kept in the unbinder so its listener can still be removed after the target's
    // button field is nulled.
    unbinder.setPasswordView = view;
    // DebouncingOnClickListener drops a second click that arrives right after the first, so
    // onPasswordSetClick does not fire twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordSetClick();
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChoosePasswordFragment> implements Unbinder {
    private T target;

    View setPasswordView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice is treated as an error instead of being silently ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mPasswordEditText = null;
      target.mPasswordConfirmEditText = null;
      target.mAccountEmailTextView = null;
      // The listener is removed through the stored view, because the target's button field is
      // nulled on the next line.
      setPasswordView.setOnClickListener(null);
      target.mSetPasswordButton = null;
    }
  }
}
