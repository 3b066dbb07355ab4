/*
 * Runs on the worker thread started by HomeResponseListener. It parses the home JSON into Home
 * items and inserts one row per item through the content provider's home URI. Afterwards it
 * notifies observers of that URI so that a loader watching it can reload.
 */
package ir.melvono.nininews;

import android.content.ContentValues;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ir.melvono.nininews.classes.Home;
import ir.melvono.nininews.db.DBContentProvider;

import java.util.List;

class HomeSaveTask implements Runnable {
	final HomeResponseListener listener;
	final String json;

	HomeSaveTask(HomeResponseListener listener, String json) {
		this.listener = listener;
		this.json = json;
	}

	@Override
	public void run() {
		try {

			final Gson gson = new GsonBuilder().create();
			final List<Home> temp = gson.fromJson(json,
					new HomeListTypeToken(this).getType());
			for (int i = 0; i < temp.size(); i++) {
				ContentValues values = new ContentValues();
				values.put("_id", temp.get(i).getID());
				values.put("Title", temp.get(i).getTitle());
				values.put("Section", temp.get(i).getSection());
				values.put("ImgList", temp.get(i).getImg_List());
				// Spans are stored as 1 here; MainGridFragment works out the real spans from each
				// row's position.
				values.put("columnSpan", 1);
				values.put("rowSpan", 1);
				values.put("Sort", temp.get(i).getSort());
				listener.fragment.getActivity().getContentResolver()
						.insert(DBContentProvider.homeUri, values);
			}
			// A single change notification is sent after all the inserts.
			listener.fragment
					.getActivity()
					.getContentResolver()
					.notifyChange(DBContentProvider.homeUri,
							null);

		} catch (final Exception e) {
		}
	}
}
