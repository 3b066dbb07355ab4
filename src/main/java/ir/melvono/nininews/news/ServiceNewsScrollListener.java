package ir.melvono.nininews.news;

import android.widget.AbsListView;

/**
 * Asks ServiceNewsFragment for its next page once per full page, when the list reaches its end.
 */
class ServiceNewsScrollListener implements AbsListView.OnScrollListener {
    private final ServiceNewsFragment owner;

    ServiceNewsScrollListener(ServiceNewsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // RefreshDoneTask sets hasMore again after the next full page.
        if (firstVisibleItem + visibleItemCount == totalItemCount && owner.hasMore) {
            owner.hasMore = false;
            owner.loadNextPage();
        }
    }
}
