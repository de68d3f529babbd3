/*
 * Binds the horizontal article list view onto an ExpandableOneArticlesViewHolder by id, on top of
 * the base lock holder binding, and sets that one field back to null on unbind after the base
 * fields are released.
 */
package me.dwnld.toc.tocadapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import me.dwnld.R;

public class ExpandableCategoriesOneRecyclerAdapter$ExpandableOneArticlesViewHolder$$ViewBinder<T extends ExpandableCategoriesOneRecyclerAdapter.ExpandableOneArticlesViewHolder> extends BaseLockRecyclerViewHolder$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);

    View view1;
    // The lookup throws with the quoted field name if the layout lacks articlesHorizontalList, so
    // a missing id fails during binding rather than later when the holder configures the list.
    view1 = finder.findRequiredView(source, R.id.articlesHorizontalList, "field 'articlesRecyclerView'");
    target.articlesRecyclerView = (RecyclerView) finder.castView(view1, R.id.articlesHorizontalList, "field 'articlesRecyclerView'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ExpandableCategoriesOneRecyclerAdapter.ExpandableOneArticlesViewHolder> extends BaseLockRecyclerViewHolder$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      target.articlesRecyclerView = null;
    }
  }
}
