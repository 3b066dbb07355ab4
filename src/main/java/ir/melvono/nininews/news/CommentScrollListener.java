package ir.melvono.nininews.news;

import android.widget.AbsListView;

import ir.melvono.nininews.network.ApiClient;

/**
 * Loads the next page of comments when the list is scrolled to its last item. Only one request is
 * made per full page received.
 */
class CommentScrollListener implements AbsListView.OnScrollListener {
    private final CommentListDialog owner;

    CommentScrollListener(CommentListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
        final int lastItem = firstVisibleItem + visibleItemCount;
        // The list also reports a scroll while it is still empty (0 + 0 == 0). hasMore is false
        // then, so no request is made.
        if (lastItem == totalItemCount) {
            if (owner.hasMore) {
                // Cleared first so repeated scroll events at the bottom don't send duplicate
                // requests. It is set again only by a full page or a failure.
                owner.hasMore = false;
                // The offset is advanced before the reply arrives. Example: after the first page,
                // this requests offset 20. CommentsErrorListener steps it back if the request
                // fails.
                owner.offset += 20;
                ApiClient.getComments(owner.getActivity(), owner.responseListener, owner.errorListener, owner.newsId, owner.sectionName, String.valueOf(owner.offset));
            }
        }
    }
}
