/*
 * Shows a section's news list from the local content provider through a cursor loader. It fetches
 * pages from the server to fill that provider. A request starts on creation, on swipe, from the
 * refresh menu item and when the list is scrolled to its end. NewsResponseListener hands each
 * reply to a background thread that writes rows and then notifies the provider URI, so the loader
 * reloads the cursor. That step also sets hasMore for the scroll listener. The loading, hasMore,
 * offset and newsList fields and the two refresh indicators are shared with those listeners and
 * runnables.
 */
package ir.melvono.nininews.news;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.Response;

import ir.melvono.nininews.DetailActivity;
import ir.melvono.nininews.NewsActivity;
import ir.melvono.nininews.R;
import ir.melvono.nininews.adapter.NewsCursorAdapter;
import ir.melvono.nininews.classes.News;
import ir.melvono.nininews.db.DBContentProvider;
import ir.melvono.nininews.network.ApiClient;

import java.util.List;

public class NewsListFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>, SwipeRefreshLayout.OnRefreshListener {

    protected SwipeRefreshLayout swipeRefresh;
    NewsCursorAdapter adapter;
    /**
     * Holds the last parsed page. It is written by the caching thread while that thread holds this
     * fragment's monitor.
     */
    List<News> newsList;
    /**
     * Server offset of the most recent page request, stepped by 20 in loadMore.
     */
    int offset = 0;
    MenuItem refreshMenuItem;
    /**
     * loading starts true because a request is sent as soon as the view is built. A menu created
     * before the reply therefore shows the spinner.
     */
    protected boolean loading = true, hasMore = false;

    /**
     * Written into each cached row's mytype column and used to filter the loader query, so each
     * list shows only its own type.
     */
    protected long myTypeId = 1;
    protected String sectionName = "";

    Response.Listener<String> responseListener = new NewsResponseListener(this);
    Response.ErrorListener errorListener = new NewsListErrorListener(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity must be a DetailActivity, or these casts throw ClassCastException.
        myTypeId = ((DetailActivity) getActivity()).myTypeId;
        sectionName = ((DetailActivity) getActivity()).sectionName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_specialnews, container, false);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.ColorPrimary, R.color.ColorPrimaryDark,
                R.color.ColorPrimaryText, R.color.ColorAccent, R.color.ColorPrimaryLight);
        ListView listView = (ListView) view.findViewById(R.id.listview_SpecialNews);

        // Loader 0 reads the cached rows at once, so stored items show before the network reply.
        this.getLoaderManager().initLoader(0, null, this);
        // The adapter starts with no cursor and empty column mappings. onLoadFinished swaps the
        // cursor in.
        adapter = new NewsCursorAdapter(getActivity(),
                R.layout.specialnews_row,
                null,
                new String[]{},
                new int[]{}, 0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new NewsItemClickListener(this));

        listView.setOnScrollListener(new NewsScrollListener(this));

        // The first request uses offset 0. The swipe spinner is shown by hand because a
        // programmatic load does not trigger it.
        refresh();
        swipeRefresh.setRefreshing(true);
        this.setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.special, menu);
        refreshMenuItem = menu.findItem(R.id.action_refresh);
        // Restores the spinner if the menu is built while a request is still in flight.
        if (loading) {
            MenuItemCompat.setActionView(refreshMenuItem, R.layout.indeterminate_progress_action);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.action_refresh:
                refresh();
                MenuItemCompat.setActionView(refreshMenuItem, R.layout.indeterminate_progress_action);
                swipeRefresh.setRefreshing(true);
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    protected void loadMore() {
        MenuItemCompat.setActionView(refreshMenuItem, R.layout.indeterminate_progress_action);
        // Example: after the first page this requests offset 20, then 40 on the next call.
        this.offset += 20;
        ApiClient.getServicesContent(getActivity(), responseListener, errorListener, ((DetailActivity) getActivity()).serviceId, String.valueOf(this.offset), sectionName, "1", "0");
    }

    public void refresh() {
        // Uses the current offset, so after paging it asks again for the latest requested page
        // rather than offset 0.
        ApiClient.getServicesContent(getActivity(), responseListener, errorListener, ((DetailActivity) getActivity()).serviceId, String.valueOf(this.offset), sectionName, "1", "0");

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String[] proj = {"_id", "Title",
                "Lead",
                "PicURL",
                "PreTitle",
                "PTime",
                "commentcount",
                "viewcount",
                "mSource",
                "IsFave"};

        // The selection matches the mytype and ispost values that the caching thread writes.
        // Newest rows come first by msort.
        return new CursorLoader(getActivity(), getContentUri(), proj, "mytype=? AND ispost=?", new String[]{String.valueOf(myTypeId), "1"}, "msort DESC");
    }


    /**
     * Protected so a subclass can point the loader at another provider URI.
     */
    protected Uri getContentUri() {
        return DBContentProvider.newsUri;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor o) {
        setCursor(loader, o);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's cursor when the loader releases it.
        adapter.swapCursor(null);
    }

    public void setCursor(Loader<Cursor> loader, Cursor c) {
        adapter.swapCursor(c);
    }

    protected Intent createNewsIntent(int position, String sectionName) {
        Intent intent = new Intent(getActivity(), NewsActivity.class);
        intent.putExtra("NewsPosition", position);
        intent.putExtra("section", sectionName);
        // NewsCount is the number of rows currently in the cursor, not the server total.
        intent.putExtra("NewsCount", adapter.getCount());
        intent.putExtra("MyTypeID", myTypeId);
        intent.putExtra("isuser", 1);
        return intent;
    }

    /**
     * Called by the swipe layout, which already shows its own spinner. Only the menu indicator is
     * set here.
     */
    @Override
    public void onRefresh() {
        refresh();
        MenuItemCompat.setActionView(refreshMenuItem, R.layout.indeterminate_progress_action);
    }

}
