/*
 * Toggles the bookmark state of one news row when its bookmark image is tapped. Without a stored
 * user name of at least two characters, it shows the login dialog instead. Otherwise it writes
 * IsFave, plus FaveTime when adding, to the news provider by _id, and swaps the icon at once.
 */
package ir.melvono.nininews.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import ir.melvono.nininews.R;
import ir.melvono.nininews.db.DBContentProvider;
import ir.melvono.nininews.login.LoginDialogFragment;
import ir.melvono.nininews.tools.PreferenceStore;

class FavoriteClickListener implements View.OnClickListener {
    final NewsCursorAdapter adapter;
    final Context context;
    /**
     * The state captured when the row was bound: 0 is switched to 1, and any other value is
     * switched to 0.
     */
    final int isFave;
    final NewsViewHolder holder;
    final String newsId;

    FavoriteClickListener(NewsCursorAdapter adapter, Context context, int isFave, NewsViewHolder holder, String newsId) {
        this.adapter = adapter;
        this.context = context;
        this.isFave = isFave;
        this.holder = holder;
        this.newsId = newsId;
    }

    public void onClick(View view) {
        String userName = PreferenceStore.getString(context, "uname", "");
        if (userName.length() < 2) {
            LoginDialogFragment loginDialog = new LoginDialogFragment();
            // The cast only succeeds when the context is a FragmentActivity.
            loginDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "LoginDialog");
        } else {
            try {
                ContentValues values = new ContentValues();
                if (this.isFave == 0) {
                    values.put("IsFave", 1);
                    // FaveTime holds milliseconds since the epoch; removing a favorite leaves the
                    // old time in place.
                    values.put("FaveTime", System.currentTimeMillis());
                    this.holder.faveImage.setImageResource(R.drawable.bookmarked);
                } else {
                    values.put("IsFave", 0);
                    this.holder.faveImage.setImageResource(R.drawable.bookmark);
                }

                context.getContentResolver().update(DBContentProvider.newsUri, values, "_id=?", new String[]{this.newsId});
            } catch (Exception e) {
            }
        }

    }
}
