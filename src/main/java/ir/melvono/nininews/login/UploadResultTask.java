/*
 * Carries an upload's outcome onto the UI thread. A resultCode of 1 saves the returned picture
 * address under "userpic", the key AfterRegisterActivity reads in change mode, and shows a success
 * toast. Any other code shows an error toast.
 */
package ir.melvono.nininews.login;

import android.widget.Toast;

import ir.melvono.nininews.R;
import ir.melvono.nininews.tools.PreferenceStore;

class UploadResultTask implements Runnable {
    final UploadTask task;
    final int resultCode;
    final String picAddress;

    UploadResultTask(UploadTask task, int resultCode, String picAddress) {
        this.task = task;
        this.resultCode = resultCode;
        this.picAddress = picAddress;
    }

    @Override
    public void run() {
        if (resultCode == 1) {
            PreferenceStore.putString(task.owner.activity.getBaseContext(), "userpic", picAddress);
            Toast.makeText(task.owner.activity.getBaseContext(), task.owner.activity.getResources().getString(R.string.UploadSucessfully), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(task.owner.activity.getBaseContext(), task.owner.activity.getResources().getString(R.string.SendError), Toast.LENGTH_LONG).show();
        }
        // Runs on both paths, closing the dialog that the send button opened.
        task.owner.activity.progressDialog.dismiss();
    }
}
