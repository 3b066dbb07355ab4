/*
 * Attach-button handler for SendPostActivity that only opens the activity's file picker.
 */
package ir.melvono.nininews;

import android.view.View;

class SendPostClickListener implements View.OnClickListener{
	final SendPostActivity activity;
	SendPostClickListener (SendPostActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.openFilePicker();
	
	}
}
