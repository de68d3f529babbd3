/*
 * Runs an article search screen. Pressing the IME search action or Enter calls performSearch,
 * which caches the query in the ActiveSearch singleton and requests results for the partner id. On
 * success it drops hits with no summary or whose first channel is premium, caches the rest and
 * shows them in the adapter. Tapping a hit turns its summary into an Article and returns it to the
 * caller as the activity result. On creation, a cached query with cached results is restored, so
 * reopening the screen shows the last search.
 */
package me.dwnld.articles;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import me.dwnld.AbstractActivity;
import me.dwnld.ChannelManager;
import me.dwnld.R;
import me.dwnld.core.PropertyManager;
import me.dwnld.core.network.ApiCallback;
import me.dwnld.core.network.ApiHelper;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.search.ArticleSearchResults;
import me.dwnld.core.network.objects.search.ArticleSummary;
import me.dwnld.core.network.objects.search.Hit;
import me.dwnld.utils.DividerItemDecoration;
import me.dwnld.utils.UIHelper;
import me.dwnld.utils.Utils;

public class ArticleSearchActivity extends AbstractActivity {

    public final static String ARTICLE_KEY = "article";
    /**
     * Converts the tapped hit's ArticleSummary to an Article by serializing it to JSON and parsing
     * that as Article, so fields with matching JSON names carry over. A null summary becomes the
     * JSON "null", which Gson parses back to null. That case returns RESULT_FIRST_USER with an
     * empty intent instead of RESULT_OK.
     */
    private final SearchAdapter.SearchItemClickListener clickListener = new SearchAdapter.SearchItemClickListener() {
        @Override
        public void onItemClick(Hit item) {
            final Intent intent = new Intent();

            final ArticleSummary articleSummary = item.getArticleSummary();
            final Gson gson = Utils.getGson();
            final Article article = gson.fromJson(gson.toJson(articleSummary), Article.class);
            if (article != null) {
                // The cast selects the Parcelable overload of putExtra, so Article must implement
                // Parcelable for this to succeed.
                intent.putExtra(ARTICLE_KEY, (Parcelable) article);
                setResult(Activity.RESULT_OK, intent);
            }
            else {
                setResult(Activity.RESULT_FIRST_USER, intent);
            }
            finish();
        }
    };
    private RecyclerView recyclerView;
    private SearchAdapter searchAdapter;
    private EditText searchText;
    private String partnerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The partner id is read once here and used for every search made from this screen.
        partnerId = PropertyManager.getInstance().getPartnerApiId();
        setContentView(R.layout.activity_articlesearch);

        // shift for translucent status bar
        final View mainContent = findViewById(android.R.id.content);
        // Only the top padding is replaced, by the status bar height; the left, right and bottom
        // padding stay as they were.
        mainContent.setPadding(mainContent.getPaddingLeft(), UIHelper.getStatusBarHeight(), mainContent.getPaddingRight(), mainContent.getPaddingBottom());

        recyclerView = (RecyclerView) findViewById(me.dwnld.publisher.R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // Changes to the items do not change the RecyclerView's own size, which lets it skip
        // re-measuring itself.
        recyclerView.setHasFixedSize(true);
        searchText = (EditText) findViewById(R.id.searchView);

        final View clearIcon = findViewById(R.id.iv_clear);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the field has text. This also runs when
                // restored text is set during onCreate, so the icon shows for a restored query.
                if (s.length() > 0) {
                    clearIcon.setVisibility(View.VISIBLE);
                }
                else {
                    clearIcon.setVisibility(View.GONE);
                }
            }
        });

        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // IME actions can arrive with a null KeyEvent, so the key code is checked only
                // when an event is present.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    performSearch(searchText.getText());
                    hideKeyboard(searchText);
                    return true;
                }
                return handled;
            }
        });

        final TextView cancelText = (TextView) findViewById(R.id.tv_cancel);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the field hides the clear icon through the text watcher. Clearing both
                // cached values means the next onCreate shows an empty field and the keyboard
                // instead of restoring this search.
                searchText.setText("");
                ActiveSearch.getInstance().setCurrentSearchQuery(null);
                ActiveSearch.getInstance().setCurrentSearchResults(null);
                // The adapter change is posted to the view's message queue, so it runs on the UI
                // thread.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        searchAdapter.clearSearch();
                    }
                });
                showKeyboard(searchText);
            }
        });

        recyclerView.setAdapter(searchAdapter = new SearchAdapter(clickListener));

        // Both the query and the results must be cached. onFailure nulls the results, so a failed
        // search leaves only the query and nothing is restored.
        if (ActiveSearch.getInstance().getCurrentSearchQuery() != null && ActiveSearch.getInstance().getCurrentSearchResults() != null) {
            searchText.setText(ActiveSearch.getInstance().getCurrentSearchQuery());
            searchText.setSelection(searchText.getText().length()); // so that cursor appears at end

            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    searchAdapter.clearSearch();
                    searchAdapter.addSearchResults(ActiveSearch.getInstance().getCurrentSearchResults());
                }
            });
        }
        else {
            // With nothing to restore, the keyboard opens at once so the user can type a query.
            showKeyboard(searchText);
        }
    }

    /**
     * The query is cached before the request is made. onFailure drops the cached results; the
     * list keeps whatever it showed before.
     */
    private void performSearch(CharSequence query) {
        // The query is cached before the request, so it is recorded even if the request later
        // fails.
        ActiveSearch.getInstance().setCurrentSearchQuery(query.toString());
        ApiHelper.getApi().getArticleSearch(partnerId, query.toString(), new ApiCallback<ArticleSearchResults>() {
            @Override
            public void onSuccess(ArticleSearchResults response) {
                final List<Hit> hits = response.getResponse().getHits().getHits();
                final List<Hit> invalidHits = new ArrayList<>();

                // A hit is dropped if it has no summary, or if the first id in its channel list is
                // a premium channel. Only the first id counts: channelIds [5, 9] with only 9
                // premium is kept. Hits with null or empty channel lists are also kept.
                for (Hit hit : hits) {
                    if (hit.getArticleSummary() != null) {
                        final List<Integer> channelIds = hit.getArticleSummary().getChannelIds();
                        if (channelIds != null && !channelIds.isEmpty()) {
                            final Integer id = channelIds.get(0);
                            if (ChannelManager.getInstance().getPremiumChannelsIds().contains(id)) {
                                invalidHits.add(hit);
                            }
                        }
                    }
                    else {
                        invalidHits.add(hit);
                    }
                }

                // Collecting the hits first and removing them after the loop avoids changing the
                // list while iterating over it; the response's own list is filtered in place.
                hits.removeAll(invalidHits);

                // The cached list is the same object handed to the adapter below.
                ActiveSearch.getInstance().setCurrentSearchResults(hits);
                // Posting to the RecyclerView applies the new results on the UI thread, whichever
                // thread runs this callback.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        searchAdapter.clearSearch();
                        searchAdapter.addSearchResults(hits);
                    }
                });
            }

            @Override
            public void onFailure(Throwable error) {
                ActiveSearch.getInstance().setCurrentSearchResults(null);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen is paused, including when a hit is tapped or
        // cancel is pressed.
        hideKeyboard(searchText);
    }
}
