package me.dwnld.comments_discussions;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import me.dwnld.core.network.objects.parse.Comment;
import me.dwnld.core.network.objects.parse.Topic;

/**
 * Base ViewHolder for the comments list; binds its views with ButterKnife.
 */
abstract class BaseVH extends RecyclerView.ViewHolder {

    /**
     * Binding happens in the constructor, so subclass fields marked with BindView are already set
     * when the subclass constructor body runs.
     */
    BaseVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Set the comment data.
     *
     * @param comment            The comment data.
     * @param actionClickListener The click listener which will be attached to the item view.
     */
    abstract void update(Comment comment, CommentsAdapter.ActionClickListener actionClickListener);

    /**
     * Does nothing by default; only holders that show a topic need to override it.
     */
    void update(Topic topic, CommentsAdapter.ActionClickListener actionClickListener){}

    /**
     * Clears the ViewHolder
     */
    abstract void clear();
}
