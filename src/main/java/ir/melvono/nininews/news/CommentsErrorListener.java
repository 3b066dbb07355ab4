/*
 * Handles a failed comment-page request. It rolls the paging state back so the page can be
 * retried, then stops the progress dialog and asks for a connection.
 */
package ir.melvono.nininews.news;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.melvono.nininews.R;

class CommentsErrorListener implements Response.ErrorListener {
    private final CommentListDialog owner;

    CommentsErrorListener(CommentListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A later page that failed is asked for again when the list next reaches its end.
        if (owner.offset > 0) {
            // Example: a failed request at offset 20 restores offset 0 and hasMore true. The next
            // scroll to the bottom then asks for offset 20 again. A failed first page at offset 0
            // has nothing to roll back.
            owner.offset -= 20;
            owner.hasMore = true;
        }
        // Views and strings are used only while the dialog is attached. Any exception here is
        // swallowed, and that also skips the toast.
        if (owner.isAdded()) {
            try {
                owner.progressDialog.dismiss();
                Toast.makeText(owner.getActivity(), owner.getString(R.string.internet_needed), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
        }
    }
}
