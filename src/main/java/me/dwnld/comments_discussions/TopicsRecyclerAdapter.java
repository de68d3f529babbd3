/*
 * Backs the topic list with its own list of topics, binding each position's topic into a
 * TopicsViewHolder together with the click callback. Replacing the whole list or clearing it
 * refreshes everything, while addTopics announces only the appended range.
 */
package me.dwnld.comments_discussions;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import me.dwnld.R;
import me.dwnld.core.network.objects.parse.Topic;

class TopicsRecyclerAdapter extends RecyclerView.Adapter<TopicsViewHolder> {

    private TopicsRecyclerItemClickCallback mTopicsRecyclerItemClickCallback;

    interface TopicsRecyclerItemClickCallback {

        void onTopicClicked(Topic topic, boolean isModerator);
    }

    final List<Topic> mTopics = new ArrayList<>();

    /**
     * The given topics are added into the adapter's own list, so later changes to the caller's
     * list don't reach the adapter.
     */
    TopicsRecyclerAdapter(List<Topic> topics, TopicsRecyclerItemClickCallback topicsRecyclerItemClickCallback) {
        mTopics.addAll(topics);
        mTopicsRecyclerItemClickCallback = topicsRecyclerItemClickCallback;
    }

    @Override
    public TopicsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View recyclerItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_recycler_item, parent, false);
        return new TopicsViewHolder(recyclerItemView);
    }

    @Override
    public void onBindViewHolder(TopicsViewHolder topicsViewHolder, int position) {
        Topic currentTopic = mTopics.get(position);
        topicsViewHolder.update(currentTopic, mTopicsRecyclerItemClickCallback);
    }

    @Override
    public int getItemCount() {
        return mTopics.size();
    }

    void resetTopics(List<Topic> newTopics) {
        mTopics.clear();
        mTopics.addAll(newTopics);
        notifyDataSetChanged();
    }

    /**
     * Appends at the end. With 20 topics and 10 more added, the insert is announced as
     * notifyItemRangeInserted(20, 10).
     */
    void addTopics(List<Topic> moreTopics) {
        int oldTopicsSize = mTopics.size();
        mTopics.addAll(moreTopics);
        notifyItemRangeInserted(oldTopicsSize, moreTopics.size());
    }

    void clear() {
        mTopics.clear();
        notifyDataSetChanged();
    }
}
