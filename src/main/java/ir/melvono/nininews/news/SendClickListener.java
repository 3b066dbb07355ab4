/*
 * Validates the typed comment and, if long enough, shows a progress dialog and posts the comment
 * with the news id and section.
 */
package ir.melvono.nininews.news;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import ir.melvono.nininews.R;
import ir.melvono.nininews.network.ApiClient;

class SendClickListener implements View.OnClickListener {
    private final CommentSendDialog owner;

    SendClickListener(CommentSendDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The trimmed text needs at least two characters. "a" or "  a " is rejected, while "ab" is
        // sent.
        if (owner.commentText.getText().toString().trim().length() > 1) {
            // Kept on the dialog so SendResponseListener can dismiss it.
            owner.progressDialog = ProgressDialog.show(owner.getActivity(), owner.getString(R.string.please_wait), owner.getString(R.string.sending_info));
            // The text is trimmed again here, so surrounding spaces are never sent.
            ApiClient.setComment(owner.getActivity(), owner.responseListener, owner.errorListener, owner.nid, owner.commentText.getText().toString().trim(), owner.section);
        } else {
            Toast.makeText(owner.getActivity(), owner.getString(R.string.comment_fill_field), Toast.LENGTH_SHORT).show();
        }
    }
}
