package ir.melvono.nininews.profile;

import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ir.melvono.nininews.MainActivity;
import ir.melvono.nininews.tools.PreferenceStore;

/**
 * Handles the server reply to a profile save. The reply is a JSON object with an int "id" and a
 * string "str".
 */
class ProfileResponseListener implements Response.Listener<String> {
    private final ProfileDialog owner;

    ProfileResponseListener(ProfileDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        // Dismissed first so the progress dialog closes whichever branch runs.
        owner.progressDialog.dismiss();
        // A reply that arrives after the profile dialog was closed is dropped.
        if (owner.getDialog() == null) {
            return;
        }

        int msgId;
        String msgStr;
        try {
            JsonObject jOb = (JsonObject) new JsonParser().parse(response);
            msgId = jOb.get("id").getAsInt();
            msgStr = jOb.get("str").getAsString();
        } catch (RuntimeException e) {
            // A body that is not a JSON object, or one lacking "id" or "str", stores nothing. As
            // after a failed request, the dialog stays open with its input for another try.
            return;
        }

        // An "id" of -1 marks failure. Its "str" is shown, but the names are not stored.
        if (msgId != -1) {
            Toast.makeText(owner.getActivity(), msgStr, Toast.LENGTH_LONG).show();
            // Stored trimmed. The next ProfileDialog prefills from these values.
            PreferenceStore.putString(owner.getActivity(), "fname", owner.nameField.getText().toString().trim());
            PreferenceStore.putString(owner.getActivity(), "lname", owner.familyField.getText().toString().trim());

            ((MainActivity) owner.getActivity()).updateUserInfo();
        } else {
            Toast.makeText(owner.getActivity(), msgStr, Toast.LENGTH_LONG).show();
        }


        // The profile dialog closes after any parsed reply, success or not.
        owner.getDialog().dismiss();
    }
}
