/*
 * Receives search results on the main thread and passes the JSON to a SearchResultsSaveTask on a
 * new thread, skipping it once the activity is finishing.
 */
package ir.melvono.nininews;

import com.android.volley.Response;

class SearchResponseListener implements Response.Listener<String> {
    final SearchActivity activity;

    SearchResponseListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        processResponse(response);
    }

    public void processResponse(String response) {
        if (!activity.isFinishing()) {
            try {
                // The thread parses the results and inserts the rows, then posts the UI update
                // itself.
                new Thread(new SearchResultsSaveTask(this, response)).start();
            } catch (Exception e) {
            }
        }

    }
}
