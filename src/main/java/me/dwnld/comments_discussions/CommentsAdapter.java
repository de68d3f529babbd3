/*
 * Keeps an ordered list of comments and shows each one through a CommentVH. getItemViewType marks
 * comments that have a reply parent as replies, and onCreateViewHolder indents those rows. clear
 * and addAll change the list without notifying RecyclerView, so the caller must refresh it
 * afterwards. addNewComment and commentUpdated notify for one position each. The
 * ActionClickListener given at construction is passed to every bound holder.
 */
package me.dwnld.comments_discussions;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import me.dwnld.R;
import me.dwnld.core.network.objects.parse.Comment;
import me.dwnld.core.network.objects.parse.Topic;
import me.dwnld.utils.UIHelper;
import me.dwnld.utils.Utils;

/**
 * Adapter for the list of comments.
 */
public class CommentsAdapter extends RecyclerView.Adapter<BaseVH> {

    protected static final String TAG = Utils.createLogTag(CommentsAdapter.class);
    protected static final int COMMENT_TYPE = 1;
    protected static final int REPLY_TYPE = 2;

    protected final List<Comment> commentList = new ArrayList<>();
    protected ActionClickListener actionClickListener;
    /**
     * This is read only when a holder is created, so a change through setShowReplyClick affects
     * only holders created afterwards.
     */
    protected boolean showReply = true;


    CommentsAdapter(ActionClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }

    public interface ActionClickListener {
        void commentClicked(Comment comment);

        void onReplyClicked(Comment comment);

        void onLikeClicked(Comment comment, boolean isLiked);

        void moreClicked(Topic topic, View anchor);


    }

    void setShowReplyClick(boolean showReply) {
        this.showReply = showReply;
    }

    /**
     * No change notification is sent here; this is also true of addAll.
     */
    void clear() {
        commentList.clear();
    }

    void addAll(List<Comment> list) {
        commentList.addAll(list);
    }


    /**
     * Add a newly created comment to the top of the list of comments.
     *
     * @param comment The newly created comment.
     */
    void addNewComment(Comment comment) {
        // New comments go to index 0, and notifying that single insert shifts all existing rows
        // down by one.
        commentList.add(0, comment);
        notifyItemInserted(0);
    }

    /**
     * Updates the comment if it is in commentList.
     *
     * @param comment The comment that has changed.
     */
    void commentUpdated(Comment comment) {
        // indexOf matches with Comment.equals and finds only the first match; a comment not in the
        // list is ignored.
        int position = commentList.indexOf(comment);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    @Override
    public BaseVH onCreateViewHolder(ViewGroup parent, int viewType) {
        CommentVH vh = new CommentVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.comments_list_item, parent, false), viewType == REPLY_TYPE, showReply);
        // Replies are indented in one of two ways. When replying is off, the content holder gets
        // 25dp left padding and keeps its other padding. Otherwise, the whole row gets 50dp left
        // padding and zero on its other sides.
        if (viewType == REPLY_TYPE) {
            if (!showReply) {
                vh.contentHolder.setPadding(UIHelper.dpToPx(25), vh.contentHolder.getPaddingTop(), vh.contentHolder.getPaddingRight(), vh.contentHolder.getPaddingBottom());
            }
            else {
                vh.itemView.setPadding(UIHelper.dpToPx(50), 0, 0, 0);
            }
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(BaseVH holder, int position) {
        // The static type here is Comment, so the abstract Comment overload of update is called,
        // never the Topic one.
        holder.update(commentList.get(position), actionClickListener);
    }

    @Override
    public void onViewRecycled(BaseVH holder) {
        super.onViewRecycled(holder);
        // Cancels the holder's pending profile image load so it cannot land in a row that now
        // shows another comment.
        holder.clear();
    }

    @Override
    public int getItemViewType(int position) {
        Comment comment = commentList.get(position);
        // A comment with no reply parent is top-level; any other comment is a reply.
        return comment.getReplyParent() == null ? COMMENT_TYPE : REPLY_TYPE;
    }

    @Override
    public int getItemCount() {
        return commentList.size();
    }
}
