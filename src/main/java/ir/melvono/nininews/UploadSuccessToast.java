package ir.melvono.nininews;

import android.widget.Toast;

/**
 * Posted through runOnUiThread, because the toast is shown from the UI thread rather than the
 * upload thread.
 */
class UploadSuccessToast implements Runnable {
	final PostUploadTask task;
	UploadSuccessToast(PostUploadTask task){
		this.task=task;
	}
	@Override
	public void run() {
		Toast.makeText(task.clickListener.activity.getBaseContext(), task.clickListener.activity.getResources().getString(R.string.UploadSucessfully),
				Toast.LENGTH_LONG).show();
		
	}

}
