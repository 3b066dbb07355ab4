/*
 * Receives a news detail response on the main thread and hands the JSON to a NewsSaveTask on a new
 * background thread, unless the fragment is no longer added.
 */
package ir.melvono.nininews;

import com.android.volley.Response;

class NewsResponseListener implements Response.Listener<String> {
    final NewsFragment fragment;

    NewsResponseListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        processResponse(response);
    }

    public void processResponse(String response) {
        if (fragment.isAdded()) {
            try {
                // Parsing and the content-provider insert run off the UI thread, and the task
                // posts its UI changes back itself.
                new Thread(new NewsSaveTask(this, response)).start();
            } catch (Exception e) {
            }
        }

    }
}
