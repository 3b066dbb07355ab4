/*
 * Receives a page of comments as JSON, appends it to the dialog's shared list and updates the list
 * view and empty-text label. It also decides from the page size whether CommentScrollListener may
 * ask for another page. The whole body runs inside a catch-all, so a failure at any step just ends
 * the update.
 */
package ir.melvono.nininews.news;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ir.melvono.nininews.adapter.CommentAdapter;
import ir.melvono.nininews.classes.News;

import java.util.List;

class CommentsResponseListener implements Response.Listener<String> {
    private final CommentListDialog owner;

    CommentsResponseListener(CommentListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        try {
            // A reply for a dialog that was already closed changes nothing, not even the paging
            // state.
            if (!owner.isAdded()) {
                return;
            }
            owner.progressDialog.dismiss();
            Gson gson = new GsonBuilder().create();
            // A body that Gson parses to null throws at size() below, and the catch swallows it.
            // hasMore then stays false, so paging stops.
            List<News.Comment> commentList = gson.fromJson(response, new CommentListTypeToken(this).getType());
            if (commentList.size() > 0) {
                owner.comments.addAll(commentList);
            }

            // Decided by the total collected so far, not this page. An empty later page keeps the
            // existing comments shown.
            if (owner.comments.size() > 0) {
                owner.emptyText.setVisibility(View.INVISIBLE);
            } else {
                owner.emptyText.setVisibility(View.VISIBLE);
            }

            // The adapter is created on the first reply and bound to owner.comments. Later pages
            // only need a change notification.
            if (owner.adapter == null) {
                owner.adapter = new CommentAdapter(owner.getActivity(), owner.comments);
                owner.listView.setAdapter(owner.adapter);
            } else {
                owner.adapter.notifyDataSetChanged();
            }

            // A full page of 20 means another page may follow.
            if (commentList.size() >= 20) {
                // Example: 20 items enable one more request, while 19 leave hasMore false so
                // scrolling asks for no more pages.
                owner.hasMore = true;
            }
        } catch (Exception EXP) {
        }
    }
}
