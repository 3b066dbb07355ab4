/*
 * On a failed save, only the progress dialog is closed. The profile dialog stays open with its
 * input.
 */
package ir.melvono.nininews.profile;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ProfileErrorListener implements Response.ErrorListener {
    private final ProfileDialog owner;

    ProfileErrorListener(ProfileDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.progressDialog.dismiss();
    }
}
