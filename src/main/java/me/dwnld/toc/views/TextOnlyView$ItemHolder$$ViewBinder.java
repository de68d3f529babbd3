/*
 * Binds the views of a TextOnlyView.ItemHolder with ButterKnife and releases them again. bind
 * first runs the BaseLockHolder binding in the superclass, then finds the title, summary and
 * channel views in the row and assigns them to the holder. Its InnerUnbinder clears those same
 * three fields after the superclass has cleared its own.
 */
package me.dwnld.toc.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import me.dwnld.R;
import me.dwnld.view.AutoLoadTextView;

public class TextOnlyView$ItemHolder$$ViewBinder<T extends TextOnlyView.ItemHolder> extends BaseTocView$BaseLockHolder$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The cast expects super.bind to return this class's InnerUnbinder, which is the type
        // createUnbinder below builds.
        TextOnlyView$ItemHolder$$ViewBinder.InnerUnbinder unbinder = ((TextOnlyView$ItemHolder$$ViewBinder.InnerUnbinder) (super.bind(finder, target, source)));
        View view;
        // findRequiredView throws, naming the field, if the row layout lacks the id. castView
        // throws if the view is not of the field's type.
        view =  finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle =  finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view =  finder.findRequiredView(source, R.id.tv_summary, "field 'tvSummary'");
        target.tvSummary =  finder.castView(view, R.id.tv_summary, "field 'tvSummary'");
        view =  finder.findRequiredView(source, R.id.channelName, "field 'tvChannel'");
        target.tvChannel =  finder.castView(view, R.id.channelName, "field 'tvChannel'");
        return unbinder;
    }

    protected TextOnlyView$ItemHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new TextOnlyView$ItemHolder$$ViewBinder.InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends TextOnlyView.ItemHolder> extends BaseTocView$BaseLockHolder$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target) {
            super(target);
        }

        protected void unbind(T target) {
            super.unbind(target);
            target.tvTitle = null;
            target.tvSummary = null;
            target.tvChannel = null;
        }
    }
}
