/*
 * Volley error callback for sending a comment. It closes the dialog's progress indicator, then
 * shows a short toast asking for an internet connection.
 */
package ir.melvono.nininews.news;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.melvono.nininews.R;

class NetworkErrorListener implements Response.ErrorListener {
    final CommentSendDialog fragment;

    NetworkErrorListener(CommentSendDialog fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Dismiss first, so the spinner does not outlive the failed request.
        fragment.progressDialog.dismiss();
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.internet_needed), Toast.LENGTH_SHORT)
                .show();
    }
}
