/*
 * Handles the special-news response. It clears the home table, requests the services list again
 * (HomeResponseListener answers that request), and hands the response to SlideshowSaveTask.
 */
package ir.melvono.nininews;

import com.android.volley.Response;

import ir.melvono.nininews.network.ApiClient;
import ir.melvono.nininews.db.DBContentProvider;

class MainGridDataListener implements Response.Listener<String> {
	final MainGridFragment fragment;
	
	MainGridDataListener(MainGridFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onResponse(String response) {
		refreshData(response);
	}

	public void refreshData(String jsonresult) {

		if (fragment.isAdded()) {
			// The table is cleared before the new services request is made, so the fresh inserts
			// do not mix with old rows.
			fragment.getActivity().getContentResolver()
					.delete(DBContentProvider.homeUri, null, null);
			ApiClient.getServices(fragment.getActivity(), fragment.homeListener, fragment.errorListener);
			try {
				
				// Hands this response to SlideshowSaveTask on a separate thread, off the UI thread.
				new Thread(new SlideshowSaveTask(this,jsonresult)).start();
			} catch (Exception e) {
			}
		}
	}
}
