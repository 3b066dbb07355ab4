/*
 * OK-button handler for the dialog shown after a contact message is sent; it finishes the activity
 * that hosts the contact fragment.
 */
package ir.melvono.nininews;

import android.content.DialogInterface;

class ContactDialogOkListener implements DialogInterface.OnClickListener {
	final ContactResponseListener listener;
	ContactDialogOkListener(ContactResponseListener listener){
		this.listener=listener;
	}
	public void onClick(DialogInterface dialog, int which) {
		listener.fragment.getActivity().finish();
	}

}
