/*
 * Shows a paged news list for one service, read from the local content provider and refreshed from
 * the network. Each request goes through ApiClient with the current offset.
 * ServiceNewsResponseListener hands the body to NewsSaveTask on a background thread. NewsSaveTask
 * inserts the rows, then posts RefreshDoneTask, which clears the loading indicators, notifies the
 * news URI and sets hasMore after a full page. The list shows the loader's cursor, not newsList. A
 * swipe starts again at offset 0, the menu item reloads the current offset, and scrolling is
 * handled by ServiceNewsScrollListener.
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

import ir.melvono.nininews.NewsActivity;
import ir.melvono.nininews.R;
import ir.melvono.nininews.adapter.NewsCursorAdapter;
import ir.melvono.nininews.classes.News;
import ir.melvono.nininews.db.DBContentProvider;
import ir.melvono.nininews.network.ApiClient;

import java.util.List;

public class ServiceNewsFragment extends Fragment implements
        LoaderManager.LoaderCallbacks<Cursor>, SwipeRefreshLayout.OnRefreshListener {
    NewsCursorAdapter adapter;
    /**
     * Holds only the last parsed page. NewsSaveTask replaces it while holding a lock on this
     * fragment, and RefreshDoneTask reads its size.
     */
    List<News> newsList;
    MenuItem refreshItem;
    protected SwipeRefreshLayout swipeRefresh;
    /**
     * Sent as the start of the page. Each next page adds 20, the same page size RefreshDoneTask
     * checks.
     */
    int offset = 0;
    /**
     * Starts true so that onCreateOptionsMenu shows the spinner during the first load;
     * RefreshDoneTask sets it to false.
     */
    protected boolean loading = true;
    protected boolean hasMore = false;
    /**
     * Filters rows in onCreateLoader, and NewsSaveTask stores it as mytype on each saved row, so
     * this list shows only its own type.
     */
    protected long myTypeId = 1;
    protected String section = "";
    // Service ID
    protected String serviceId = "";
    protected String userId = "";
    protected String userPost = "";

    /**
     * Both listeners keep this fragment, so responses can reach its views and fields when they
     * arrive.
     */
    Response.Listener<String> responseListener = new ServiceNewsResponseListener(this);
    Response.ErrorListener errorListener = new RefreshErrorListener(this);


    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        updateCursor(loader, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before creation. A missing string key yields null and a missing
        // MyTypeID yields 0, and both replace the defaults above.
        serviceId = getArguments().getString("ServiceID");
        section = getArguments().getString("Section");
        myTypeId = getArguments().getLong("MyTypeID");
        userId = getArguments().getString("UserID");
        userPost = getArguments().getString("UserPost");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_specialnews, container, false);
        swipeRefresh = (SwipeRefreshLayout) v.findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.ColorPrimary, R.color.ColorPrimaryDark,
                R.color.ColorPrimaryText, R.color.ColorAccent, R.color.ColorPrimaryLight);
        ListView listView = (ListView) v.findViewById(R.id.listview_SpecialNews);
        getLoaderManager().initLoader(0, null, this);
        // Empty column and view arrays: NewsCursorAdapter gets no column-to-view mapping from
        // here.
        String[] projection = {};
        int[] attachTo = {};
        adapter = new NewsCursorAdapter(getActivity(), R.layout.specialnews_row, null, projection,
                attachTo, 0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ServiceNewsItemClickListener(this));
        listView.setOnScrollListener(new ServiceNewsScrollListener(this));
        // The first request uses offset 0, or the offset this fragment instance already holds if
        // its view is recreated.
        loadPage();
        swipeRefresh.setRefreshing(true);
        setHasOptionsMenu(true);
        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.special, menu);
        refreshItem = menu.findItem(R.id.action_refresh);
        // The menu can be built after the first request has started, so the spinner is restored
        // here while loading is still true.
        if (loading) {
            MenuItemCompat.setActionView(refreshItem, R.layout.indeterminate_progress_action);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_refresh) {
            loadPage();
            MenuItemCompat.setActionView(refreshItem, R.layout.indeterminate_progress_action);
            swipeRefresh.setRefreshing(true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Moves offset forward by one page before requesting, so the server is asked for the next
     * block. For example, 0 becomes 20, then 40.
     */
    protected void loadNextPage() {
        MenuItemCompat.setActionView(refreshItem, R.layout.indeterminate_progress_action);
        offset += 20;
        ApiClient.getServicesContent(getActivity(), responseListener, errorListener,
                serviceId, String.valueOf(offset), section, userPost, userId);
    }

    /**
     * Requests the page at the current offset without changing it.
     */
    protected void loadPage() {
        ApiClient.getServicesContent(getActivity(), responseListener, errorListener,
                serviceId, String.valueOf(offset), section, userPost, userId);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        String[] projection = { "_id", "Title", "Lead", "PicURL", "PreTitle", "PTime", "commentcount",
                "viewcount", "mSource", "IsFave"};
        // Selects only non-post rows of this type, ordered by msort from highest to lowest.
        return new CursorLoader(getActivity(), getContentUri(), projection, "mytype=? AND ispost=?",
                new String[] { String.valueOf(myTypeId), "0" }, "msort DESC");
    }

    /**
     * The loader reads from this URI, while NewsSaveTask always inserts into newsUri. An override
     * that returns a different URI would show rows that this fragment's saves do not write.
     */
    protected Uri getContentUri() {
        return DBContentProvider.newsUri;
    }

    public void updateCursor(Loader<Cursor> loader, Cursor data) {
        adapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        adapter.swapCursor(null);
    }

    /**
     * Passes the tapped position, the adapter's current row count, the section and the type ID as
     * extras for NewsActivity.
     */
    protected Intent createNewsIntent(int position, String section) {
        Intent i = new Intent(getActivity(), NewsActivity.class);
        i.putExtra("NewsPosition", position);
        i.putExtra("section", section);
        i.putExtra("NewsCount", adapter.getCount());
        i.putExtra("MyTypeID", myTypeId);
        return i;
    }

    @Override
    public void onRefresh() {
        try {
            // A swipe always starts over from the first page.
            offset = 0;
        } catch (Exception e) {

        }

        loadPage();

        MenuItemCompat.setActionView(refreshItem, R.layout.indeterminate_progress_action);
    }
}
