/*
 * Binds six views of the add-topic screen to the fragment's fields and returns an unbinder that
 * sets those fields back to null. bind looks up each view by resource id in the source, casts it
 * to the field's type and stores it on the target. A missing or mistyped view fails inside the
 * finder, which is given the quoted field name as its description. The returned InnerUnbinder
 * keeps the target until unbind is first called, and a second call throws.
 */
package me.dwnld.comments_discussions;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;

public class DiscussionAddTopicFragment$$ViewBinder<T extends me.dwnld.comments_discussions.DiscussionAddTopicFragment> implements ViewBinder<T> {
  /** Creates a new {@code Unbinder} instance to unbind all of the fields/methods in {@code target}. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    // Being protected, this can be overridden to return an InnerUnbinder subclass that clears more
    // fields.
    return new InnerUnbinder<T>(target);
  }

  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but it is returned only after all six required
    // views are found and cast.
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.addTopicToolbar, "field 'mAddTopicToolbar'");
    target.mAddTopicToolbar = finder.castView(view, R.id.addTopicToolbar, "field 'mAddTopicToolbar'");
    view = finder.findRequiredView(source, R.id.topicTitleEditText, "field 'mTopicTitleEditText'");
    target.mTopicTitleEditText = finder.castView(view, R.id.topicTitleEditText, "field 'mTopicTitleEditText'");
    view = finder.findRequiredView(source, R.id.topicMessageEditText, "field 'mTopicMessageEditText'");
    target.mTopicMessageEditText = finder.castView(view, R.id.topicMessageEditText, "field 'mTopicMessageEditText'");
    view = finder.findRequiredView(source, R.id.profileImage, "field 'mUserProfileImage'");
    target.mUserProfileImage = finder.castView(view, R.id.profileImage, "field 'mUserProfileImage'");
    view = finder.findRequiredView(source, R.id.checkmarkIcon, "field 'mCheckmarkIcon'");
    target.mCheckmarkIcon = finder.castView(view, R.id.checkmarkIcon, "field 'mCheckmarkIcon'");
    view = finder.findRequiredView(source, R.id.usernameTextView, "field 'mUsernameTextView'");
    target.mUsernameTextView = finder.castView(view, R.id.usernameTextView, "field 'mUsernameTextView'");

    return unbinder;
  }

  /** Unbinder that clears the bound fields of its target. **/
  protected static class InnerUnbinder<T extends me.dwnld.comments_discussions.DiscussionAddTopicFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target reference doubles as the bound flag, so null means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // This is cleared after the fields are nulled, so a repeated call hits the check above.
      target = null;
    }

    protected void unbind(T target) {
      target.mAddTopicToolbar = null;
      target.mTopicTitleEditText = null;
      target.mTopicMessageEditText = null;
      target.mUserProfileImage = null;
      target.mCheckmarkIcon = null;
      target.mUsernameTextView = null;
    }
  }
}
