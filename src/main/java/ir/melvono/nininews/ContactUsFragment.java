/*
 * Builds the contact form screen. It inflates the layout, keeps references to the name, type,
 * subject, email and text inputs in package-visible fields, and wires the send button to a
 * ContactSendClickListener. The response and error listeners and the click listener are each built
 * with this fragment, so they can reach these same fields and the progressDialog field.
 */
package ir.melvono.nininews;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.android.volley.Response;

public class ContactUsFragment extends Fragment {

    ProgressDialog progressDialog;
    EditText nameField;
    Spinner typeSpinner;
    EditText subjectField;
    EditText emailField;
    EditText textField;
    /**
     * Field initializers run when the fragment is constructed, before onCreateView, so the view
     * fields are still null at that point.
     */
    Response.Listener<String> responseListener = new ContactResponseListener(this);
    Response.ErrorListener errorListener = new ContactErrorListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        nameField = (EditText) view.findViewById(R.id.edt_name);
        subjectField = (EditText) view.findViewById(R.id.edt_subject);
        textField = (EditText) view.findViewById(R.id.edt_text);
        emailField = (EditText) view.findViewById(R.id.edt_email);
        typeSpinner = (Spinner) view.findViewById(R.id.spinner_type);
        Button sendButton = (Button) view.findViewById(R.id.btn_send);
        sendButton.setOnClickListener(new ContactSendClickListener(this));
        return view;
    }
}
