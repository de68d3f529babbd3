/*
 * Attaches the three channel-header views of an ExpandableTwoChannelViewHolder and detaches them
 * again. bind runs the base binder for the shared lock-row views, then finds each header view by
 * id and casts it to the field's type. The unbinder made by createUnbinder nulls the same three
 * fields after the base unbind.
 */
package me.dwnld.toc.tocadapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import me.dwnld.R;

public class ExpandableCategoriesTwoRecyclerAdapter$ExpandableTwoChannelViewHolder$$ViewBinder<T extends ExpandableCategoriesTwoRecyclerAdapter.ExpandableTwoChannelViewHolder> extends BaseLockRecyclerViewHolder$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The cast holds only because the base bind returns the unbinder built by createUnbinder.
    InnerUnbinder<T> unbinder =  (InnerUnbinder<T>) super.bind(finder, target, source);

    View view;
    // A missing id makes findRequiredView throw, with the field name in its message.
    view = finder.findRequiredView(source, R.id.expandable_two_channel_image, "field 'channelImage'");
    target.channelImage = finder.castView(view, R.id.expandable_two_channel_image, "field 'channelImage'");
    view = finder.findRequiredView(source, R.id.expandable_two_channel_name, "field 'channelName'");
    target.channelName = finder.castView(view, R.id.expandable_two_channel_name, "field 'channelName'");
    view = finder.findRequiredView(source, R.id.expandable_two_btn_expand_articles, "field 'channelArticlesExpandButton'");
    target.channelArticlesExpandButton = finder.castView(view, R.id.expandable_two_btn_expand_articles, "field 'channelArticlesExpandButton'");

    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ExpandableCategoriesTwoRecyclerAdapter.ExpandableTwoChannelViewHolder> extends BaseLockRecyclerViewHolder$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // Base fields are cleared first, then the header's own fields.
      super.unbind(target);

      target.channelImage = null;
      target.channelName = null;
      target.channelArticlesExpandButton = null;
    }
  }
}
