/*
 * Wires a playlist row holder's title and author text views by id, and undoes that wiring on
 * unbind.
 */
package me.dwnld.audioplayback;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;

public class AudioPlaylistDialog$PlayListItem$$ViewBinder<T extends AudioPlaylistDialog.PlayListItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the row layout; the quoted description
    // names the field in that failure message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'songName'");
    target.songName = finder.castView(view, R.id.tv_title, "field 'songName'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'creatorName'");
    target.creatorName = finder.castView(view, R.id.tv_author, "field 'creatorName'");
    return unbinder;
  }

  /**
   * Kept as a separate method so a subclass can return its own unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AudioPlaylistDialog.PlayListItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.songName = null;
      target.creatorName = null;
    }
  }
}
