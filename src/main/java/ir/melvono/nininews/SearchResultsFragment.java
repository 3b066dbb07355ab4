/*
 * Lists search results from the news table for the SearchActivity's current type, with the highest
 * msort first, through a cursor loader feeding a NewsCursorAdapter. Scrolling to the bottom asks
 * the activity for the next page, and tapping a row opens NewsActivity. The fragment must be
 * hosted by SearchActivity, because it reads that activity's fields through casts.
 */
package ir.melvono.nininews;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import ir.melvono.nininews.db.DBContentProvider;

public class SearchResultsFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {

	ir.melvono.nininews.adapter.NewsCursorAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_specialnews, container,
				false);
		SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) view
				.findViewById(R.id.swipe_container);

		// Pull-to-refresh is turned off, so more results arrive only through paging.
		swipeContainer.setEnabled(false);
		ListView listView = (ListView) view
				.findViewById(R.id.listview_SpecialNews);
		getLoaderManager().initLoader(0, null, this);
		
		// Created with no cursor; onLoadFinished swaps one in.
		adapter = new ir.melvono.nininews.adapter.NewsCursorAdapter(getActivity(),
				R.layout.specialnews_row, null, new String[] {}, new int[] {}, 0);

			listView.setAdapter(adapter);
		
		
		
		
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// At the end of a full page, the next page is asked for once.
				SearchActivity activity = (SearchActivity) getActivity();
				// For example, with 20 items and 15 visible starting at item 5, the end is
				// reached. hasMore is cleared before loadMore, so later scroll events do not
				// trigger another request.
				if (firstVisibleItem + visibleItemCount == totalItemCount && activity.hasMore) {
					activity.hasMore = false;
					activity.loadMore();
				}
			}
		});
		listView.setOnItemClickListener(new SearchResultsItemClickListener(this));
		return view;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		loadCursor(loader, data);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int arg0, Bundle arg1) {
		String[] mProjection =
		{ "_id", "Title",
				"Lead", "PicURL",
				"PreTitle", "PTime", "commentcount",
				"viewcount", "mSource", "IsFave", };

		// The selection keeps only rows whose mytype matches the search activity's type.
		CursorLoader cursorLoader = new CursorLoader(getActivity(),
				DBContentProvider.newsUri, mProjection, "mytype=?",
				new String[] { String.valueOf(((SearchActivity) getActivity()).myType) }, "msort DESC ");
		return cursorLoader;
	}

	public void loadCursor(Loader<Cursor> loader, Cursor data) {

			adapter.swapCursor(data);

	}

	@Override
	public void onLoaderReset(Loader<Cursor> arg0) {
		
		// Drops the cursor reference when the loader resets so the adapter no longer uses it.
		adapter.swapCursor(null);
	}
}
