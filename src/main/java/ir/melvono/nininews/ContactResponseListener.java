/*
 * On a successful contact request, closes the progress dialog and shows an alert. Its OK button
 * finishes the activity through ContactDialogOkListener.
 */
package ir.melvono.nininews;

import android.app.AlertDialog;

import com.android.volley.Response;

class ContactResponseListener implements Response.Listener<String> {
	final ContactUsFragment fragment;
	ContactResponseListener(ContactUsFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onResponse(String response) {
		showResult(response);
	}
	public void showResult(final String result) {
		// The response body is never read, so any reply counts as success. Nothing happens if the
		// fragment has been detached.
		if (fragment.isAdded()) {
			try {
				fragment.progressDialog.dismiss();

				AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity())
						.create();
				dialog.setTitle(fragment.getString(R.string.app_name));
				dialog.setMessage(fragment.getString(R.string.comment_ok));
				dialog.setButton(AlertDialog.BUTTON_POSITIVE,
						fragment.getString(R.string.ok),
						new ContactDialogOkListener(this));
				dialog.show();

			} catch (Exception e) {
			}
		}
	}
}
