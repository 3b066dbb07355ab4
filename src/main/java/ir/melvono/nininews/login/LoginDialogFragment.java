/*
 * Title-less dialog that collects a user name and password for login. The click, response and
 * error listeners are built with the fragment itself and read its input fields and progress
 * dialog. Those fields are only assigned in onCreateView, so the listeners depend on the view
 * having been created.
 */
package ir.melvono.nininews.login;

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

public class LoginDialogFragment extends DialogFragment {

    EditText userNameInput;
    EditText passwordInput;
    ProgressDialog progressDialog;

    View.OnClickListener buttonListener = new LoginDialogClickListener(this);
    Response.Listener<String> loginResponseListener = new LoginResponseListener(this);
    Response.ErrorListener loginErrorListener = new LoginErrorListener(this);

    public LoginDialogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Window features must be requested before content is set, so this comes before the view
        // is inflated and returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View rootView = inflater.inflate(R.layout.login_dialog, container, false);

        // Owned by the fragment, but shown and dismissed only by its listeners.
        progressDialog = new ProgressDialog(getActivity());

        userNameInput = (EditText) rootView.findViewById(R.id.edit_user);
        passwordInput = (EditText) rootView.findViewById(R.id.edit_pass);
        Button loginButton = (Button) rootView.findViewById(R.id.btn_Login);
        Button registerButton = (Button) rootView.findViewById(R.id.btn_regForm);

        loginButton.setOnClickListener(buttonListener);
        registerButton.setOnClickListener(buttonListener);

        return rootView;
    }
}
