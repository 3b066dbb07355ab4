/*
 * Runs a news search and pages through its results. Each request passes the current query, offset
 * and section to ApiClient.searchNews. SearchResponseListener hands the reply to a background task
 * that inserts the rows into the news content provider under this activity's myType.
 * SearchUiUpdater then hides the progress bar, notifies observers and sets hasMore. The query,
 * offset, myType, section and results fields are shared with those helpers, so they must hold the
 * values of the search being paged.
 */
package ir.melvono.nininews;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.Response;

import ir.melvono.nininews.classes.News;
import ir.melvono.nininews.network.ApiClient;
import ir.melvono.nininews.db.DBContentProvider;

import java.util.List;

public class SearchActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    List<News> results;
    String query = "";
    int offset = 0;
    /**
     * Row tag for plain searches. Tag searches replace it with the current time so that each one
     * gets its own rows.
     */
    long myType = 3L;
    boolean hasMore = false;
    String section = "";
    Response.Listener<String> responseListener = new SearchResponseListener(this);
    Response.ErrorListener errorListener = new SearchErrorListener(this);
    ProgressBar progressBar;
    MenuItem searchMenuItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        if (toolbar != null) {
            toolbar.setTitle(R.string.app_name);
            setSupportActionBar(toolbar);
        }
        getSupportActionBar().setTitle(getString(R.string.action_search));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressBar = (ProgressBar) findViewById(R.id.progressbar_loading);
        Intent intent = getIntent();
        // A system search intent carries the query under SearchManager.QUERY. Any other launch
        // must carry extras with 'tag' and 'section', or getExtras returns null and this throws.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            query = intent.getStringExtra(SearchManager.QUERY);
        } else {
            query = intent.getExtras().getString("tag");
            // A millisecond timestamp gives this tag search a myType that the fixed plain-search
            // value 3 never matches.
            myType = System.currentTimeMillis();
            section = intent.getExtras().getString("section");
        }

        // Clears rows left by an earlier search with the same myType before the first page is
        // fetched.
        getContentResolver().delete(DBContentProvider.newsUri, "mytype=?", new String[]{String.valueOf(myType)});

        // On recreation the fragment manager restores the existing fragment, so adding another
        // would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new SearchResultsFragment()).commit();
        }

        // Runs on every creation, including recreation after rotation, because it sits outside the
        // savedInstanceState check.
        ApiClient.searchNews(getBaseContext(), responseListener, errorListener, query, String.valueOf(offset), section);
    }

    protected void loadMore() {
        // Pages are 20 rows, so offsets run 0, 20, 40 and so on. This matches the 20-result check
        // that sets hasMore.
        offset += 20;
        ApiClient.searchNews(getBaseContext(), responseListener, errorListener, query, String.valueOf(offset), section);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        searchMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // A new query restarts paging from the first page.
        offset = 0;
        query = s;
        // Deletes this myType's rows, then notifies observers so the old list empties before new
        // results arrive.
        getContentResolver().delete(DBContentProvider.newsUri, "mytype=?", new String[]{String.valueOf(myType)});
        getContentResolver().notifyChange(DBContentProvider.newsUri, null);
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.searchNews(getBaseContext(), responseListener, errorListener, query, String.valueOf(offset), section);
        MenuItemCompat.collapseActionView(searchMenuItem);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Returning false leaves text changes to the SearchView's default handling, so searches
        // run only on submit.
        return false;
    }
}
