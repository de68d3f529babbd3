/*
 * Binds the three switch views of the discussion screen on top of the parent screen's bindings.
 * bind runs the parent binding first, then finds each view by id in the source and casts it into
 * the matching field of the target. The inner unbinder reverses this by clearing those fields
 * after the parent unbind has run.
 */
package me.dwnld.fragments.customizeDialog.data;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import me.dwnld.R;

public class CustomizeDiscussionScreen$$ViewBinder<T extends CustomizeDiscussionScreen> extends CustomizeScreen$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The cast holds because createUnbinder below is overridden to build this subclass's
        // InnerUnbinder.
        InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);

        View view;
        // The quoted field name is only used in the error that findRequiredView or castView raises
        // when the id is missing or has the wrong type.
        view = finder.findRequiredView(source, R.id.article_comments_switcher, "field 'mArticleCommentsSwitcher'");
        target.mArticleCommentsSwitcher = (SwitchCompat) finder.castView(view, R.id.article_comments_switcher, "field 'mArticleCommentsSwitcher'");
        view = finder.findRequiredView(source, R.id.show_discussion_switcher, "field 'mShowDiscussionSwitcher'");
        target.mShowDiscussionSwitcher = (SwitchCompat) finder.castView(view, R.id.show_discussion_switcher, "field 'mShowDiscussionSwitcher'");
        view = finder.findRequiredView(source, R.id.allow_user_create_switcher, "field 'mAllowUsersToCreateSwitcher'");
        target.mAllowUsersToCreateSwitcher = (SwitchCompat) finder.castView(view, R.id.allow_user_create_switcher, "field 'mAllowUsersToCreateSwitcher'");
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends CustomizeDiscussionScreen> extends CustomizeScreen$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            super.unbind(target);

            // Clearing the fields lets the switch views be released once the screen is unbound.
            target.mArticleCommentsSwitcher = null;
            target.mShowDiscussionSwitcher = null;
            target.mAllowUsersToCreateSwitcher = null;
        }
    }
}
