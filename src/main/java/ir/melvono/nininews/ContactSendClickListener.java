/*
 * Send-button handler of the contact form: it checks the message length, shows a progress dialog
 * and posts the form fields through ApiClient.setContact. The fragment's response and error
 * listeners receive the reply and close that dialog.
 */
package ir.melvono.nininews;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import ir.melvono.nininews.network.ApiClient;

class ContactSendClickListener implements View.OnClickListener {
	final ContactUsFragment fragment;
	ContactSendClickListener(ContactUsFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onClick(View v) {
		// The message must be longer than 10 characters. A message of exactly 10 characters shows
		// the fill-form toast and sends nothing.
		if (fragment.textField.length() > 10) {
			// Stored on the fragment so that both listeners can dismiss it later.
			fragment.progressDialog = ProgressDialog.show(fragment.getActivity(),
					fragment.getString(R.string.please_wait), fragment.getString(R.string.sending_info));
			ApiClient.setContact(fragment.getActivity(), fragment.responseListener, fragment.errorListener,
					fragment.typeSpinner.getSelectedItem().toString(), fragment.subjectField
							.getText().toString(), fragment.nameField.getText()
							.toString(), fragment.textField.getText().toString(),
							fragment.emailField.getText().toString());

		} else {
			Toast.makeText(fragment.getActivity(),
					fragment.getString(R.string.fill_from),
					Toast.LENGTH_SHORT).show();
		}
	}
}
