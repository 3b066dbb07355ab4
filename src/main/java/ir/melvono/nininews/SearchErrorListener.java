/*
 * Handles a failed search request by hiding the activity's progress bar and showing a short
 * internet-needed toast, unless the activity is finishing.
 */
package ir.melvono.nininews;

import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SearchErrorListener implements Response.ErrorListener {
    final SearchActivity activity;

    SearchErrorListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (!activity.isFinishing()) {
            try {
                // INVISIBLE keeps the bar's space in the layout, unlike GONE.
                activity.progressBar.setVisibility(ProgressBar.INVISIBLE);
                Toast.makeText(activity.getBaseContext(), activity.getString(R.string.internet_needed), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
        }
    }
}
