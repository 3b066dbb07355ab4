package ir.melvono.nininews;

import android.app.ProgressDialog;
import android.view.View;

class SendPostSubmitListener implements View.OnClickListener{
	final SendPostActivity activity;
	SendPostSubmitListener(SendPostActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		// The dialog is indeterminate, and UploadSuccessToast closes it. The upload runs on a plain
		// thread so the network call stays off the UI thread.
		activity.progressDialog = ProgressDialog.show(activity, activity.getResources().getString(R.string.Sending),
				activity.getResources().getString(R.string.PleaseWait),
				true);
		new Thread(new PostUploadTask(this)).start();
	}
}
