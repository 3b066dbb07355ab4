/*
 * Handles a failed Volley request for the main grid by showing a short internet-needed toast.
 */
package ir.melvono.nininews;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MainGridDataErrorListener implements Response.ErrorListener {
    final MainGridFragment fragment;

    MainGridDataErrorListener( MainGridFragment fragment) {
        this.fragment = fragment;
    }

    public void onErrorResponse(VolleyError error) {
        // isAdded guards getActivity and getString, which both need the fragment attached to an
        // activity.
        if (fragment.isAdded()) {
            try {
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.internet_needed), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
        }

    }
}
