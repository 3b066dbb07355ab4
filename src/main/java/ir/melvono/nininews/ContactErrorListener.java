/*
 * Volley error callback for the contact form: it closes the progress dialog and shows a short
 * "internet needed" toast.
 */
package ir.melvono.nininews;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ContactErrorListener implements Response.ErrorListener {
	final ContactUsFragment fragment;
	ContactErrorListener(ContactUsFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onErrorResponse(VolleyError arg0) {
		// Skipped once the fragment is detached, because getActivity and getString need an
		// attached fragment.
		if (fragment.isAdded()) {
			try {
				fragment.progressDialog.dismiss();
				Toast.makeText(
						fragment.getActivity(),
						fragment.getString(R.string.internet_needed),
						Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
			}
		}
	}
}
