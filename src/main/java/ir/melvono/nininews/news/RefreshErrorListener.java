package ir.melvono.nininews.news;

import android.support.v4.view.MenuItemCompat;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.melvono.nininews.R;

/**
 * Error handler for ServiceNewsFragment refreshes. It stops both refresh indicators and asks for a
 * connection.
 */
class RefreshErrorListener implements Response.ErrorListener {
    private final ServiceNewsFragment owner;

    RefreshErrorListener(ServiceNewsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Cleared so a menu built later shows the refresh icon, not the spinner.
        owner.loading = false;
        // getString and getActivity need an attached fragment, so nothing runs after detach.
        if (owner.isAdded()) {
            try {
                owner.swipeRefresh.setRefreshing(false);
                MenuItemCompat.setActionView(owner.refreshItem, null);
                Toast.makeText(owner.getActivity(), owner.getString(R.string.internet_needed), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
        }
    }
}
