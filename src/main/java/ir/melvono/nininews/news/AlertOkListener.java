/*
 * Closes the comment-send dialog once the user confirms the success alert, and first reports that
 * success to the dialog's target fragment.
 */
package ir.melvono.nininews.news;

import android.app.Activity;
import android.content.DialogInterface;

class AlertOkListener implements DialogInterface.OnClickListener {
    private final SendResponseListener owner;

    AlertOkListener(SendResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Request code 500 matches the one given to setTargetFragment when the send dialog was
        // opened. RESULT_OK is what makes CommentListDialog close itself.
        owner.owner.getTargetFragment().onActivityResult(500, Activity.RESULT_OK, null);
        owner.owner.dismiss();
    }
}
