/*
 * Parses one news item from JSON on a background thread, stores it in the fragment's news field,
 * writes it as a row to the news content provider, and then posts a NewsUiUpdater to the UI
 * thread. The news field is shared state: NewsUiUpdater reads it from the fragment, so it must be
 * set before that post. Any exception skips the remaining steps, including the UI update.
 */
package ir.melvono.nininews;

import android.content.ContentValues;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ir.melvono.nininews.classes.News;
import ir.melvono.nininews.db.DBContentProvider;

class NewsSaveTask implements Runnable {
    final NewsResponseListener listener;
    final String json;

    NewsSaveTask(NewsResponseListener listener, String json) {
        this.listener = listener;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            Gson gson = new GsonBuilder().create();
            listener.fragment.news = new News();
            listener.fragment.news = gson.fromJson(json, News.class);
            // Wraps the body in a right-to-left, right-aligned div. The stored content leaves that
            // div open, and NewsUiUpdater appends the closing tags when it loads the page.
            listener.fragment.news.setContent("<body><div dir=\"rtl\" align=\"right\" >" + listener.fragment.news.getContent() + "</body>");
            ContentValues cv = new ContentValues();
            cv.put("_id", listener.fragment.news.getID());
            cv.put("Lead", listener.fragment.news.getLead());
            cv.put("PicURL", listener.fragment.news.getPicURL());
            cv.put("PreTitle", listener.fragment.news.getPreTitle());
            cv.put("PTime", listener.fragment.news.getPTime());
            cv.put("Title", listener.fragment.news.getTitle());
            cv.put("Tags", listener.fragment.news.getTags());
            cv.put("GTitle", listener.fragment.news.getGTitle());
            cv.put("msection", listener.fragment.news.getSection());
            cv.put("Content", listener.fragment.news.getContent());
            cv.put("msort", listener.fragment.news.getSort());
            // Comment and related-news arrays are stored as JSON text, because ContentValues holds
            // only flat values.
            cv.put("comments", new Gson().toJson(listener.fragment.news.Comments));
            cv.put("relatednews", new Gson().toJson(listener.fragment.news.Rels));
            // The host must be a NewsActivity. Any other host throws ClassCastException here,
            // which is caught and printed, so nothing is inserted.
            cv.put("mytype", ((NewsActivity) (listener.fragment.getActivity())).myType);
            // ispost is written only when the activity's isPost is 1. Otherwise the column is left
            // out of the insert.
            if (((NewsActivity) (listener.fragment.getActivity())).isPost == 1) {
                cv.put("ispost", 1);
            }
            listener.fragment.getActivity().getContentResolver().insert(DBContentProvider.newsUri, cv);
            listener.fragment.getActivity().runOnUiThread(new NewsUiUpdater(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
