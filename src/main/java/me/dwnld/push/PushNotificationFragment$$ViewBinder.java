/*
 * Binds the push notification fragment's annotated view fields and click handlers to views found
 * in a source object, and returns an unbinder that later undoes this. bind looks up each required
 * view by id through the Finder and casts it into the matching fragment field. For the two
 * clickable views it also stores the view in the unbinder and attaches a debouncing listener that
 * calls the fragment's handler method. The unbinder holds the target until unbind runs; it then
 * nulls the fields and detaches both listeners, and a second call throws.
 */
package me.dwnld.push;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;

public class PushNotificationFragment$$ViewBinder<T extends PushNotificationFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field or method that needs this id, so a lookup failure can
    // say which binding was missing.
    view = finder.findRequiredView(source, R.id.tv_push_desc, "field 'tvPushDesc'");
    target.tvPushDesc = finder.castView(view, R.id.tv_push_desc, "field 'tvPushDesc'");
    view = finder.findRequiredView(source, R.id.tv_send_push, "field 'tvSendPush'");
    target.tvSendPush = finder.castView(view, R.id.tv_send_push, "field 'tvSendPush'");
    view = finder.findRequiredView(source, R.id.tv_notificationsHeader, "field 'tvNotificationsHeader'");
    target.tvNotificationsHeader = finder.castView(view, R.id.tv_notificationsHeader, "field 'tvNotificationsHeader'");
    view = finder.findRequiredView(source, R.id.tv_notificationsSubHeader, "field 'tvNotificationsSubHeader'");
    target.tvNotificationsSubHeader = finder.castView(view, R.id.tv_notificationsSubHeader, "field 'tvNotificationsSubHeader'");
    view = finder.findRequiredView(source, R.id.buttonNewNotif, "field 'newNotificationButton' and method 'onClickNewNotification'");
    target.newNotificationButton = finder.castView(view, R.id.buttonNewNotif, "field 'newNotificationButton'");
    // The raw view is kept in the unbinder so unbind can detach its listener through this
    // reference rather than through the fragment field.
    unbinder.newNotificationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNewNotification();
      }
    });
    view = finder.findRequiredView(source, R.id.flipper, "field 'viewFlipper'");
    target.viewFlipper = finder.castView(view, R.id.flipper, "field 'viewFlipper'");
    view = finder.findRequiredView(source, R.id.ll_push, "field 'firstPushHolder'");
    target.firstPushHolder = finder.castView(view, R.id.ll_push, "field 'firstPushHolder'");
    view = finder.findRequiredView(source, R.id.notificationsRecyclerView, "field 'pushRecyclerView'");
    target.pushRecyclerView = finder.castView(view, R.id.notificationsRecyclerView, "field 'pushRecyclerView'");
    view = finder.findRequiredView(source, R.id.iv_notif_title_icon, "field 'ivNotificationTitleIcon'");
    target.ivNotificationTitleIcon = finder.castView(view, R.id.iv_notif_title_icon, "field 'ivNotificationTitleIcon'");
    view = finder.findRequiredView(source, R.id.iv_notification_phone, "field 'ivPhoneNotification'");
    target.ivPhoneNotification = finder.castView(view, R.id.iv_notification_phone, "field 'ivPhoneNotification'");
    // This view is bound only for its click handler and gets no fragment field, so the unbinder's
    // reference is the only one kept.
    view = finder.findRequiredView(source, R.id.reloadContentTextView, "method 'onReloadClick'");
    unbinder.reloadContentTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReloadClick();
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this hook to return an InnerUnbinder subclass that clears more state
   * in unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PushNotificationFragment> implements Unbinder {
    private T target;

    View newNotificationButtonView;

    View reloadContentTextViewView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared, so each unbinder can be used once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Fields are nulled and the two click listeners detached through the stored views, so the
     * fragment no longer holds views and those views no longer call into the fragment.
     */
    protected void unbind(T target) {
      target.tvPushDesc = null;
      target.tvSendPush = null;
      target.tvNotificationsHeader = null;
      target.tvNotificationsSubHeader = null;
      newNotificationButtonView.setOnClickListener(null);
      target.newNotificationButton = null;
      target.viewFlipper = null;
      target.firstPushHolder = null;
      target.pushRecyclerView = null;
      target.ivNotificationTitleIcon = null;
      target.ivPhoneNotification = null;
      reloadContentTextViewView.setOnClickListener(null);
    }
  }
}
