/*
 * Connects an InAppAudioPlayer to the views in its inflated layout. bind looks up each required
 * view by id under source, casts it to the field's type and stores it in the target, then puts a
 * debounced click listener on the pause/play button that calls onPauseResumeClicked. The returned
 * Unbinder undoes all of this once, nulling the fields and removing the listener.
 */
package me.dwnld.audioplayback;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;

public class InAppAudioPlayer$$ViewBinder<T extends InAppAudioPlayer> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent; the quoted text names the field and method for
    // that error message.
    view = finder.findRequiredView(source, R.id.popupProgressBar, "field 'audioPopupImageLoadProgressBar'");
    target.audioPopupImageLoadProgressBar = finder.castView(view, R.id.popupProgressBar, "field 'audioPopupImageLoadProgressBar'");
    view = finder.findRequiredView(source, R.id.popupAlbumArtImage, "field 'audioImageView'");
    target.audioImageView = finder.castView(view, R.id.popupAlbumArtImage, "field 'audioImageView'");
    view = finder.findRequiredView(source, R.id.popupSongName, "field 'popupSongName'");
    target.popupSongName = finder.castView(view, R.id.popupSongName, "field 'popupSongName'");
    view = finder.findRequiredView(source, R.id.popupSongInfo, "field 'popupSongInfo'");
    target.popupSongInfo = finder.castView(view, R.id.popupSongInfo, "field 'popupSongInfo'");
    view = finder.findRequiredView(source, R.id.popupPausePlayButton, "field 'pausePlayButton' and method 'onPauseResumeClicked'");
    target.pausePlayButton = finder.castView(view, R.id.popupPausePlayButton, "field 'pausePlayButton'");
    // Kept on the unbinder so unbind can remove the listener after the target's field is nulled.
    unbinder.pausePlayButtonView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap makes a single
    // pause/resume call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onPauseResumeClicked();
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends InAppAudioPlayer> implements Unbinder {
    private T target;

    View pausePlayButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Works once: target is cleared afterwards, so a second call throws instead of touching
     * released views.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.audioPopupImageLoadProgressBar = null;
      target.audioImageView = null;
      target.popupSongName = null;
      target.popupSongInfo = null;
      pausePlayButtonView.setOnClickListener(null);
      target.pausePlayButton = null;
    }
  }
}
