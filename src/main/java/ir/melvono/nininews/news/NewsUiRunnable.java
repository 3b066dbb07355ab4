package ir.melvono.nininews.news;

import android.support.v4.view.MenuItemCompat;

import ir.melvono.nininews.db.DBContentProvider;

/**
 * UI-thread completion of a news page. It stops the indicators, reloads the loader and sets
 * hasMore again.
 */
class NewsUiRunnable implements Runnable {
    private final NewsCacheRunnable owner;

    NewsUiRunnable(NewsCacheRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Cleared so a menu created later does not show the spinner.
        owner.owner.owner.loading = false;
        try {
            owner.owner.owner.swipeRefresh.setRefreshing(false);
            MenuItemCompat.setActionView(owner.owner.owner.refreshMenuItem, null);
        } catch (Exception e) {
        }
        // The user may have left the screen after the save: nothing is left to reload.
        if (owner.owner.owner.getActivity() == null) {
            return;
        }
        // Makes the CursorLoader on newsUri requery and pick up the rows just inserted.
        owner.owner.owner.getActivity().getContentResolver().notifyChange(DBContentProvider.newsUri, null);

        // A full page means more items may be available. An empty body leaves newsList null.
        if (owner.owner.owner.newsList != null && owner.owner.owner.newsList.size() == 20) {
            owner.owner.owner.hasMore = true;
        }
    }
}
