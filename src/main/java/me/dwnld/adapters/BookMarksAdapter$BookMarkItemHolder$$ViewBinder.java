/*
 * Wires a bookmark row holder to its views: bind finds the required image and text views by id,
 * casts them into the holder's fields, and returns an unbinder that later clears those fields.
 */
package me.dwnld.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;

public class BookMarksAdapter$BookMarkItemHolder$$ViewBinder<T extends BookMarksAdapter.BookMarkItemHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.bookmark_image, "field 'image'");
    target.image = finder.castView(view, R.id.bookmark_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.bookmark_text, "field 'text'");
    target.text = finder.castView(view, R.id.bookmark_text, "field 'text'");
    return unbinder;
  }

  /**
   * An overridable hook, so a subclass can return an unbinder that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BookMarksAdapter.BookMarkItemHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same unbinder throws, because target was set to null after the
      // first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.image = null;
      target.text = null;
    }
  }
}
