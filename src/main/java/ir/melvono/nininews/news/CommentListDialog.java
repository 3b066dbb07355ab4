/*
 * Shows a news item's comments as a dialog and loads them from the server in pages of 20. The
 * first page is requested when the view is built. CommentScrollListener requests later pages, and
 * CommentsResponseListener and CommentsErrorListener read and update the offset, hasMore and
 * comments fields shared here. The write icon opens the composer through CommentAddClickListener,
 * and a RESULT_OK sent back by the composer closes this dialog.
 */
package ir.melvono.nininews.news;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;

import ir.melvono.nininews.R;
import ir.melvono.nininews.adapter.CommentAdapter;
import ir.melvono.nininews.classes.News;
import ir.melvono.nininews.network.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class CommentListDialog extends DialogFragment {
    TextView emptyText;
    ListView listView;
    ProgressDialog progressDialog;

    /**
     * Server offset of the last requested page, stepped by 20: 0, 20, 40 and so on.
     */
    int offset = 0;
    String newsId = "", sectionName = "";
    /**
     * Becomes true only after a full page arrives. It is cleared before each further request so
     * the same page is not asked for twice.
     */
    boolean hasMore = false;

    /**
     * The adapter wraps this same list, so pages appended to it appear after notifyDataSetChanged.
     */
    List<News.Comment> comments = new ArrayList<>();
    CommentAdapter adapter;

    Response.Listener<String> responseListener = new CommentsResponseListener(this);
    Response.ErrorListener errorListener = new CommentsErrorListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is set, so this comes
        // first.
        this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.fragment_commentlist, container, false);

        ImageView image = (ImageView) view.findViewById(R.id.ic_action_writecomment);
        emptyText = (TextView) view.findViewById(R.id.txt_nocomment);
        listView = (ListView) view.findViewById(R.id.listview_SpecialNews);
        listView.setOnScrollListener(new CommentScrollListener(this));

        // The arguments must carry "NID" and "Section", as CommentAddClickListener's caller sets
        // them.
        Bundle extras = getArguments();
        newsId = extras.getString("NID");
        sectionName = extras.getString("Section");

        // Dismissed by whichever listener answers the request below.
        progressDialog = ProgressDialog.show(getActivity(), getString(R.string.please_wait), getString(R.string.sending_info));
        ApiClient.getComments(getActivity(), responseListener, errorListener, newsId, sectionName, String.valueOf(offset));

        image.setOnClickListener(new CommentAddClickListener(this));

        return view;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A comment was sent successfully, so close the list
        if (resultCode == Activity.RESULT_OK) {
            this.dismiss();
        }

        // Any result other than RESULT_OK, whatever its request code, leaves the list open.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
