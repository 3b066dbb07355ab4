package ir.melvono.nininews.news;

import android.support.v4.view.MenuItemCompat;

import ir.melvono.nininews.db.DBContentProvider;

/**
 * Runs on the main thread after a page is saved. It stops the spinners, makes the loader requery
 * and updates hasMore.
 */
class RefreshDoneTask implements Runnable {
    final NewsSaveTask task;

    RefreshDoneTask(NewsSaveTask task) {
        this.task=task;
    }

    @Override
    public void run() {
        task.listener.fragment.loading = false;
        try {
            task.listener.fragment.swipeRefresh.setRefreshing(false);
            // A null action view restores the plain refresh icon. The catch covers a menu that has
            // not been built yet.
            MenuItemCompat.setActionView(task.listener.fragment.refreshItem, null);
        } catch (Exception e) {

        }
        // The user may have left the screen after the save: nothing is left to reload.
        if (task.listener.fragment.getActivity() == null) {
            return;
        }
        task.listener.fragment.getActivity().getContentResolver()
                .notifyChange(DBContentProvider.newsUri, null);
        // A full page of 20 means another page may exist. hasMore is never set back to false here.
        // An empty body leaves newsList null.
        if (task.listener.fragment.newsList != null && task.listener.fragment.newsList.size() == 20) {
            task.listener.fragment.hasMore = true;
        }
    }
}
