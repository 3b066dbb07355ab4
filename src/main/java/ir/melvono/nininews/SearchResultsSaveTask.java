/*
 * Parses one page of search results into the activity's results list on a background thread. It
 * inserts each result into the news content provider, tagged with the activity's myType, and then
 * posts a SearchUiUpdater. The results field is shared with SearchUiUpdater, which reads its size
 * to decide hasMore.
 */
package ir.melvono.nininews;

import android.content.ContentValues;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ir.melvono.nininews.db.DBContentProvider;

import java.util.ArrayList;

class SearchResultsSaveTask implements Runnable {
    final SearchResponseListener listener;
    final String json;

    SearchResultsSaveTask(SearchResponseListener listener, String json) {
        this.listener = listener;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            Gson gson = new GsonBuilder().create();
            listener.activity.results = new ArrayList<>();
            // If parsing throws, results keeps the empty list from the line above.
            listener.activity.results = gson.fromJson(json, new NewsListTypeToken(this).getType());

            // A null from Gson, as with an empty body, throws on size() and skips every insert.
            for (int i = 0; i < listener.activity.results.size(); i++) {
                ContentValues cv = new ContentValues();
                cv.put("_id", listener.activity.results.get(i).getID());
                cv.put("Lead", listener.activity.results.get(i).getLead());
                cv.put("PicURL", listener.activity.results.get(i).getPicURL());
                cv.put("PreTitle", listener.activity.results.get(i).getPreTitle());
                cv.put("PTime", listener.activity.results.get(i).getPTime());
                cv.put("Title", listener.activity.results.get(i).getTitle());
                cv.put("commentcount", listener.activity.results.get(i).getComment_count());
                cv.put("viewcount", listener.activity.results.get(i).getView_count());
                cv.put("mSource", listener.activity.results.get(i).getSource());
                cv.put("msort", listener.activity.results.get(i).getSort());
                cv.put("msection", listener.activity.results.get(i).getSection());
                // myType tags every row of this search so that SearchActivity can delete them as a
                // group with mytype=?.
                cv.put("mytype", listener.activity.myType);
                // Each result is a separate insert. If one fails mid-page, earlier rows stay and
                // the rest of the page is dropped.
                listener.activity.getContentResolver().insert(DBContentProvider.newsUri, cv);
            }
        } catch (Exception e) {
        }
        // Posted only after every insert, so observers are notified once, with the full page
        // present. It is posted after a failed page too, and hides the progress bar.
        listener.activity.runOnUiThread(new SearchUiUpdater(this));

    }
}
