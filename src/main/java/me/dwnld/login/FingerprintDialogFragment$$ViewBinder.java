/*
 * Binds the fingerprint dialog's icon, description text and skip text into a
 * FingerprintDialogFragment, and routes skip clicks to the fragment's onClickSkip. bind fills each
 * field from its view id and stores the skip view in the returned unbinder. Its unbind clears the
 * fields and the listener once; a second call throws.
 */
package me.dwnld.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mattprecious.swirl.SwirlView;

import me.dwnld.R;

public class FingerprintDialogFragment$$ViewBinder<T extends FingerprintDialogFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.fingerprintLogo, "field 'swirlView'");
    target.swirlView = finder.castView(view, R.id.fingerprintLogo, "field 'swirlView'");
    view = finder.findRequiredView(source, R.id.fingerprint_text, "field 'fingerprintDesc'");
    target.fingerprintDesc = finder.castView(view, R.id.fingerprint_text, "field 'fingerprintDesc'");
    // The skip view backs both the skipText field and the click method, so a single lookup serves
    // both bindings.
    view = finder.findRequiredView(source, R.id.skip, "field 'skipText' and method 'onClickSkip'");
    target.skipText = finder.castView(view, R.id.skip, "field 'skipText'");
    // The skip view is kept so its listener can be removed after target.skipText has been nulled.
    unbinder.skipView = view;
    // The debouncing listener ignores a repeat click that arrives right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSkip();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FingerprintDialogFragment> implements Unbinder {
    private T target;

    View skipView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so any later call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.swirlView = null;
      target.fingerprintDesc = null;
      // The listener is cleared through the stored view, not the target field, which is nulled
      // next.
      skipView.setOnClickListener(null);
      target.skipText = null;
    }
  }
}
