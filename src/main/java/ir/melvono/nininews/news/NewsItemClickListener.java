/*
 * Opens the tapped news item by starting the intent that the list fragment builds from the row
 * position and section.
 */
package ir.melvono.nininews.news;

import android.view.View;
import android.widget.AdapterView;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
    private final NewsListFragment owner;

    NewsItemClickListener(NewsListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.startActivity(owner.createNewsIntent(position, owner.sectionName));
    }
}
