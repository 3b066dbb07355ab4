package ir.melvono.nininews.news;

import android.app.Activity;
import android.content.ContentValues;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ir.melvono.nininews.classes.News;
import ir.melvono.nininews.db.DBContentProvider;

import java.util.ArrayList;

// Stores the fetched news page in the content provider off the UI thread
class NewsCacheRunnable implements Runnable {
    final NewsResponseListener owner;
    private final String json;

    NewsCacheRunnable(NewsResponseListener owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        // One page is saved at a time, so a refresh and a next page that overlap don't share
        // newsList halfway.
        synchronized (owner.owner) {
            try {
                Gson gson = new GsonBuilder().create();
                // newsList is written on this thread. NewsUiRunnable reads it only after being posted
                // at the end of this method.
                owner.owner.newsList = new ArrayList<News>();
                owner.owner.newsList = gson.fromJson(json, new NewsTypeToken(this).getType());
                for (int i = 0; i < owner.owner.newsList.size(); i++) {
                    ContentValues values = new ContentValues();
                    values.put("_id", owner.owner.newsList.get(i).getID());
                    values.put("Lead", owner.owner.newsList.get(i).getLead());
                    values.put("PicURL", owner.owner.newsList.get(i).getPicURL());
                    values.put("PreTitle", owner.owner.newsList.get(i).getPreTitle());
                    values.put("PTime", owner.owner.newsList.get(i).getPTime());
                    values.put("Title", owner.owner.newsList.get(i).getTitle());
                    values.put("commentcount", owner.owner.newsList.get(i).getComment_count());
                    values.put("viewcount", owner.owner.newsList.get(i).getView_count());
                    values.put("mSource", owner.owner.newsList.get(i).getSource());
                    // mytype, ispost and msort must match the loader's selection and ordering in
                    // NewsListFragment, or stored rows never appear. For example, 20 parsed items give
                    // 20 inserts.
                    values.put("msort", owner.owner.newsList.get(i).getSort());
                    values.put("mytype", owner.owner.myTypeId);
                    values.put("ispost", 1);
                    values.put("msection", owner.owner.sectionName);
                    owner.owner.getActivity().getContentResolver().insert(DBContentProvider.newsUri, values);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Posted only after all inserts, so the notifyChange in NewsUiRunnable reloads a
            // complete page. An empty or malformed page ends the load too, so the spinners stop;
            // a detached fragment has no activity to post to.
            Activity activity = owner.owner.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new NewsUiRunnable(this));
            }
        }
    }
}
