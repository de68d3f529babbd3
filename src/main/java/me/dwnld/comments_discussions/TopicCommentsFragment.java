/*
 * Shows one discussion topic and its comments. It fetches the topic by the id given to newInstance
 * and then loads comments for it in batches, which fetchMore appends to. updateComments must
 * succeed before a comment can be posted or more can load, because both read the topic it stores.
 * Posting, flagging, deleting and opening or closing the topic go through ParseHelper, and each
 * result updates the progress dialog, the list or the write box. Sending a topic notification is
 * handed to the host activity through its callback interface.
 */
package me.dwnld.comments_discussions;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.parse.DeleteCallback;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.SaveCallback;

import icepick.State;

import java.util.ArrayList;
import java.util.List;

import me.dwnld.App;
import me.dwnld.PopupMessage;
import me.dwnld.R;
import me.dwnld.core.network.manager.ParseHelper;
import me.dwnld.core.network.objects.parse.Annotation;
import me.dwnld.core.network.objects.parse.Comment;
import me.dwnld.core.network.objects.parse.Topic;
import me.dwnld.utils.DividerItemDecoration;
import me.dwnld.utils.SimpleSubscriber;

public class TopicCommentsFragment extends ArticleCommentsFragment {

    /**
     * The host activity must implement this, because onAttach casts the activity to it. A host
     * that doesn't implement it fails with a ClassCastException when the fragment attaches.
     */
    interface TopicCommentsFragmentCallback {

        void newTopicNotification(String topicObjectId, String topicTitle);
    }

    /**
     * Argument key under which newInstance stores the topic id and onCreate reads it back.
     */
    private static final String TOPIC_OBJECT_ID = "TOPIC_OBJECT_ID";

    @State String commentsTopicObjectID;
    /**
     * Null until the topic fetch in updateComments succeeds. onAddCommentClicked and fetchMore
     * pass it to ParseHelper as it is.
     */
    private Topic mTopic;
    /**
     * Assigned inside createCommentsAdapter, so the fragment keeps a reference typed as
     * TopicCommentsAdapter to the same adapter it returns.
     */
    private TopicCommentsAdapter mCommentsAdapter;
    /**
     * Set in onAttach and reset to null in onDetach, so it is only usable while the fragment is
     * attached.
     */
    private TopicCommentsFragmentCallback mCallback;

    /**
     * Besides the topic id, the arguments also set showToolbar to true.
     */
    public static TopicCommentsFragment newInstance(String topic_object_id) {
        TopicCommentsFragment topicCommentsFragment = new TopicCommentsFragment();
        Bundle arguments = new Bundle();
        arguments.putString(TOPIC_OBJECT_ID, topic_object_id);
        arguments.putBoolean("showToolbar", true);
        topicCommentsFragment.setArguments(arguments);
        return topicCommentsFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mCallback = (TopicCommentsFragmentCallback) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from the arguments that newInstance sets. A fragment created without an arguments
        // bundle would fail here on the null bundle.
        commentsTopicObjectID = getArguments().getString(TOPIC_OBJECT_ID);
    }

    @Override
    public void onFragmentInit(View rootView, Bundle savedInstanceState) {
        super.onFragmentInit(rootView, savedInstanceState);
        mCommentsRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        // LinearLayoutManager defaults to a vertical list.
        mCommentsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @NonNull
    @Override
    protected TopicCommentsAdapter createCommentsAdapter() {
        return mCommentsAdapter = new TopicCommentsAdapter(this);
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_topic_comments;
    }

    @Override
    void onAddCommentClicked() {
        dismissKeyboard();
        // Posting needs a logged-in user. Otherwise the base class callback starts the login flow,
        // and the typed text stays in the box.
        if (ParseHelper.isUserLoggedIn()) {
            mDwnldProgressDialog.show();
            // The comment text is read once when the call is made. The box is cleared only on
            // success, so a failed post keeps what the user typed.
            bind(ParseHelper.getInstance().addCommentForTopic(mTopic, mCommentEditText.getText().toString()))
                    .subscribe(new SimpleSubscriber<Comment>() {
                        @Override
                        public void onError(Throwable e) {
                            mDwnldProgressDialog.dismiss();
                            PopupMessage.showMessage(R.string.error);
                        }

                        @Override
                        public void onNext(final Comment comment) {
                            mDwnldProgressDialog.dismiss();
                            mCommentEditText.setText("");
                            // The new comment is added in a posted runnable. The scroll to
                            // position 0 is posted again, so it runs only after the RecyclerView
                            // has handled the insert.
                            mCommentsRecyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    mCommentsAdapter.addNewComment(comment);
                                    mNoCommentsView.setVisibility(View.GONE);
                                    mCommentsRecyclerView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mCommentsRecyclerView.smoothScrollToPosition(0);
                                        }
                                    });
                                }
                            });
                        }
                    });
        } else {
            mArticleCommentsCallback.startLogin();
        }
    }

    @Override
    protected void updateComments() {
        // Both indicators start here. A successful topic fetch hides the dialog, and the swipe
        // spinner stops after the comments query returns or the topic fetch fails.
        mDwnldProgressDialog.show();
        mSwipeRefreshLayout.setRefreshing(true);
        // The comments query starts only from the success handler, because it needs the fetched
        // topic. A failed topic fetch never loads comments.
        bind(ParseHelper.getInstance().fetchObject(Topic.class, commentsTopicObjectID)).subscribe(new SimpleSubscriber<Topic>() {
            @Override
            public void onError(Throwable e) {
                mDwnldProgressDialog.dismiss();
                mSwipeRefreshLayout.setRefreshing(false);
                PopupMessage.showMessage(R.string.error);
            }

            @Override
            public void onNext(Topic object) {
                mDwnldProgressDialog.dismiss();
                mTopic = object;
                mCommentToolbarTitle.setText(mTopic.getTitle());
                mCommentsAdapter.setTopic(object);
                // A closed topic hides both the reply action in the adapter and the write box; an
                // open one shows them.
                mCommentsAdapter.setShowReplyClick(!mTopic.isClosed());
                mWriteCommentHolder.setVisibility(mTopic.isClosed() ? View.GONE : View.VISIBLE);
                // Loads the first batch with 30 and a last argument of 0. fetchMore passes the
                // same 30 with the adapter's current item count.
                ParseHelper.getInstance().getCommentsForTopic(mTopic, new FindCallback<Comment>() {
                    @Override
                    public void done(List<Comment> comments, ParseException e) {
                        // All view work, including stopping the swipe spinner, is skipped when
                        // isPresent() returns false.
                        if (isPresent()) {
                            // The exception is not read. A null or empty list shows the
                            // no-comments view and leaves the adapter's items as they were, while
                            // a non-empty list replaces them all.
                            if (comments != null && comments.size() > 0) {
                                mNoCommentsView.setVisibility(View.GONE);
                                mCommentsAdapter.clear();
                                mCommentsAdapter.addAll(comments);
                                mCommentsAdapter.notifyDataSetChanged();
                            } else {
                                mNoCommentsView.setVisibility(View.VISIBLE);
                            }
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }, 30, 0);
            }
        });
    }

    @Override
    protected void fetchMore(int totalItemsCount) {
        // Appends the next batch after the items already shown. For example, with 30 items in the
        // adapter and 12 returned, the insert is announced as notifyItemRangeInserted(30, 12),
        // which covers positions 30 to 41.
        ParseHelper.getInstance().getCommentsForTopic(mTopic, new FindCallback<Comment>() {
            @Override
            public void done(List<Comment> comments, ParseException e) {
                // A null or empty result, or one that arrives when isPresent() returns false,
                // changes nothing.
                if (isPresent() && comments != null && comments.size() > 0) {
                    int previousTotal = mCommentsAdapter.getItemCount();
                    mCommentsAdapter.addAll(comments);
                    mCommentsAdapter.notifyItemRangeInserted(previousTotal, comments.size());
                }
            }
        }, 30, totalItemsCount);
    }

    @Override
    public void moreClicked(final Topic topic, View anchor) {
        // A null topic shows no menu.
        if (topic != null) {
            final String delete = App.getInstance().getString(R.string.delete);
            final String flag = App.getInstance().getString(R.string.flag);
            final String unflag = App.getInstance().getString(R.string.unflag);
            final String disableCommenting = App.getInstance().getString(R.string.disable_commenting);
            final String enableCommenting = App.getInstance().getString(R.string.enable_commenting);
            final String sendPush = App.getInstance().getString(R.string.send_push_notification);

            // The menu order follows the adds. A logged-in moderator on an open, unflagged topic
            // gets send push, delete, flag and disable commenting. Anyone else gets only send push
            // and either flag or unflag.
            List<CharSequence> items = new ArrayList<>();
            items.add(sendPush);
            // The login check comes first in both moderator tests, so getCurrentUser is asked only
            // when a user is logged in.
            if (ParseHelper.isUserLoggedIn() && ParseHelper.getCurrentUser().getModerator())
                items.add(delete);
            if (topic.isFlagged())
                items.add(unflag);
            else
                items.add(flag);
            if (ParseHelper.isUserLoggedIn() && ParseHelper.getCurrentUser().getModerator()) {
                if (topic.isClosed())
                    items.add(enableCommenting);
                else
                    items.add(disableCommenting);
            }
            if (!items.isEmpty()) {
                final CharSequence[] itemz = new CharSequence[items.size()];
                PopupMenu popupMenu = new PopupMenu(getActivity(), anchor);
                for (CharSequence item : items) {
                    popupMenu.getMenu().add(item);
                }
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // Entries carry no ids, so the click is matched by comparing its title
                        // with the strings captured above.
                        CharSequence item = menuItem.getTitle();
                        if (item.equals(delete)) {
                            ParseHelper.getInstance().deleteTopicAsync(topic, new DeleteCallback() {
                                @Override
                                public void done(ParseException e) {
                                    if (isPresent()) {
                                        if (e != null) {
                                            PopupMessage.showMessage(R.string.error);
                                        } else {
                                            // After a successful delete, the screen is left
                                            // through the activity's back handling.
                                            getActivity().onBackPressed();
                                        }
                                    }
                                }
                            });
                        } else if (item.equals(flag)) {
                            // A successful flag or unflag changes nothing on screen; only a
                            // failure shows a message.
                            bind(ParseHelper.getInstance().flagTopic(topic)).subscribe(new SimpleSubscriber<Annotation>() {
                                @Override
                                public void onError(Throwable e) {
                                    PopupMessage.showMessage(R.string.error);
                                }

                                @Override
                                public void onNext(Annotation topic) {
                                }
                            });
                        } else if (item.equals(unflag)) {
                            bind(ParseHelper.getInstance().unflagTopic(topic)).subscribe(new SimpleSubscriber<Topic>() {
                                @Override
                                public void onError(Throwable e) {
                                    PopupMessage.showMessage(R.string.error);
                                }

                                @Override
                                public void onNext(Topic topic) {
                                }
                            });
                        } else if (item.equals(disableCommenting)) {
                            // Closing or reopening the topic only toggles the write box once the
                            // save succeeds.
                            ParseHelper.getInstance().closeOpenTopicAsync(topic, true, new SaveCallback() {
                                @Override
                                public void done(ParseException e) {
                                    if (isPresent()) {
                                        if (e != null) {
                                            PopupMessage.showMessage(R.string.error);
                                        } else {
                                            mWriteCommentHolder.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            });
                        } else if (item.equals(enableCommenting)) {
                            ParseHelper.getInstance().closeOpenTopicAsync(topic, false, new SaveCallback() {
                                @Override
                                public void done(ParseException e) {
                                    if (isPresent()) {
                                        if (e != null) {
                                            PopupMessage.showMessage(R.string.error);
                                        } else {
                                            mWriteCommentHolder.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            });
                        } else if (item.equals(sendPush)) {
                            // The push itself is left to the host activity, which receives the
                            // topic's id and title.
                            mCallback.newTopicNotification(topic.getObjectId(), topic.getTitle());
                        }
                        // Returning false tells PopupMenu the click was not consumed here.
                        return false;
                    }
                });
                popupMenu.show();
            }
        }
    }
}
