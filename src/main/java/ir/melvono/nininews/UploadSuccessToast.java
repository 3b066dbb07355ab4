package ir.melvono.nininews;

import android.widget.Toast;

/**
 * Posted through runOnUiThread, because the toast is shown from the UI thread rather than the
 * upload thread. It closes the progress dialog and tells whether the post was sent.
 */
class UploadSuccessToast implements Runnable {
	final PostUploadTask task;
	UploadSuccessToast(PostUploadTask task){
		this.task=task;
	}
	@Override
	public void run() {
		task.clickListener.activity.progressDialog.dismiss();
		Toast.makeText(task.clickListener.activity.getBaseContext(), task.clickListener.activity.getResources().getString(task.sent ? R.string.UploadSucessfully : R.string.SendError),
				Toast.LENGTH_LONG).show();
		
	}

}
