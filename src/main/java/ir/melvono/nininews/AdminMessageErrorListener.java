/*
 * Volley error callback for the admin-message request: it holds the WifiReceiver but does nothing
 * when the request fails.
 */
package ir.melvono.nininews;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AdminMessageErrorListener implements Response.ErrorListener {
	final WifiReceiver receiver;
	AdminMessageErrorListener(WifiReceiver receiver){
		this.receiver=receiver;
	}
	@Override
	public void onErrorResponse(VolleyError arg0) {
	}
}
