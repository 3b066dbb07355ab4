/*
 * Handles a failed news request for a NewsFragment by hiding its progress bar and showing a short
 * internet-needed toast.
 */
package ir.melvono.nininews;

import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NewsErrorListener implements Response.ErrorListener {
    final NewsFragment fragment;

    NewsErrorListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Skipped once the fragment is detached, because getActivity would then be null and
        // getString would throw.
        if (fragment.isAdded()) {
            fragment.progressBar.setVisibility(ProgressBar.GONE);
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.internet_needed), Toast.LENGTH_SHORT).show();
        }
    }
}
