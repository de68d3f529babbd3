/*
 * Wires a FragmentTableOfContent to its inflated layout. bind looks up each required view by id,
 * stores eight of them in the fragment's fields, and gives six more debounced click listeners that
 * call the fragment's handler methods. Those six click-only views are kept on the returned
 * InnerUnbinder, whose unbind nulls the fragment's view fields and detaches the listeners. bind
 * must run after the layout exists, and unbind may run once per bind.
 */
package me.dwnld.toc;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.publisher.R;
import me.dwnld.toc.views.SettingsView;

public class FragmentTableOfContent$$ViewBinder<T extends FragmentTableOfContent> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails on an id missing from the layout, and the quoted text names the field
    // in that error; this field is a plain View, so no cast step follows.
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mPbContentProgress'");
    target.mPbContentProgress = view;
    view = finder.findRequiredView(source, me.dwnld.R.id.progress_publish, "field 'mPbPublishProgress'");
    // castView checks the found view against the field's declared type, so swapping the widget
    // type in the layout is caught here at bind time rather than on first use.
    target.mPbPublishProgress = finder.castView(view, me.dwnld.R.id.progress_publish, "field 'mPbPublishProgress'");
    view = finder.findRequiredView(source, me.dwnld.R.id.iv_blured_image, "field 'mBlurredImage'");
    target.mBlurredImage = finder.castView(view, me.dwnld.R.id.iv_blured_image, "field 'mBlurredImage'");
    view = finder.findRequiredView(source, me.dwnld.R.id.iv_latest_image, "field 'mContentLatestImage'");
    target.mContentLatestImage = finder.castView(view, me.dwnld.R.id.iv_latest_image, "field 'mContentLatestImage'");
    view = finder.findRequiredView(source, me.dwnld.R.id.lv_categories, "field 'mCategoriesListView'");
    target.mCategoriesListView = finder.castView(view, me.dwnld.R.id.lv_categories, "field 'mCategoriesListView'");
    view = finder.findRequiredView(source, me.dwnld.R.id.no_articles_error_layout, "field 'mNoArticlesErrorLayout'");
    target.mNoArticlesErrorLayout = view;
    view = finder.findRequiredView(source, me.dwnld.R.id.container_for_lists, "field 'mListsContainer'");
    target.mListsContainer = finder.castView(view, me.dwnld.R.id.container_for_lists, "field 'mListsContainer'");
    view = finder.findRequiredView(source, me.dwnld.R.id.settingsView, "field 'mSettingsView'");
    target.mSettingsView = finder.castView(view, me.dwnld.R.id.settingsView, "field 'mSettingsView'");
    // Views used only for clicks go on the unbinder, not the fragment, because unbind needs them
    // later to remove their listeners.
    view = finder.findRequiredView(source, me.dwnld.R.id.foreground_shadow, "method 'foregroundShadowOnClick'");
    unbinder.foregroundShadowView = view;
    // The debouncing listener keeps rapid repeated taps from each reaching the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.foregroundShadowOnClick();
      }
    });
    view = finder.findRequiredView(source, me.dwnld.R.id.publishButton, "method 'publishOnClick'");
    unbinder.publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.publishOnClick();
      }
    });
    view = finder.findRequiredView(source, me.dwnld.R.id.iv_customize, "method 'onCustomizeClicked'");
    unbinder.customizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onCustomizeClicked();
      }
    });
    view = finder.findRequiredView(source, me.dwnld.R.id.iv_left_menu, "method 'leftMenuOnClick'");
    unbinder.leftMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.leftMenuOnClick();
      }
    });
    view = finder.findRequiredView(source, me.dwnld.R.id.tvReloadContent, "method 'onReloadContentClicked'");
    unbinder.reloadContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onReloadContentClicked();
      }
    });
    view = finder.findRequiredView(source, me.dwnld.R.id.showBookmarksTextView, "method 'onShowBookmarksClicked'");
    unbinder.showBookmarksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onShowBookmarksClicked();
      }
    });
    return unbinder;
  }
  
  /**
   * Protected so a subclass binder can return its own InnerUnbinder subclass that carries extra
   * views.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }
  
  /**
   * Holds the target and the click-only views between bind and unbind; once unbind has run, target
   * is null and a second call throws.
   */
  protected static class InnerUnbinder<T extends FragmentTableOfContent> implements Unbinder {
    View foregroundShadowView;
    
    View publishView;
    
    View customizeView;
    
    View leftMenuView;
    
    View reloadContentView;
    
    View showBookmarksView;
    
    private T target;
    
    protected InnerUnbinder(T target) {
      this.target = target;
    }
    
    @Override
    public final void unbind() {
      // A null target marks bindings already released, so a second unbind throws instead of
      // touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }
    
    /**
     * Drops the fragment's references into the old view tree and removes every listener set in
     * bind, since each listener captures the target.
     */
    protected void unbind(T target) {
      target.mPbContentProgress = null;
      target.mPbPublishProgress = null;
      target.mBlurredImage = null;
      target.mContentLatestImage = null;
      target.mCategoriesListView = null;
      target.mNoArticlesErrorLayout = null;
      target.mListsContainer = null;
      target.mSettingsView = null;
      foregroundShadowView.setOnClickListener(null);
      publishView.setOnClickListener(null);
      customizeView.setOnClickListener(null);
      leftMenuView.setOnClickListener(null);
      reloadContentView.setOnClickListener(null);
      showBookmarksView.setOnClickListener(null);
    }
  }
}
