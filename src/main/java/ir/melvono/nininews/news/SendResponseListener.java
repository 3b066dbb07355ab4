/*
 * Handles a successful comment post. It closes the progress dialog and shows an alert whose OK
 * button reports success to the comment list. The reply body is not read.
 */
package ir.melvono.nininews.news;

import android.app.AlertDialog;

import com.android.volley.Response;

import ir.melvono.nininews.R;

class SendResponseListener implements Response.Listener<String> {
    final CommentSendDialog owner;

    SendResponseListener(CommentSendDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String s) {
        // A reply for a send dialog that is no longer attached shows nothing.
        if (!owner.isAdded()) {
            return;
        }

        owner.progressDialog.dismiss();
        AlertDialog alertDialog = new AlertDialog.Builder(owner.getActivity()).create();
        alertDialog.setTitle(owner.getString(R.string.app_name));
        alertDialog.setMessage(owner.getString(R.string.comment_ok));
        // AlertOkListener reaches back through this listener's owner field to the send dialog.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, owner.getString(R.string.ok), new AlertOkListener(this));
        alertDialog.show();
    }
}
