/*
 * Binds NewNotificationFragment's message, counter, article-link and send-time views by id. It
 * attaches debounced click handlers for the article link, the send time and the create button, and
 * returns an Unbinder that reverses all of this. Each lookup fails when its id is missing, and
 * each cast fails on a wrong view type. The create button gets a handler but no field, so its view
 * is held only by the unbinder.
 */
package me.dwnld.push;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;

public class NewNotificationFragment$$ViewBinder<T extends NewNotificationFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be stored on it as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in any failure message, which ties a layout mismatch
    // to its field.
    view = (View) finder.findRequiredView(source, R.id.et_messageText, "field 'messageText'");
    target.messageText = (EditText) finder.castView(view, R.id.et_messageText, "field 'messageText'");
    view = (View) finder.findRequiredView(source, R.id.tv_textCount, "field 'textCount'");
    target.textCount = (TextView) finder.castView(view, R.id.tv_textCount, "field 'textCount'");
    view = (View) finder.findRequiredView(source, R.id.tv_linkToArticle, "field 'linkToArticle' and method 'onClickLinkToArticle'");
    target.linkToArticle = (TextView) finder.castView(view, R.id.tv_linkToArticle, "field 'linkToArticle'");
    // Stored so unbind can detach this listener after the field is nulled.
    unbinder.linkToArticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLinkToArticle();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_sendTime, "field 'sendTime' and method 'onClickSendTime'");
    target.sendTime = (TextView) finder.castView(view, R.id.tv_sendTime, "field 'sendTime'");
    unbinder.sendTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSendTime();
      }
    });
    // Only a method is bound here; no field receives this view.
    view = (View) finder.findRequiredView(source, R.id.createButton, "method 'onClickCreate'");
    unbinder.createButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCreate();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends NewNotificationFragment>
      implements Unbinder {
    private T target;

    View linkToArticleView;
    View sendTimeView;
    View createButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind; the target reference is dropped after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each clickable view loses its listener along with the fields, so later clicks no longer
     * reach the fragment.
     */
    protected void unbind(T target) {
      target.messageText = null;
      target.textCount = null;
      linkToArticleView.setOnClickListener(null);
      target.linkToArticle = null;
      sendTimeView.setOnClickListener(null);
      target.sendTime = null;
      createButtonView.setOnClickListener(null);
    }
  }
}
