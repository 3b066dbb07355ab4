/*
 * Receives the home services response and hands it to HomeSaveTask on a new thread. Parsing and
 * database inserts therefore stay off the UI thread, and nothing runs once the fragment is
 * detached.
 */
package ir.melvono.nininews;

import com.android.volley.Response;

class HomeResponseListener implements Response.Listener<String> {
	final MainGridFragment fragment;
	HomeResponseListener(MainGridFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onResponse(String response) {
		parseHomeResponse(response);
	}

	public void parseHomeResponse(String resault) {
		if (fragment.isAdded()) {
			try {
				new Thread(new HomeSaveTask(this, resault)).start();
			} catch (Exception e) {
			}
		}
	}
}
