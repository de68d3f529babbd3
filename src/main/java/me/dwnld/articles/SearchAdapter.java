/*
 * Keeps the hits in display order and grows by appending pages of results. Each row binds its
 * hit's article summary and reports a tap through the listener given at construction. clearSearch
 * empties the list before a new query fills it again.
 */
package me.dwnld.articles;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import me.dwnld.R;
import me.dwnld.core.network.objects.search.Hit;

/**
 * The search hits, each shown by its article summary; a tap reports the hit.
 */
class SearchAdapter extends RecyclerView.Adapter<SearchVH> {

    interface SearchItemClickListener {
        void onItemClick(Hit item);
    }

    /**
     * Owned by the adapter: addSearchResults copies the given items in, so later changes to the
     * caller's list do not reach the rows.
     */
    private final List<Hit> hits = new ArrayList<>();
    private final SearchItemClickListener listener;

    SearchAdapter(SearchItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Appends after the existing hits and notifies only the new range. With 20 rows shown and 10
     * added, rows 20 to 29 are inserted. An empty list notifies a range of zero.
     */
    void addSearchResults(List<Hit> results) {
        int start = hits.size();
        hits.addAll(results);
        notifyItemRangeInserted(start, results.size());
    }

    /**
     * Notifies a full change because every row goes at once.
     */
    void clearSearch() {
        hits.clear();
        notifyDataSetChanged();
    }

    @Override
    public SearchVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchVH holder, int position) {
        // Captured by the click listener. A rebind sets a new listener, so a tap reports the hit
        // the row currently shows.
        final Hit hit = hits.get(position);
        holder.setArticleSummary(hit.getArticleSummary());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(hit);
            }
        });
    }

    @Override
    public void onViewRecycled(SearchVH holder) {
        // Clears the holder's content before it is reused for another hit.
        holder.clear();
    }

    @Override
    public int getItemCount() {
        return hits.size();
    }
}
