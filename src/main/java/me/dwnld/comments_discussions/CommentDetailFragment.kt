/*
 * Shows one comment with its replies, loads more replies in pages of 30, and lets a signed-in user
 * post a new reply. It reuses the article-comments screen and swaps in its own adapter, hint text,
 * title and data calls. Every request works on the comment returned by
 * CurrentComment.getCurrentComment(), which also sits in adapter row 0 above its replies. That
 * fixed head row sets the offset for paging and the insert position for new replies.
 */
package me.dwnld.comments_discussions

import android.os.Bundle
import android.view.View
import android.widget.EditText
import butterknife.OnClick
import kotlin.jvm.JvmStatic
import me.dwnld.PopupMessage
import me.dwnld.R
import me.dwnld.core.network.manager.ParseHelper
import me.dwnld.core.network.objects.parse.Comment
import me.dwnld.utils.SimpleSubscriber

class CommentDetailFragment : ArticleCommentsFragment() {

    override fun createCommentsAdapter(): CommentsAdapter {
        return DetailCommentsAdapter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the value is already in place while the base class's
        // onCreate runs.
        mShowLogo = false
        super.onCreate(savedInstanceState)
    }

    override fun onFragmentInit(rootView: View, savedInstanceState: Bundle?) {
        super.onFragmentInit(rootView, savedInstanceState)
        // Reply buttons are hidden here, and onReplyClicked is left empty, so replies are not
        // nested under a reply.
        mCommentsAdapter!!.setShowReplyClick(false)
        (view!!.findViewById(R.id.commentEditText) as EditText).hint = getString(R.string.write_a_reply)
        mCommentToolbarTitle!!.text = getString(R.string.reply)
    }

    override fun updateComments() {
        mDwnldProgressDialog!!.show()
        // First page: up to 30 replies, starting at offset 0.
        bind(ParseHelper.getInstance().getCommentReplies(CurrentComment.getCurrentComment(), 30, 0))
                .subscribe(object : SimpleSubscriber<MutableList<Comment>>() {

                    override fun onError(e: Throwable?) {
                        mDwnldProgressDialog!!.dismiss()
                        PopupMessage.showMessage(R.string.error)
                    }

                    override fun onNext(objects: MutableList<Comment>?) {
                        mDwnldProgressDialog!!.dismiss()
                        // The parent is put at index 0 only when a list came back, which gives the
                        // layout that paging and addNewComment depend on.
                        if (objects != null) {
                            // the comment being replied to heads the list
                            objects.add(0, CurrentComment.getCurrentComment())
                        }
                        // The adapter changes are posted to the view's queue, so they run later on
                        // the view's thread rather than inside the subscriber callback.
                        mCommentsRecyclerView!!.post(object : Runnable {
                            override fun run() {
                                mCommentsAdapter!!.addAll(objects)
                                mCommentsAdapter!!.notifyDataSetChanged()
                            }
                        })
                    }
                })
    }

    override fun fetchMore(totalItemsCount: Int) {
        // The offset is the adapter's item count less one, since that count includes the parent
        // comment in row 0.
        bind(ParseHelper.getInstance().getCommentReplies(CurrentComment.getCurrentComment(), 30, totalItemsCount - 1))
                .subscribe(object : SimpleSubscriber<List<Comment>>() {

                    override fun onError(e: Throwable?) {
                        PopupMessage.showMessage(R.string.error)
                    }

                    override fun onNext(objects: List<Comment>?) {
                        if (objects != null) {
                            mCommentsRecyclerView!!.post(object : Runnable {
                                override fun run() {
                                    // The count is read before addAll so the inserted range starts
                                    // at the first new row. With 31 items and 30 new ones, the
                                    // range is rows 31 to 60.
                                    val curSize = mCommentsAdapter!!.itemCount
                                    mCommentsAdapter!!.addAll(objects)
                                    mCommentsAdapter!!.notifyItemRangeInserted(curSize, objects.size)
                                }
                            })
                        }

                    }

                })
    }

    override fun onReplyClicked(comment: Comment?) {}

    @OnClick(R.id.addCommentTextView)
    override fun onAddCommentClicked() {
        dismissKeyboard()
        if (ParseHelper.isUserLoggedIn()) {
            mDwnldProgressDialog!!.show()
            // Sends the edit box text as a reply to the current comment.
            bind(ParseHelper.getInstance().postCommentReply(mCommentEditText!!.text.toString(), CurrentComment.getCurrentComment()))
                    .subscribe(object : SimpleSubscriber<Comment>() {

                        override fun onError(e: Throwable?) {
                            mDwnldProgressDialog!!.dismiss()
                            PopupMessage.showMessage(R.string.error)
                        }

                        override fun onNext(comment: Comment?) {
                            mDwnldProgressDialog!!.dismiss()
                            // The box is cleared only on success, so after an error the typed text
                            // stays for another try.
                            mCommentEditText!!.setText("")
                            mCommentsRecyclerView!!.post(object : Runnable {
                                override fun run() {
                                    mCommentsAdapter!!.addNewComment(comment)
                                    // The scroll is posted a second time so it runs after the
                                    // insertion has been queued. Position 0 brings the parent and,
                                    // in row 1, the new reply into view.
                                    mCommentsRecyclerView!!.post(object : Runnable {
                                        override fun run() {
                                            mCommentsRecyclerView!!.smoothScrollToPosition(0)
                                        }
                                    })
                                }
                            })
                        }
                    })
        } else {
            // When no one is signed in, nothing is sent and the login flow is started through the
            // host callback.
            mArticleCommentsCallback!!.startLogin()
        }
    }

    class DetailCommentsAdapter(actionClickListener: CommentsAdapter.ActionClickListener) : CommentsAdapter(actionClickListener) {

        // new replies go below the parent comment at position 0
        override fun addNewComment(comment: Comment?) {
            // Index 1 keeps the parent at row 0, so the newest reply shows right under it. This
            // needs the list to hold at least the parent already.
            commentList.add(1, comment)
            notifyItemInserted(1)
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(showToolbar: Boolean): CommentDetailFragment {
            val fragment = CommentDetailFragment()
            val args = Bundle()
            // The flag is stored in the arguments under the key "showToolbar", so it is restored
            // together with the fragment.
            args.putBoolean("showToolbar", showToolbar)

            fragment.arguments = args
            return fragment
        }
    }
}
