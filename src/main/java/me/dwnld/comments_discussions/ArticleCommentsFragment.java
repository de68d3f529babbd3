/*
 * Shows the comments for one article in a paged list and lets the user post, like, reply to, flag,
 * unflag and, as a moderator, delete them. The hosting activity must implement
 * ArticleCommentsCallback, which handles login and opening a single comment. onCreate reads the
 * article id and toolbar flag from the arguments, onFragmentInit styles and wires the bound views,
 * and onResume reloads the first page. Each server call goes through ParseHelper, is wrapped by
 * bind, and reports through a SimpleSubscriber that updates CommentsAdapter, the empty-list label
 * and the progress dialog. As the list scrolls, CommentsPaginator asks fetchMore for further
 * pages, which are appended.
 */
package me.dwnld.comments_discussions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import me.dwnld.ActivityLoginFromSocial;
import me.dwnld.App;
import me.dwnld.ImageFetcher;
import me.dwnld.PopupMessage;
import me.dwnld.analytics.AnalyticsApp;
import me.dwnld.base.AbstractNavFragment;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.manager.ParseHelper;
import me.dwnld.core.network.objects.AppColors;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.core.network.objects.parse.Annotation;
import me.dwnld.core.network.objects.parse.Comment;
import me.dwnld.core.network.objects.parse.Topic;
import me.dwnld.publisher.R;
import me.dwnld.utils.PagingScrollListener;
import me.dwnld.utils.SimpleSubscriber;
import me.dwnld.utils.UIHelper;
import me.dwnld.view.AutoLoadTextView;
import me.dwnld.view.DwnldProgressDialog;
import me.dwnld.view.RoundedImageView;

public class ArticleCommentsFragment extends AbstractNavFragment implements CommentsAdapter.ActionClickListener {

  private static final String ARTICLE_ID = "articleID";
  /**
   * Page size for every comments request. fetchMore uses the current item count as the offset, so
   * pages start at 0, 30, 60 as long as each earlier page came back full.
   */
  protected static final int LIMIT = 30;
  protected static final String SHOW_TOOLBAR = "showToolbar";

  @BindView(me.dwnld.R.id.tv_no_comments_view) TextView mNoCommentsView;
  @BindView(me.dwnld.R.id.comments_recyclerView) RecyclerView mCommentsRecyclerView;
  @BindView(me.dwnld.R.id.postButton) TextView mPostButton;
  @BindView(R.id.commentEditText) EditText mCommentEditText;
  @BindView(me.dwnld.R.id.writeCommentHolder) ViewGroup mWriteCommentHolder;
  @BindView(me.dwnld.R.id.commentSwipeRefreshLayout) SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(me.dwnld.R.id.commentsToolbar) Toolbar mCommentsToolbar;
  @BindView(me.dwnld.R.id.comments_toolbar_logo) RoundedImageView mCommentsToolbarLogo;
  @BindView(me.dwnld.R.id.commentsToolbarTitle) AutoLoadTextView mCommentToolbarTitle;

  protected ArticleCommentsCallback mArticleCommentsCallback;
  protected CommentsAdapter mCommentsAdapter;
  protected int mArticleId;
  protected DwnldProgressDialog mDwnldProgressDialog;
  /**
   * Overwritten in onCreate from the arguments. getBoolean yields false when the key is absent, so
   * a fragment whose arguments lack SHOW_TOOLBAR hides the toolbar.
   */
  boolean mShowToolbar = false;
  boolean mShowLogo = true;

  /**
   * Always turns the toolbar on; callers that want it hidden must build the arguments themselves.
   */
  public static ArticleCommentsFragment newInstance(int articleId) {

    ArticleCommentsFragment fragmentComments = new ArticleCommentsFragment();
    Bundle args = new Bundle();
    args.putInt(ARTICLE_ID, articleId);
    args.putBoolean(SHOW_TOOLBAR, true);
    fragmentComments.setArguments(args);
    return fragmentComments;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws ClassCastException if the activity does not implement ArticleCommentsCallback, so
    // every host activity must implement it.
    mArticleCommentsCallback = (ArticleCommentsCallback) activity;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Cleared so the fragment does not keep a reference to the detached activity.
    mArticleCommentsCallback = null;
  }

  @Override
  public void onFragmentInit(View rootView, Bundle savedInstanceState) {
    // On Lollipop and later the top padding is replaced, not added to, with the status bar height,
    // so the toolbar content sits below the status bar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      mCommentsToolbar.setPadding(mCommentsToolbar.getPaddingLeft(),
          UIHelper.getStatusBarHeight(),
          mCommentsToolbar.getPaddingRight(),
          mCommentsToolbar.getPaddingBottom());
    }
    if (mShowToolbar) {
      mCommentsToolbar.setVisibility(View.VISIBLE);
      mCommentsToolbar.setBackgroundColor(StyleInfo.getNavBarButtonBGColor());
      mCommentsToolbar.setNavigationIcon(createNavIcon());
      mCommentsToolbar.setNavigationOnClickListener(getNavigationOnClickListener());
      mCommentToolbarTitle.setText(me.dwnld.R.string.comments);

    } else {
      mCommentsToolbar.setVisibility(View.GONE);
    }
    mCommentsRecyclerView.setBackgroundColor(StyleInfo.getSecondaryBackgroundColor());
    mCommentsRecyclerView.addOnScrollListener(new CommentsPaginator());
    mDwnldProgressDialog = new DwnldProgressDialog(getActivity());
    mDwnldProgressDialog.setCancelable(false);
    mPostButton.setTextColor(StyleInfo.getLinkColor());
    // Starts dimmed. The text watcher below restores full opacity once the field holds text.
    mPostButton.setAlpha(0.5f);
    mWriteCommentHolder.setBackgroundColor(StyleInfo.getBGColor());
    mCommentEditText.setTextColor(StyleInfo.getTextColor());
    mCommentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // Focusing the field while logged out hands off to the host's login flow.
        if (hasFocus && !ParseHelper.isUserLoggedIn()) {
          mArticleCommentsCallback.startLogin();
        }
      }
    });
    mCommentEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Any non-empty text counts, so a single space enables the button; clearing the field
        // disables and dims it again.
        if (s != null && !s.toString().isEmpty()) {
          mPostButton.setEnabled(true);
          mPostButton.setAlpha(1f);
        } else {
          mPostButton.setEnabled(false);
          mPostButton.setAlpha(0.5f);
        }
      }
    });

    mCommentsAdapter = createCommentsAdapter();
    mCommentsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    mCommentsRecyclerView.setItemAnimator(new FadeInAlphaAnimator());
    mCommentsRecyclerView.setAdapter(mCommentsAdapter);
    StyleInfo styleInfo = Gateway.content().styleInfoGet();
    // The swipe spinner colors are set only when both the style info and its app colors are
    // present; otherwise the widget keeps its default colors.
    if (styleInfo != null && styleInfo.getAppColors() != null) {
      AppColors appColors = styleInfo.getAppColors();
      mSwipeRefreshLayout.setColorSchemeColors(appColors.getNavButtonColor());
      mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(appColors.getNavBarColor());
    }
    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Pull-to-refresh goes through postUpdate, so when offline it shows a message instead of
        // sending a request.
        postUpdate();
      }
    });
  }

  /**
   * Runs from onResume, so the icon reflects the login state after the user comes back from a
   * login screen.
   */
  protected void updateToolbarUserIcon() {
    if (mShowToolbar && mShowLogo) {
      mCommentsToolbarLogo.setVisibility(View.VISIBLE);
      if (isUserLoggedIn()) {
        mCommentsToolbarLogo.clearColorFilter();
        mCommentsToolbarLogo.setOval(true);
        // With no photo URL, the logo keeps whatever image it already had, now drawn as an oval
        // without the tint.
        if (ParseHelper.getCurrentUser().getProfilePhotoURL() != null) {
          ImageFetcher.displayImage(ParseHelper.getCurrentUser().getProfilePhotoURL(), mCommentsToolbarLogo);
        }
      } else {
        mCommentsToolbarLogo.setImageResource(me.dwnld.R.drawable.ic_profile);
        mCommentsToolbarLogo.setColorFilter(StyleInfo.getNavBarButtonColor(), PorterDuff.Mode.SRC_IN);
      }
      mCommentsToolbarLogo.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // A tap opens the social login screen whether or not the user is already logged in.
          startActivity(new Intent(getActivity(), ActivityLoginFromSocial.class));
        }
      });
    } else {
      mCommentsToolbarLogo.setVisibility(View.GONE);
    }
  }

  CommentsAdapter createCommentsAdapter() {
    return new CommentsAdapter(this);
  }

  @OnClick(me.dwnld.R.id.postButton)
  void onAddCommentClicked() {
    // The keyboard is dismissed before the login check, so it closes in both branches.
    dismissKeyboard();
    if (ParseHelper.isUserLoggedIn()) {
      mDwnldProgressDialog.show();
      bind(ParseHelper.getInstance().postCommentAsync(mArticleId, mCommentEditText.getText().toString(), null))
          .subscribe(new SimpleSubscriber<Comment>() {
            @Override
            public void onError(Throwable e) {
              mDwnldProgressDialog.dismiss();
              PopupMessage.showMessage(me.dwnld.R.string.error);
            }

            @Override
            public void onNext(final Comment comment) {
              mDwnldProgressDialog.dismiss();
              // Clearing the text fires the watcher, which disables and dims the post button
              // again.
              mCommentEditText.setText("");
              // The new comment is added on a later pass of the view's message queue.
              mCommentsRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                  mCommentsAdapter.addNewComment(comment);
                  mNoCommentsView.setVisibility(mCommentsAdapter.getItemCount() > 0 ? View.INVISIBLE : View.VISIBLE);
                  // The scroll is queued again, so it runs after the insertion has been handed to
                  // the list rather than in the same pass.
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
  public int getFragmentLayout() {
    return me.dwnld.R.layout.fragment_article_comments;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getArguments must be non-null, so a fragment built without arguments fails here; an absent
    // id reads as 0.
    mArticleId = getArguments().getInt(ARTICLE_ID);
    mShowToolbar = getArguments().getBoolean(SHOW_TOOLBAR);
    sendAnalyticsInfo();
  }

  protected void sendAnalyticsInfo() {
    // When a current comment is set, its properties are attached to the event; otherwise a plain
    // event is sent.
    if (CurrentComment.getCurrentComment() != null) {
      AnalyticsApp.getInstance().trackEventWithProperties("Comment.List.Presented", CurrentComment.getCurrentComment());
    } else {
      AnalyticsApp.getInstance().trackEvent("Comment.List.Presented");
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    updateToolbarUserIcon();
    postUpdate();
    // Set on every resume; this changes the soft-input mode of the whole activity window, not just
    // this fragment.
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The dialog is dismissed before the reference is dropped, so its window is not left showing
    // after the view is gone.
    if (mDwnldProgressDialog != null && mDwnldProgressDialog.isShowing()) {
      mDwnldProgressDialog.dismiss();
    }
    mDwnldProgressDialog = null;
  }

  protected final void postUpdate() {
    if (App.getInstance().hasNetworkConnection()) {
      updateComments();
    } else {
      PopupMessage.showMessage(me.dwnld.R.string.no_network);
    }
  }

  /**
   * Shows both the progress dialog and the swipe spinner, and both are cleared on success and on
   * error. Callers other than postUpdate skip the network check.
   */
  protected void updateComments() {
    mDwnldProgressDialog.show();
    mSwipeRefreshLayout.setRefreshing(true);
    bind(ParseHelper.getInstance().getCommentsAsync(mArticleId, LIMIT, 0)).subscribe(new SimpleSubscriber<List<Comment>>() {
      @Override
      public void onError(Throwable e) {
        PopupMessage.showMessage(me.dwnld.R.string.error);
        mSwipeRefreshLayout.setRefreshing(false);
        mDwnldProgressDialog.dismiss();
      }

      @Override
      public void onNext(final List<Comment> list) {
        // Set at once, before the adapter is refilled. A null or empty list shows the "no
        // comments" label.
        mNoCommentsView.setVisibility(list != null && list.size() > 0 ? View.INVISIBLE : View.VISIBLE);
        mCommentsRecyclerView.post(new Runnable() {
          @Override
          public void run() {
            // Replaces the whole list with the first page; notifyDataSetChanged then redraws every
            // row.
            mCommentsAdapter.clear();
            mCommentsAdapter.addAll(list);
            mCommentsAdapter.notifyDataSetChanged();
            mSwipeRefreshLayout.setRefreshing(false);
            mDwnldProgressDialog.dismiss();
          }
        });

      }
    });
  }

  /**
   * The offset is the number of items already loaded. For example, with 30 shown and 12 returned,
   * rows 30 to 41 are inserted. Errors only show a message, because no progress UI was started.
   */
  protected void fetchMore(int totalItemsCount) {
    bind(ParseHelper.getInstance().getCommentsAsync(mArticleId, LIMIT, totalItemsCount)).subscribe(new SimpleSubscriber<List<Comment>>() {
      @Override
      public void onError(Throwable e) {
        PopupMessage.showMessage(me.dwnld.R.string.error);
      }

      @Override
      public void onNext(final List<Comment> list) {
        if (list != null && !list.isEmpty()) {
          mCommentsRecyclerView.post(new Runnable() {
            @Override
            public void run() {
              // The count is read when the runnable runs, not when the request was sent, so the
              // inserted range starts at the list's current end.
              int previousTotal = mCommentsAdapter.getItemCount();
              mCommentsAdapter.addAll(list);
              mCommentsAdapter.notifyItemRangeInserted(previousTotal, list.size());
            }
          });

        }
      }
    });
  }

  /**
   * On success the list is reloaded through updateComments directly, without the network check in
   * postUpdate; unflagComment below does the same.
   */
  protected void flagComment(final Comment comment) {
    bind(ParseHelper.getInstance().flagComment(comment)).subscribe(new SimpleSubscriber<Annotation>() {
      @Override
      public void onError(Throwable e) {
        PopupMessage.showMessage(me.dwnld.R.string.error);
      }

      @Override
      public void onNext(Annotation annotation) {
        PopupMessage.showMessage(me.dwnld.R.string.comment_flagged_success);
        updateComments();
      }
    });
  }

  protected void unflagComment(final Comment comment) {
    bind(ParseHelper.getInstance().unflagComment(comment)).subscribe(new SimpleSubscriber<Comment>() {
      @Override
      public void onError(Throwable e) {
        PopupMessage.showMessage(me.dwnld.R.string.error);
      }

      @Override
      public void onNext(Comment annotation) {
        PopupMessage.showMessage(me.dwnld.R.string.comment_unflagged_success);
        updateComments();
      }
    });
  }

  /**
   * Logged-out users are sent to login instead of seeing the dialog. A confirmed delete shows the
   * progress dialog, and on success the list is reloaded through postUpdate.
   */
  protected void deleteComment(final Comment comment) {
    if (ParseHelper.isUserLoggedIn()) {
      new AlertDialog.Builder(getActivity())
          .setTitle(me.dwnld.R.string.delete_this_comment)
          .setPositiveButton(me.dwnld.R.string.delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              mDwnldProgressDialog.show();
              bind(ParseHelper.getInstance().deleteCommentAsync(comment))
                  .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onError(Throwable e) {
                      PopupMessage.showMessage(me.dwnld.R.string.error);
                      mDwnldProgressDialog.dismiss();
                    }

                    @Override
                    public void onNext(Void annotation) {
                      mDwnldProgressDialog.dismiss();
                      postUpdate();
                    }
                  });
            }
          })
          .setNegativeButton(me.dwnld.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
            }
          }).show();
    } else {
      mArticleCommentsCallback.startLogin();
    }
  }

  /**
   * Replying needs a login. The host activity opens the single-comment screen, and reply and
   * commentClicked both route here.
   */
  private void replyToComment(Comment comment) {
    if (ParseHelper.isUserLoggedIn()) {
      mArticleCommentsCallback.openSingleComment(comment);
    } else {
      mArticleCommentsCallback.startLogin();
    }
  }


  @Override
  public void onReplyClicked(final Comment comment) {
    replyToComment(comment);
  }

  @Override
  public void onLikeClicked(final Comment comment, boolean favorite) {
    // favorite true sends a like and false an unlike. On success the adapter is told that the
    // local comment object changed; the server's returned object is not used.
    if (favorite) {
      bind(ParseHelper.getInstance().likeCommentAsync(comment))
          .subscribe(new SimpleSubscriber<Annotation>() {
            @Override
            public void onError(Throwable e) {
              PopupMessage.showMessage(me.dwnld.R.string.error);
            }

            @Override
            public void onNext(Annotation annotation) {
              mCommentsAdapter.commentUpdated(comment);
            }
          });
    } else {
      bind(ParseHelper.getInstance().unlikeCommentAsync(comment))
          .subscribe(new SimpleSubscriber<Comment>() {
            @Override
            public void onError(Throwable e) {
              PopupMessage.showMessage(me.dwnld.R.string.error);
            }

            @Override
            public void onNext(Comment c) {
              mCommentsAdapter.commentUpdated(comment);
            }
          });
    }
  }

  /**
   * Topic menus are not handled on this screen, so the call does nothing.
   */
  @Override
  public void moreClicked(Topic topic, View anchorView) {

  }

  @Override
  public void commentClicked(final Comment comment) {
    final String delete = App.getInstance().getString(me.dwnld.R.string.delete_comment);
    final String flag = App.getInstance().getString(me.dwnld.R.string.flag_comment);
    final String unflag = App.getInstance().getString(me.dwnld.R.string.unflag_comment);
    final String reply = App.getInstance().getString(me.dwnld.R.string.reply);
    final List<CharSequence> items = new ArrayList<>();

    // The menu is built by three rules: delete only for a logged-in moderator, always exactly one
    // of flag or unflag, and reply only for a comment with no reply parent. For example, a
    // moderator tapping an unflagged top-level comment sees [delete, flag, reply], and choosing
    // index 1 flags it.
    if (ParseHelper.isUserLoggedIn() && ParseHelper.getCurrentUser().getModerator()) {
      items.add(delete);
    }
    if (comment.isFlagged()) {
      items.add(unflag);
    } else {
      items.add(flag);
    }
    if (comment.getReplyParent() == null) {
      items.add(reply);
    }
    if (!items.isEmpty()) {
      CharSequence[] array = new CharSequence[items.size()];
      new AlertDialog.Builder(getActivity())
          .setItems(items.toArray(array), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              // The chosen entry is matched by its label text against the four strings. If two
              // labels ever had the same text, the earlier branch would win.
              CharSequence selected = items.get(which);
              if (selected.equals(delete)) {
                deleteComment(comment);
              } else if (selected.equals(flag)) {
                flagComment(comment);
              } else if (selected.equals(reply)) {
                replyToComment(comment);
              } else if (selected.equals(unflag)) {
                unflagComment(comment);
              }
            }
          }).show();
    }
  }


  /**
   * Must be implemented by the host activity, since onAttach casts the activity to this type.
   */
  public interface ArticleCommentsCallback {
    void openSingleComment(Comment comment);

    void startLogin();
  }


  /**
   * Registers itself as its own load-more listener. Only totalItemsCount is used, as the offset
   * for the next request; pageNumber is ignored.
   */
  class CommentsPaginator extends PagingScrollListener implements PagingScrollListener.OnLoadMoreListener {

    CommentsPaginator() {
      setOnLoadMoreListener(this);
    }

    @Override
    public void onLoadMore(int pageNumber, int totalItemsCount) {
      fetchMore(totalItemsCount);
    }
  }


}
