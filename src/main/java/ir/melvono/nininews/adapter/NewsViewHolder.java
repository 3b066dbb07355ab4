/*
 * Holds the child views of one news list item, each looked up once from the inflated layout.
 * NewsCursorAdapter and FavoriteClickListener use them to update text, picture and bookmark icon
 * without searching the view tree again.
 */
package ir.melvono.nininews.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.melvono.nininews.R;

class NewsViewHolder {
    TextView preTitle, title, lead, commentCount, viewCount;
    ImageView image, faveImage;
    final NewsCursorAdapter adapter;

    NewsViewHolder(NewsCursorAdapter adapter, View vi) {
        this.adapter = adapter;
        preTitle = (TextView) vi.findViewById(R.id.txt_pretitle);
        title = (TextView) vi.findViewById(R.id.txt_title);
        lead = (TextView) vi.findViewById(R.id.txt_lead);
        image = (ImageView) vi.findViewById(R.id.img_news);
        commentCount = (TextView) vi.findViewById(R.id.txt_commentCount);
        viewCount = (TextView) vi.findViewById(R.id.txt_viewCount);
        faveImage = (ImageView) vi.findViewById(R.id.img_fave);
    }
}
