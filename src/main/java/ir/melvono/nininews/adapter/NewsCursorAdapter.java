/*
 * Binds news rows from a cursor to list items built from the given layout. newView inflates the
 * layout and attaches a NewsViewHolder as the view's tag. bindView reads the row's columns and
 * sets the HTML-rendered pre-title, title and lead, plus counts in Persian digits. It loads the
 * picture through Picasso, falling back to the launcher icon, and sets the bookmark icon. It then
 * installs a FavoriteClickListener carrying this row's id and favorite state.
 */
package ir.melvono.nininews.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import ir.melvono.nininews.R;
import ir.melvono.nininews.tools.AppUtils;

public class NewsCursorAdapter extends SimpleCursorAdapter {

    private LayoutInflater inflater;
    private int layoutId;

    public NewsCursorAdapter(Context context, int layoutId, Cursor c, String[] from, int[] to, int flags) {
        super(context, layoutId, c, from, to, flags);
        this.layoutId = layoutId;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        View vi = inflater.inflate(layoutId, viewGroup, false);
        // The holder caches the child views once per inflated view, so bindView does not search
        // the tree again on recycled rows.
        vi.setTag(new NewsViewHolder(NewsCursorAdapter.this, vi));
        return vi;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        String newsId = cursor.getString(cursor.getColumnIndex("_id"));
        String preTitle = cursor.getString(cursor.getColumnIndex("PreTitle"));
        String title = cursor.getString(cursor.getColumnIndex("Title"));
        String lead = cursor.getString(cursor.getColumnIndex("Lead"));
        String picUrl = cursor.getString(cursor.getColumnIndex("PicURL"));
        String viewCount = cursor.getString(cursor.getColumnIndex("viewcount"));
        String commentCount = cursor.getString(cursor.getColumnIndex("commentcount"));
        int isFave = cursor.getInt(cursor.getColumnIndex("IsFave"));

        // Views reaching bindView come from newView, so the tag is the holder set there.
        NewsViewHolder viewHolder = (NewsViewHolder) view.getTag();

        viewHolder.preTitle.setText(Html.fromHtml(preTitle));
        viewHolder.title.setText(Html.fromHtml(title));
        viewHolder.lead
                .setText(Html.fromHtml(lead));
        viewHolder.commentCount.setText(AppUtils
                .toPersianDigits(commentCount));
        viewHolder.viewCount.setText(AppUtils.toPersianDigits(viewCount));

        try {
            // A URL of two characters or fewer counts as missing; a null PicURL throws and also
            // falls back to the launcher icon.
            if (picUrl.length() > 2) {
                Picasso.with(context)
                        .load(picUrl).into(viewHolder.image);

            } else {
                Picasso.with(context)
                        .load(R.drawable.ic_launcher).into(viewHolder.image);
            }

        } catch (Exception e) {
            Picasso.with(context)
                    .load(R.drawable.ic_launcher).into(viewHolder.image);
        }
        // Only the value 1 shows the filled bookmark; any other value shows the empty one.
        if (isFave == 1)
            viewHolder.faveImage.setImageResource(R.drawable.bookmarked);
        else
            viewHolder.faveImage.setImageResource(R.drawable.bookmark);

        // A new listener is set on every bind because recycled views move between rows; it
        // captures this row's newsId and isFave.
        viewHolder.faveImage.setOnClickListener(new FavoriteClickListener(NewsCursorAdapter.this, context, isFave, viewHolder, newsId));
    }

}
