/*
 * Shows an "internet needed" toast when the home services request fails, but only while the
 * fragment is attached to an activity.
 */
package ir.melvono.nininews;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MainGridErrorListener implements Response.ErrorListener {
	final MainGridFragment fragment;
	MainGridErrorListener(MainGridFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onErrorResponse(VolleyError arg0) {
		if (fragment.isAdded()) {
			try {
				Toast.makeText(fragment.getActivity(),
						fragment.getString(R.string.internet_needed),
						Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
			}
		}
	}
}
