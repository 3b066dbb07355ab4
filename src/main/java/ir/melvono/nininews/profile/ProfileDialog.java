/*
 * A dialog for editing the user's first and family name. The fields are prefilled from stored
 * preferences. ProfileClickListener handles both buttons and sends the names.
 * ProfileResponseListener stores them back and refreshes the main activity's user info on success,
 * while ProfileErrorListener only hides the progress dialog. All three listeners share this
 * dialog's fields: progressDialog and the two EditTexts.
 */
package ir.melvono.nininews.profile;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;

import ir.melvono.nininews.R;
import ir.melvono.nininews.tools.PreferenceStore;

public class ProfileDialog extends DialogFragment {
    /**
     * Created in onCreateView but shown only when Save passes validation.
     */
    ProgressDialog progressDialog;
    EditText nameField, familyField;
    TextView lengthText;

    /**
     * All three listeners are created with the field initializers. Views they use exist only after
     * onCreateView.
     */
    View.OnClickListener clickListener = new ProfileClickListener(this);
    Response.Listener<String> responseListener = new ProfileResponseListener(this);
    Response.ErrorListener errorListener = new ProfileErrorListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Must precede the content being set, so it comes before inflating.
        this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.send_comment_dialog, container, false);
        progressDialog = new ProgressDialog(getActivity());
        nameField = (EditText) view.findViewById(R.id.edtName);
        lengthText = (TextView) view.findViewById(R.id.txtLen);
        familyField = (EditText) view.findViewById(R.id.edtFamily);
        // These "fname" and "lname" keys are the ones written after a successful save, so the last
        // saved names reappear.
        nameField.setText(PreferenceStore.getString(getActivity(), "fname", ""));
        familyField.setText(PreferenceStore.getString(getActivity(), "lname", ""));

        nameField.addTextChangedListener(new NameWatcher(this));

        Button btnAdd = (Button) view.findViewById(R.id.btn_Save);
        Button btnCancel = (Button) view.findViewById(R.id.btn_Cancel);

        // One listener serves both buttons and tells them apart by view id.
        btnAdd.setOnClickListener(clickListener);
        btnCancel.setOnClickListener(clickListener);

        return view;
    }
}
