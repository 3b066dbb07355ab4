/*
 * Receives a news page as a JSON string and hands it to NewsCacheRunnable on a new thread. That
 * thread parses it and inserts the rows. Replies that arrive after the fragment is detached are
 * dropped.
 */
package ir.melvono.nininews.news;

import com.android.volley.Response;

class NewsResponseListener implements Response.Listener<String> {
    final NewsListFragment owner;

    NewsResponseListener(NewsListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String s) {
        if (!owner.isAdded()) {
            return;
        }

        try {
            // Parsing and provider inserts run off the UI thread. The runnable posts back to the
            // UI thread itself.
            new Thread(new NewsCacheRunnable(this, s)).start();
        } catch (Exception e) {
        }
    }
}
