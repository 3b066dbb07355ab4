/*
 * Lets a logged-in user write a comment for a news item and section taken from the fragment
 * arguments. SendClickListener checks the text and posts it. SendResponseListener answers a
 * success with an alert, and NetworkErrorListener receives failures. The progress dialog stored
 * here is opened by the click listener and closed by the response listener.
 */
package ir.melvono.nininews.news;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Response;

import ir.melvono.nininews.R;

public class CommentSendDialog extends DialogFragment {
    /**
     * Set only when a send starts, so it is null until the first valid click.
     */
    ProgressDialog progressDialog;
    /**
     * Filled from the "NID" and "Section" arguments in onCreateView, then passed to the server
     * with the comment.
     */
    String nid = "", section = "";
    EditText commentText;

    /**
     * Both listeners are built with the field initializers, so they exist before any click can use
     * them.
     */
    Response.Listener<String> responseListener = new SendResponseListener(this);
    Response.ErrorListener errorListener = new NetworkErrorListener(this);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_sendcomment, container, false);

        Bundle extras = getArguments();
        nid = extras.getString("NID");
        section = extras.getString("Section");

        commentText = (EditText) view.findViewById(R.id.edt_text);
        Button sendButton = (Button) view.findViewById(R.id.btn_sendcomment);

        sendButton.setOnClickListener(new SendClickListener(this));

        return view;
    }
}
