/*
 * Routes clicks on the send, later and profile-image views of an AfterRegisterActivity. Send
 * starts UploadTask on a new thread and shows the progress dialog that UploadResultTask later
 * dismisses.
 */
package ir.melvono.nininews.login;

import android.view.View;

import ir.melvono.nininews.R;

class AfterRegisterClickListener implements View.OnClickListener {
    final AfterRegisterActivity activity;

    AfterRegisterClickListener(AfterRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSend:
                uploadPicture();
                activity.progressDialog.show();
                break;
            case R.id.BtnLater:
                // Leaves without uploading anything.
                activity.finish();
                break;
            case R.id.imgProfile:
                activity.openFilePicker();
        }
    }

    private void uploadPicture() {
        new Thread(new UploadTask(this)).start();
    }
}
