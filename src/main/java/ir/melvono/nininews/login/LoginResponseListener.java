/*
 * Reads the login server's JSON reply. On success it stores the user's credentials and profile in
 * preferences and closes the dialog. On failure it shows the server's message and clears the
 * password.
 */
package ir.melvono.nininews.login;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import ir.melvono.nininews.tools.AppConstants;
import ir.melvono.nininews.tools.PreferenceStore;

class LoginResponseListener implements Response.Listener<String> {
    final LoginDialogFragment dialog;

    LoginResponseListener(LoginDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        handleLoginResponse(response);
    }

    public void handleLoginResponse(String response) {
        dialog.progressDialog.dismiss();

        int id = 0;
        String fName = "";
        String lName = "";
        String pic = "";
        String message = null;

        // Keys are read in order, so a JSONException at one key leaves that value and all later
        // ones at their defaults; a reply without "str" leaves message null.
        try {
            JSONObject jsonObject = new JSONObject(response);
            id = Integer.valueOf(jsonObject.getString("id"));
            fName = jsonObject.getString("Name");
            lName = jsonObject.getString("Family");
            pic = jsonObject.getString("PicAddress");
            message = jsonObject.getString("str");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only ids above 2 count as a login; 0, the default after a parse failure, and also 1 or 2
        // take the failure branch.
        if (id > 2) {
            PreferenceStore.putString(dialog.getActivity(), "id", String.valueOf(id));
            // The stored user name and password are trimmed, while the request sent them as typed.
            PreferenceStore.putString(dialog.getActivity(), "uname", dialog.userNameInput.getText().toString().trim());
            PreferenceStore.putString(dialog.getActivity(), "pass", dialog.passwordInput.getText().toString().trim());
            PreferenceStore.putString(dialog.getActivity(), "fname", fName);
            PreferenceStore.putString(dialog.getActivity(), "lname", lName);
            PreferenceStore.putString(dialog.getActivity(), "userpic", pic);
            // Process-wide flag set on every successful login and never cleared here.
            AppConstants.debugEnabled = true;

            Toast.makeText(dialog.getActivity(), message, Toast.LENGTH_LONG).show();
            dialog.getDialog().dismiss();
        } else {
            Toast.makeText(dialog.getActivity(), message, Toast.LENGTH_LONG).show();
            dialog.passwordInput.setText("");
        }
    }
}
