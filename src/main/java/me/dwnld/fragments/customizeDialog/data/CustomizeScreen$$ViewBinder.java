/*
 * Binds the title view of a CustomizeScreen and returns an unbinder that later clears it. bind
 * finds the required view by id through the Finder, casts it into mTitleTextView, and hands back
 * an InnerUnbinder holding the target.
 */
package me.dwnld.fragments.customizeDialog.data;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;

public class CustomizeScreen$$ViewBinder<T extends CustomizeScreen> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.tvTitle, "field 'mTitleTextView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CustomizeScreen> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is cleared after the first unbind, so a second call fails here instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTextView = null;
    }
  }
}
