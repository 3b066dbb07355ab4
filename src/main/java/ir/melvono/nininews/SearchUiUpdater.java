package ir.melvono.nininews;

import android.view.View;

import ir.melvono.nininews.db.DBContentProvider;

class SearchUiUpdater implements Runnable {
    final SearchResultsSaveTask task;

    SearchUiUpdater(SearchResultsSaveTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Hides the progress bar, then notifies observers so the inserted rows get reloaded.
        task.listener.activity.progressBar.setVisibility(View.INVISIBLE);
        task.listener.activity.getContentResolver().notifyChange(DBContentProvider.newsUri, null);
        // a full page of 20 results means more may follow; an empty body leaves results null
        if (task.listener.activity.results != null && task.listener.activity.results.size() == 20) {
            task.listener.activity.hasMore = true;
        }
    }
}
