/*
 * Binds the channel header views (thumbnail, name and expand button) onto an
 * ExpandableOneChannelViewHolder after the base lock holder binding, and sets the same three
 * fields to null on unbind. The ids belong to the channel header layout that the adapter inflates
 * for header rows.
 */
package me.dwnld.toc.tocadapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import me.dwnld.R;
import me.dwnld.view.AutoLoadTextView;

public class ExpandableCategoriesOneRecyclerAdapter$ExpandableOneChannelViewHolder$$ViewBinder<T extends ExpandableCategoriesOneRecyclerAdapter.ExpandableOneChannelViewHolder> extends BaseLockRecyclerViewHolder$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);

    View view1;
    // Each required lookup throws with the quoted field name when the view is missing, and
    // castView throws when the view has a different type than the field.
    view1 = finder.findRequiredView(source, R.id.expandable_two_channel_image, "field 'channelImage'");
    target.channelImage = (ImageView) finder.castView(view1, R.id.expandable_two_channel_image, "field 'channelImage'");
    view1 = finder.findRequiredView(source, R.id.expandable_two_channel_name, "field 'channelName'");
    target.channelName = (AutoLoadTextView) finder.castView(view1, R.id.expandable_two_channel_name, "field 'channelName'");
    view1 = finder.findRequiredView(source, R.id.expandable_two_btn_expand_articles, "field 'channelArticlesExpandButton'");
    target.channelArticlesExpandButton = (ImageView) finder.castView(view1, R.id.expandable_two_btn_expand_articles, "field 'channelArticlesExpandButton'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ExpandableCategoriesOneRecyclerAdapter.ExpandableOneChannelViewHolder> extends BaseLockRecyclerViewHolder$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // Base fields are released first, then this holder's own three views.
      super.unbind(target);

      target.channelImage = null;
      target.channelName = null;
      target.channelArticlesExpandButton = null;
    }
  }
}
