/*
 * Opens the comment composer when a user id is stored. Otherwise it shows the login dialog
 * instead. The composer receives the list's news id and section and is linked back to the list so
 * a successful send can close it.
 */
package ir.melvono.nininews.news;

import android.os.Bundle;
import android.view.View;

import ir.melvono.nininews.login.LoginDialogFragment;
import ir.melvono.nininews.tools.PreferenceStore;

class CommentAddClickListener implements View.OnClickListener {
    private final CommentListDialog owner;

    CommentAddClickListener(CommentListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // When no "id" is stored, the default "-1" parses to -1, so a user who never logged in is
        // sent to the login dialog.
        if (Integer.valueOf(PreferenceStore.getString(owner.getActivity(), "id", "-1")) != -1) {
            CommentSendDialog sendDialog = new CommentSendDialog();
            Bundle bundle = new Bundle();
            // These "NID" and "Section" keys are the ones CommentSendDialog reads in onCreateView.
            bundle.putString("NID", owner.newsId);
            bundle.putString("Section", owner.sectionName);
            sendDialog.setArguments(bundle);
            // Targeting the list with code 500 lets AlertOkListener call the list's
            // onActivityResult after a successful send.
            sendDialog.setTargetFragment(owner, 500);
            sendDialog.show(owner.getActivity().getSupportFragmentManager(), "SendCommentsFragment");
        } else {
            LoginDialogFragment logindialog = new LoginDialogFragment();
            logindialog.show(owner.getActivity().getSupportFragmentManager(), "LoginDialogFragment");
        }
    }
}
