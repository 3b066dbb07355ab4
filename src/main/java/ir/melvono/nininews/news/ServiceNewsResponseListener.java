/*
 * Volley success callback for the news list. If the fragment is still attached, it hands the body
 * to NewsSaveTask on a new thread, so parsing and inserts run off the main thread.
 */
package ir.melvono.nininews.news;

import com.android.volley.Response;

class ServiceNewsResponseListener implements Response.Listener<String> {
    final ServiceNewsFragment fragment;

    ServiceNewsResponseListener(ServiceNewsFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onResponse(String s) {
        parseResponse(s);
    }

    public void parseResponse(final String responseString) {
        // A detached fragment has no activity to reach the content resolver, so the response is
        // dropped.
        if (!fragment.isAdded()) {
            return;
        }
        try {
            new Thread(new NewsSaveTask(this, responseString)).start();
        } catch (Exception e) {

        }

    }
}
