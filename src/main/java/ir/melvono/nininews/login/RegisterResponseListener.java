/*
 * Turns the server's registration reply into either a logged-in state or an error toast. On
 * success it saves the entered credentials and names to preferences, then opens
 * AfterRegisterActivity and closes the form. On failure the form stays open for another attempt.
 */
package ir.melvono.nininews.login;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import ir.melvono.nininews.R;
import ir.melvono.nininews.tools.PreferenceStore;

class RegisterResponseListener implements Response.Listener<String> {
    final RegisterActivity activity;

    RegisterResponseListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleRegisterResponse(response);
    }

    public void handleRegisterResponse(String response) {
        // Stays -1, a failure, when the reply can't be read.
        int id = -1;
        String message = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A reply like {"id":"57","str":"..."} gives id 57; a missing "str" after a valid id
            // leaves message null.
            id = Integer.valueOf(jsonObject.getString("id"));
            message = jsonObject.getString("str");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Every id other than -1 counts as success, including 0.
        if (id != -1) {
            PreferenceStore.putString(activity.getBaseContext(), "id", String.valueOf(id));
            // Stored trimmed, though the request sent the fields untrimmed. These are the same
            // keys LoginResponseListener writes, and UploadTask later reads "id".
            PreferenceStore.putString(activity.getBaseContext(), "uname", activity.userNameInput.getText().toString().trim());
            PreferenceStore.putString(activity.getBaseContext(), "pass", activity.passwordInput.getText().toString().trim());
            PreferenceStore.putString(activity.getBaseContext(), "fname", activity.nameInput.getText().toString().trim());
            PreferenceStore.putString(activity.getBaseContext(), "lname", activity.familyInput.getText().toString().trim());

            // The dialog belongs to this activity, so it is dismissed before the activity
            // finishes.
            activity.progressDialog.dismiss();

            activity.startActivity(new Intent(activity.getBaseContext(), AfterRegisterActivity.class));
            Toast.makeText(activity.getBaseContext(), message, Toast.LENGTH_LONG).show();
            activity.finish();

        } else {
            // An unreadable reply has no message of its own.
            Toast.makeText(activity.getBaseContext(), message != null ? message : activity.getString(R.string.SendError), Toast.LENGTH_LONG).show();
            activity.progressDialog.dismiss();
        }
    }
}
