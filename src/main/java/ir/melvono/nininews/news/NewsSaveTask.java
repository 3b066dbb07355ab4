package ir.melvono.nininews.news;

import android.app.Activity;
import android.content.ContentValues;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ir.melvono.nininews.classes.News;
import ir.melvono.nininews.db.DBContentProvider;

import java.util.ArrayList;

/**
 * Parses a JSON array of News and inserts each item into the news table, tagged with the
 * fragment's type and section. It then signals the main thread.
 */
class NewsSaveTask implements Runnable {
    final ServiceNewsResponseListener listener;
    final String json;

    NewsSaveTask(ServiceNewsResponseListener listener, String json) {
        this.listener=listener;
        this.json=json;
    }

    @Override
    public void run() {
        // One page is saved at a time, so a refresh and a next page that overlap don't share
        // newsList halfway.
        synchronized (listener.fragment) {
            try {
                Gson gson = new GsonBuilder().create();
                // newsList is replaced on the fragment so RefreshDoneTask can read this page's size.
                listener.fragment.newsList = new ArrayList<News>();
                // Gson returns null for empty input. The loop then throws, and RefreshDoneTask is
                // still posted below.
                listener.fragment.newsList = gson.fromJson(json,
                        new NewsListTypeToken(this).getType());

                for (int i = 0; i < listener.fragment.newsList.size(); i++) {
                    ContentValues values = new ContentValues();
                    values.put("_id", listener.fragment.newsList.get(i).getID());
                    values.put("Lead", listener.fragment.newsList.get(i).getLead());
                    values.put("PicURL", listener.fragment.newsList.get(i).getPicURL());
                    values.put("PreTitle",
                            listener.fragment.newsList.get(i).getPreTitle());
                    values.put("PTime", listener.fragment.newsList.get(i).getPTime());
                    values.put("Title", listener.fragment.newsList.get(i).getTitle());
                    values.put("commentcount", listener.fragment.newsList.get(i)
                            .getComment_count());
                    values.put("viewcount", listener.fragment.newsList.get(i)
                            .getView_count());
                    values.put("mSource", listener.fragment.newsList.get(i).getSource());
                    values.put("msort", listener.fragment.newsList.get(i).getSort());
                    // mytype and msection are not in the JSON. They come from the fragment so that the
                    // loader's mytype filter finds these rows.
                    values.put("mytype", listener.fragment.myTypeId);
                    values.put("msection", listener.fragment.section);
                    // One insert per item. What happens on a repeated _id is decided by the provider.
                    listener.fragment.getActivity().getContentResolver()
                            .insert(DBContentProvider.newsUri, values);
                }
            } catch (Exception e) {

            }
            // View updates must run on the main thread. An empty or malformed page ends the load
            // too, so the spinners stop; a detached fragment has no activity to post to.
            Activity activity = listener.fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new RefreshDoneTask(this));
            }
        }

    }
}
