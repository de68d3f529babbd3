package me.dwnld.toc.tocadapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import me.dwnld.R;
import me.dwnld.view.AutoLoadTextView;

public class ArticleCardsAdapter$ItemHolder$$ViewBinder<T extends ArticleCardsAdapter.ItemHolder> extends BaseLockHolder$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.ll_root1, "field 'root1'");
    target.root1 = view;
    view = finder.findRequiredView(source, R.id.tv_title1, "field 'tvName1'");
    target.tvName1 = finder.castView(view, R.id.tv_title1, "field 'tvName1'");
    view = finder.findRequiredView(source, R.id.tv_summary1, "field 'tvSummary1'");
    target.tvSummary1 = finder.castView(view, R.id.tv_summary1, "field 'tvSummary1'");
    view = finder.findRequiredView(source, R.id.tv_channel1, "field 'tvChannel1'");
    target.tvChannel1 = finder.castView(view, R.id.tv_channel1, "field 'tvChannel1'");
    view = finder.findRequiredView(source, R.id.iv_image1, "field 'ivImage1'");
    target.ivImage1 = finder.castView(view, R.id.iv_image1, "field 'ivImage1'");
    view = finder.findOptionalView(source, R.id.unreadIndicator_additional, null);
    target.unreadIndicatorAdditional = finder.castView(view, R.id.unreadIndicator_additional, "field 'unreadIndicatorAdditional'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ArticleCardsAdapter.ItemHolder> extends BaseLockHolder$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);
      target.root1 = null;
      target.tvName1 = null;
      target.tvSummary1 = null;
      target.tvChannel1 = null;
      target.ivImage1 = null;
      target.unreadIndicatorAdditional = null;
    }
  }
}
