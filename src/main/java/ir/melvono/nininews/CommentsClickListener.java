/*
 * Opens the comment list dialog for the news item the activity's pager is showing. It takes the
 * item's id from the activity's shared cursor at the pager position, or uses the activity's newsId
 * when the cursor has no row there. It then queries the news provider for that id and the
 * activity's newsType to read the stored comments text and section. It passes all three values to
 * CommentListDialog through a Bundle.
 */
package ir.melvono.nininews;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import ir.melvono.nininews.db.DBContentProvider;
import ir.melvono.nininews.news.CommentListDialog;

class CommentsClickListener implements View.OnClickListener {
    final NewsFragment fragment;

    CommentsClickListener( NewsFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        int currentItem = ((NewsActivity) fragment.getActivity()).viewPager.getCurrentItem();
        ((NewsActivity) fragment.getActivity()).cursor.moveToPosition(currentItem);
        String newsId = "";
        // A position past the last row leaves the cursor after last, so the id comes from the
        // activity instead.
        if (!((NewsActivity) fragment.getActivity()).cursor.isAfterLast()) {
            newsId = ((NewsActivity) fragment.getActivity()).cursor.getString(((NewsActivity) fragment.getActivity()).cursor.getColumnIndex("_id"));
        } else {
            newsId = ((NewsActivity) fragment.getActivity()).newsId;
        }

        Cursor cursor = fragment.getActivity().getContentResolver().query(DBContentProvider.newsUri, new String[]{"comments", "msection"}, "_id=? AND mytype=?", new String[]{newsId, String.valueOf(((NewsActivity) fragment.getActivity()).newsType)}, null);
        cursor.moveToFirst();
        String comments = "";
        String section = "";
        // When no stored row matches, the dialog receives empty comments and an empty section.
        if (!cursor.isAfterLast()) {
            comments = cursor.getString(cursor.getColumnIndex("comments"));
            section = cursor.getString(cursor.getColumnIndex("msection"));
        }

        cursor.close();
        CommentListDialog dialog = new CommentListDialog();
        Bundle commentsBundle = new Bundle();
        commentsBundle.putString("Comments", comments);
        commentsBundle.putString("NID", newsId);
        commentsBundle.putString("Section", section);
        dialog.setArguments(commentsBundle);
        dialog.show(fragment.getActivity().getSupportFragmentManager(), "CommentsFragment");
    }
}
