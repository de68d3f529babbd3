/*
 * Extends CommentsAdapter with a topic header row at adapter position 0, which shifts every
 * comment down by one. Positions are reduced by one before delegating to the parent and increased
 * by one when notifying about a comment's list index. getItemCount adds one for the header.
 */
package me.dwnld.comments_discussions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.dwnld.R;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.core.network.objects.parse.Comment;
import me.dwnld.core.network.objects.parse.Topic;

class TopicCommentsAdapter extends CommentsAdapter {
    /**
     * Must differ from every view type CommentsAdapter returns, or onCreateViewHolder would build
     * a header for comment rows.
     */
    private static final int HEADER_VIEW = 3;
    private Topic mTopic;

    TopicCommentsAdapter(ActionClickListener mActionClickListener) {
        super(mActionClickListener);
    }

    void setTopic(Topic topic) {
        mTopic = topic;
        // Rebinds only the header row that shows this topic; until this is called the header is
        // bound with a null topic.
        notifyItemChanged(0);
    }


    @Override
    void addNewComment(Comment comment) {
        commentList.add(0, comment);
        // A new comment goes to list index 0, which is adapter position 1, just below the header.
        notifyItemInserted(1);
    }

    @Override
    void commentUpdated(Comment updatedComment) {
        int index = commentList.indexOf(updatedComment);
        if (index >= 0) {
            // For example, list index 2 is adapter position 3; a comment not in the list is
            // ignored.
            notifyItemChanged(index + 1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEADER_VIEW : super.getItemViewType(position - 1);
    }

    @Override
    public BaseVH onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseVH viewHolder;
        if (viewType == HEADER_VIEW) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.comments_header, parent, false);
            v.setBackgroundColor(StyleInfo.getBGColor());
            viewHolder = new TopicCommentsHeaderVH(v);
        } else {
            viewHolder = super.onCreateViewHolder(parent, viewType);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseVH holder, int position) {
        if (getItemViewType(position) == HEADER_VIEW) {
            holder.update(mTopic, actionClickListener);
        } else {
            super.onBindViewHolder(holder, position - 1);
            // Assumes the parent creates a CommentVH for every non-header type; comment rows here
            // hide reply counts and use the secondary background.
            CommentVH commentVH = (CommentVH) holder;
            commentVH.showNumReplies = false;
            commentVH.itemView.setBackgroundColor(StyleInfo.getSecondaryBackgroundColor());
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }
}
