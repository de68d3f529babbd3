/*
 * Screen for writing a new discussion topic and saving it through ParseHelper. onFragmentInit
 * styles the toolbar and fields, adds length watchers to the title and body, and shows the send
 * item only while the title is non-empty. It also fills in the current user's name, avatar and
 * moderator badge. Tapping send calls post, which shows a progress dialog and saves the title and
 * body; when the save completes it reports success or error and navigates back. The posting flag,
 * shared by post and its callback, blocks a second save until the first completes, and
 * onDestroyView dismisses any dialog still held.
 */
package me.dwnld.comments_discussions;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.parse.ParseException;
import com.parse.SaveCallback;

import me.dwnld.ImageFetcher;
import me.dwnld.PopupMessage;
import me.dwnld.R;
import me.dwnld.base.AbstractNavFragment;
import me.dwnld.core.network.manager.ParseHelper;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.core.network.objects.parse.User;
import me.dwnld.utils.DialogUtil;
import me.dwnld.utils.MultiTextWatcher;
import me.dwnld.view.DwnldProgressDialog;

public class DiscussionAddTopicFragment extends AbstractNavFragment {

    @BindView(R.id.addTopicToolbar) Toolbar mAddTopicToolbar;
    @BindView(R.id.topicTitleEditText) EditText mTopicTitleEditText;
    @BindView(R.id.topicMessageEditText) EditText mTopicMessageEditText;
    @BindView(R.id.profileImage) ImageView mUserProfileImage;
    @BindView(R.id.checkmarkIcon) ImageView mCheckmarkIcon;
    @BindView(R.id.usernameTextView) TextView mUsernameTextView;

    /**
     * These limits go to MultiTextWatcher together with the matching too-long message for the
     * title and body fields.
     */
    private static final int TITLE_MAX_CHARS = 120;
    private static final int BODY_MAX_CHARS = 1024;

    /**
     * This is set by post and dismissed in the save callback, and again in onDestroyView if it is
     * still referenced.
     */
    private DwnldProgressDialog mDwnldProgressDialog;
    /**
     * This stays true from the start of a save until its callback runs, even if the fragment is
     * gone by then.
     */
    private boolean posting;

    public static DiscussionAddTopicFragment getDiscussionAddTopicFragmentInstance() {
        return new DiscussionAddTopicFragment();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.add_topic_fragment;
    }

    @Override
    public void onFragmentInit(View fragmentView, Bundle savedInstanceState) {

        mAddTopicToolbar.setBackgroundColor(StyleInfo.getNavBarButtonBGColor());

        mAddTopicToolbar.setNavigationIcon(createNavIcon());
        mAddTopicToolbar.setNavigationOnClickListener(getNavigationOnClickListener());

        mTopicTitleEditText.addTextChangedListener(new MultiTextWatcher(TITLE_MAX_CHARS, getString(R.string.title_cannot_exceed)));
        mTopicMessageEditText.addTextChangedListener(new MultiTextWatcher(BODY_MAX_CHARS, getString(R.string.body_cannot_exceed)));

        mAddTopicToolbar.inflateMenu(R.menu.send);
        // Item 0 of the send menu is tinted and hidden here, and the watcher below shows it only
        // while the title has text.
        final MenuItem item = mAddTopicToolbar.getMenu().getItem(0);
        item.getIcon().setColorFilter(StyleInfo.getNavBarButtonColor(), PorterDuff.Mode.SRC_ATOP);
        item.setVisible(false);
        mTopicTitleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the title length is checked, so an empty body can still be posted, and a
                // title of only spaces counts as non-empty.
                item.setVisible(editable.length() > 0 ? true : false);
            }
        });

        mAddTopicToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                boolean result = false;
                switch (item.getItemId()) {
                    case R.id.menu_send:
                        // The keyboard is dismissed once post returns, which happens as soon as
                        // the save has been requested.
                        post();
                        dismissKeyboard();
                        result = true;
                        break;
                    default:
                        break;
                }
                return result;
            }
        });

        User user = ParseHelper.getCurrentUser();
        // With no current user, the name, badge and avatar views keep their layout defaults.
        if (user != null) {
            mUsernameTextView.setText(user.getNickname());
            mCheckmarkIcon.getBackground().setColorFilter(StyleInfo.getLinkColor(), PorterDuff.Mode.SRC_IN);
            mCheckmarkIcon.getDrawable().setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP));
            // The badge is shown only when the user's "moderator" boolean is true.
            mCheckmarkIcon.setVisibility(user.getBoolean("moderator") ? View.VISIBLE : View.GONE);
            ImageFetcher.displayImage(user.getProfilePhotoURL(), mUserProfileImage);
        }

        //style
        mTopicMessageEditText.setTextColor(StyleInfo.getTextColor());
        mTopicTitleEditText.setTextColor(StyleInfo.getTextColor());
        mUsernameTextView.setTextColor(StyleInfo.getTextColor());
        fragmentView.setBackgroundColor(StyleInfo.getBGColor());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The dialog is null until the first post, and dismissing it here keeps it from outliving
        // the view if the save has not completed.
        if (mDwnldProgressDialog != null) {
            mDwnldProgressDialog.dismiss();
        }
    }

    /*
     * The posting flag acts as a guard to prevent double posting
     */
    private void post() {
        if (posting) {
            return;
        } else {
            posting = true;
        }

        mDwnldProgressDialog = DialogUtil.showDwnldProgressDialog(getString(R.string.posting), getActivity());

        ParseHelper.getInstance().addTopicForApp(mTopicTitleEditText.getText().toString(), mTopicMessageEditText.getText().toString(), new SaveCallback() {
            @Override
            public void done(ParseException e) {
                // If the fragment is no longer present, no dismissal, message or back navigation
                // happens, but the flag below is still reset.
                if (isPresent()) {
                    if (mDwnldProgressDialog != null) {
                        mDwnldProgressDialog.dismiss();
                    }

                    if (e != null) {
                        PopupMessage.showMessage(R.string.error);
                    } else {
                        PopupMessage.showMessage(R.string.success_dialog_title);
                        // After a successful save, this closes the add-topic screen.
                        getActivity().onBackPressed();
                    }
                }

                // The flag is reset outside the isPresent check so the double-post guard cannot
                // stay set after the fragment leaves.
                posting = false;
            }
        });
    }
}
