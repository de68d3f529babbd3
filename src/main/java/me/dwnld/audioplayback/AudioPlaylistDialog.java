/*
 * Shows the current audio streams in a full-width dialog with no title and reports which row the
 * user tapped. The callback constructor copies the stream list from AudioPlayerStateHolder once,
 * and the adapter draws its rows from that copy. Each row keeps the position it was bound to, so a
 * tap dismisses the dialog and passes that position to the callback. The other two constructors
 * set no callback and leave the list empty.
 */
package me.dwnld.audioplayback;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import me.dwnld.R;
import me.dwnld.core.network.objects.article_elements.AudioElement;

public class AudioPlaylistDialog extends Dialog {

    /**
     * Snapshot of the holder's streams taken in the callback constructor; later changes to the
     * holder's list do not reach the dialog.
     */
    ArrayList<AudioElement> audioElements = new ArrayList<>();

    RecyclerView playListRecyclerView;

    AudioPlayListCallback audioPlayListCallback;

    public AudioPlaylistDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public AudioPlaylistDialog(Context context, AudioPlayListCallback audioPlayListCallback) {
        super(context);
        this.audioPlayListCallback = audioPlayListCallback;
        audioElements.clear();
        audioElements.addAll(AudioPlayerStateHolder.getAudioPlayerState().getAudioStreams());
    }

    public AudioPlaylistDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_playlist);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // MATCH_PARENT on the window's attributes makes the dialog span the screen horizontally.
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        params.x = -30;

        playListRecyclerView = (RecyclerView) findViewById(R.id.playListRecyclerView);
        playListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        playListRecyclerView.setAdapter(new PlayListAdapter());
    }

    public interface AudioPlayListCallback {

        public void onPlayListItemClicked(int position);

    }

    class PlayListAdapter extends RecyclerView.Adapter<PlayListItem> {


        @Override
        public PlayListItem onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself; parent is still
            // passed so the layout params from playlist_item are kept.
            return new PlayListItem(LayoutInflater.from(parent.getContext()).inflate(R.layout.playlist_item, parent, false));
        }

        @Override
        public void onBindViewHolder(PlayListItem holder, int position) {
            // The position is stored on every bind because holders are reused; a recycled row
            // takes the position of the item it now shows.
            holder.setItemPosition(position);
            holder.songName.setText(audioElements.get(position).getSoundTitle());
            holder.creatorName.setText(audioElements.get(position).getCreatorName());
        }

        @Override
        public int getItemCount() {
            return audioElements.size();
        }
    }

    class PlayListItem extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_title)
        TextView songName;
        @BindView(R.id.tv_author)
        TextView creatorName;

        int itemPosition;

        public PlayListItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Dismisses first, then reports the position, which indexes audioElements, the list
            // copied when the dialog was built.
            dismiss();
            audioPlayListCallback.onPlayListItemClicked(itemPosition);
        }

        public void setItemPosition(int itemPosition) {
            this.itemPosition = itemPosition;
        }
    }
}
