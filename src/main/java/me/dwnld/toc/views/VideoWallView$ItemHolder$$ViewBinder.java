/*
 * Binds the title, channel, video widget, video wrapper and inner container of a
 * VideoWallView.ItemHolder with ButterKnife. The superclass binds the BaseLockHolder views first.
 * Its InnerUnbinder nulls these five fields after the superclass unbind has run.
 */
package me.dwnld.toc.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import me.dwnld.R;
import me.dwnld.view.DwnldVideoWidget;

public class VideoWallView$ItemHolder$$ViewBinder<T extends VideoWallView.ItemHolder> extends BaseTocView$BaseLockHolder$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The cast expects super.bind to return this class's InnerUnbinder, which createUnbinder
        // below builds.
        VideoWallView$ItemHolder$$ViewBinder.InnerUnbinder unbinder = ((VideoWallView$ItemHolder$$ViewBinder.InnerUnbinder) (super.bind(finder, target, source)));
        View view;
        view =  finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle =  finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view =  finder.findRequiredView(source, R.id.tv_channel, "field 'tvChannel'");
        target.tvChannel =  finder.castView(view, R.id.tv_channel, "field 'tvChannel'");
        // Each lookup throws if the row layout lacks the id. castView also throws if the found
        // view cannot be cast to the field's type, such as DwnldVideoWidget here.
        view =  finder.findRequiredView(source, R.id.dwnld_video_widget, "field 'dwnldVideoWidget'");
        target.dwnldVideoWidget =  finder.castView(view, R.id.dwnld_video_widget, "field 'dwnldVideoWidget'");
        view =  finder.findRequiredView(source, R.id.videoWrapper, "field 'videoWrapper'");
        target.videoWrapper =  finder.castView(view, R.id.videoWrapper, "field 'videoWrapper'");
        // container is a plain View field, so the found view is assigned as it is, without
        // castView.
        view =  finder.findRequiredView(source, R.id.innerContainer, "field 'container'");
        target.container = view;
        return unbinder;
    }

    protected VideoWallView$ItemHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new VideoWallView$ItemHolder$$ViewBinder.InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends VideoWallView.ItemHolder> extends BaseTocView$BaseLockHolder$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target) {
            super(target);
        }

        protected void unbind(T target) {
            // Superclass fields are cleared first, then this holder's own. After unbind, any use
            // of these fields meets null.
            super.unbind(target);
            target.tvTitle = null;
            target.tvChannel = null;
            target.dwnldVideoWidget = null;
            target.videoWrapper = null;
            target.container = null;
        }
    }
}
