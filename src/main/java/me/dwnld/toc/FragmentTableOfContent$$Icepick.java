/*
 * Copies three fields of a FragmentTableOfContent into a Bundle and back, so the saved list
 * position, chosen channel and categories flag survive the fragment being recreated; the keys must
 * match between save and restore.
 */
package me.dwnld.toc;

import android.os.Bundle;

import icepick.Injector;

import me.dwnld.core.network.objects.Channel;

public class FragmentTableOfContent$$Icepick<T extends FragmentTableOfContent> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("me.dwnld.toc.FragmentTableOfContent$$Icepick.");

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means there is nothing to restore, so the fields keep their initial values.
    if (state != null) {
      target.mListState = H.getParcelable(state, "mListState");
      target.mCurrentChannel = (me.dwnld.core.network.objects.Channel) H.getParcelable(state, "mCurrentChannel");
      target.isCategoriesShowing = H.getBoolean(state, "isCategoriesShowing");
      super.restore(target, state);
    }
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "mListState", target.mListState);
    H.putParcelable(state, "mCurrentChannel", target.mCurrentChannel);
    H.putBoolean(state, "isCategoriesShowing", target.isCategoriesShowing);
  }
}
