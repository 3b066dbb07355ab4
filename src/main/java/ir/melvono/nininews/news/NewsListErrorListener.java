/*
 * Handles a failed news-list request. It stops the swipe spinner and the menu's progress view,
 * then shows a toast asking for a connection.
 */
package ir.melvono.nininews.news;

import android.support.v4.view.MenuItemCompat;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.melvono.nininews.R;

class NewsListErrorListener implements Response.ErrorListener {
    private final NewsListFragment owner;

    NewsListErrorListener(NewsListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Cleared so a menu built later shows the refresh icon, not the spinner.
        owner.loading = false;
        // Views are touched only while the fragment is attached. An exception anywhere in the
        // block is swallowed and also skips the toast.
        if (owner.isAdded()) {
            try {
                owner.swipeRefresh.setRefreshing(false);
                // A null action view puts the plain refresh icon back in place of the spinner.
                MenuItemCompat.setActionView(owner.refreshMenuItem, null);
                Toast.makeText(owner.getActivity(), owner.getString(R.string.internet_needed), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
        }
    }
}
