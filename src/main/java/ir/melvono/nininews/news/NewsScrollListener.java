/*
 * Asks the list fragment for its next page when the last row becomes visible, but only while
 * hasMore is set.
 */
package ir.melvono.nininews.news;

import android.widget.AbsListView;

class NewsScrollListener implements AbsListView.OnScrollListener {
    private final NewsListFragment owner;

    NewsScrollListener(NewsListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
        final int lastItem = firstVisibleItem + visibleItemCount;
        // An empty list reports 0 + 0 == 0 here, but hasMore is still false before the first full
        // page, so nothing is requested.
        if (lastItem == totalItemCount) {
            if (owner.hasMore) {
                // Cleared before loadMore so further scroll events at the bottom don't repeat the
                // request. NewsUiRunnable sets it again after a full page.
                owner.hasMore = false;
                owner.loadMore();
            }
        }
    }
}
