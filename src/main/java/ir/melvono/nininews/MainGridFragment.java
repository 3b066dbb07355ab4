/*
 * Home screen grid. On creation it starts a cursor loader over the home table and asks the server
 * for special news; MainGridDataListener then clears the table and requests services, and
 * HomeSaveTask fills the table. Each cursor the loader delivers becomes a list of DemoItems with
 * spans based on row position, shown in a three-column asymmetric grid. MainGridItemClickListener
 * shares the items list and opens DetailActivity for the tapped item.
 */
package ir.melvono.nininews;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.felipecsl.asymmetricgridview.library.widget.AsymmetricGridView;

import ir.melvono.nininews.adapter.ServiceListAdapter;
import ir.melvono.nininews.adapter.SlideshowCapable;
import ir.melvono.nininews.classes.DemoItem;
import ir.melvono.nininews.network.ApiClient;
import ir.melvono.nininews.db.DBContentProvider;

import java.util.ArrayList;
import java.util.List;

public class MainGridFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {

	private AsymmetricGridView gridView;
	/**
	 * Rebuilt on every load and wrapped by createAdapter.
	 */
	private SlideshowCapable adapter;
	/**
	 * Added to each item's position and increased by the row count after every load. The third
	 * DemoItem argument therefore keeps growing across reloads.
	 */
	private int offset;
	Response.Listener<String> homeListener;
	Response.ErrorListener errorListener;
	Response.Listener<String> dataListener;
	Response.ErrorListener dataErrorListener;
	List<DemoItem> items;
	
	/**
	 * The listeners are created here so they exist before onCreateView issues the requests that
	 * use them.
	 */
	public MainGridFragment(){
		homeListener = new HomeResponseListener(this);
		errorListener = new MainGridErrorListener(this);
		dataListener = new MainGridDataListener(this);
		dataErrorListener = new MainGridDataErrorListener(this);
		items  = new ArrayList<DemoItem>();
	}
@Override
public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
	loadHomeItems(loader, data);

}	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_main, container, false);
		
		getLoaderManager().initLoader(0, null, this);
		gridView = (AsymmetricGridView) view.findViewById(R.id.listView);
		ApiClient.getSpecialNews(getActivity(),
				dataListener, dataErrorListener);

		// Three columns, which matches the widest span of 3 set in loadHomeItems.
		gridView.setRequestedColumnCount(3);

		gridView.setOnItemClickListener(new MainGridItemClickListener(this));

		return view;
	}
	private com.felipecsl.asymmetricgridview.library.widget.AsymmetricGridViewAdapter<?> createAdapter() {
		return new com.felipecsl.asymmetricgridview.library.widget.AsymmetricGridViewAdapter<>(getActivity(),
				gridView, adapter);
	}
	/*
	 * Load Items
	 */
	
	@Override
	public Loader<Cursor> onCreateLoader(int arg0, Bundle arg1) {
		// Sort is not part of the projection, but it still orders the rows, so grid positions
		// follow the stored sort.
		String [] mProjection=
			{
				"_id",
				"Title",
				"columnSpan",
				"rowSpan",
				"ImgList",
				"Section",
			};
		
		CursorLoader cursorLoader = new CursorLoader(getActivity(),
				DBContentProvider.homeUri, mProjection, null, null, "Sort");
		return cursorLoader;
	}
	
	public void loadHomeItems(Loader<Cursor> loader, Cursor data) {
		if (data != null) {
			// Cleared so that a reload replaces the items instead of appending to them; the click
			// listener looks up this list by grid position.
			items.clear();
			data.moveToFirst();
			while (!data.isAfterLast()) {
			
				int columnSpan = 1;
				int rowSpan = 1;
				// Spans depend only on row position: position 0 is 2x2, positions 4 and 16 span
				// two columns, position 11 spans all three, and every other row is 1x1.
				if (data.getPosition() == 0) {
					columnSpan = 2;
					rowSpan = 2;
				}
				if (data.getPosition() == 4)
					columnSpan = 2;
				if (data.getPosition() == 11)
					columnSpan = 3;
				if (data.getPosition() == 16)
					columnSpan = 2;
				// The third argument is offset plus position. For example, if the first load had
				// 12 rows, row 3 of the second load gets 15.
				DemoItem item = new DemoItem(columnSpan, rowSpan, offset+data.getPosition());
				item.setService(data.getString(data.getColumnIndex("Title")));
				item.setSection((data.getString(data.getColumnIndex("Section"))));
				item.setPicAddress((data.getString(data.getColumnIndex("ImgList"))));
				item.setID(data.getLong(data.getColumnIndex("_id")));
				items.add(item);
				data.moveToNext();
			}
			// Uses the cursor's full count, so the next load's numbering starts right after this
			// one.
			offset+=data.getCount();
			adapter=new ServiceListAdapter(getActivity(),
					items);
			gridView.setAdapter(createAdapter());
		}
		
	}
	
	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
	}
}
