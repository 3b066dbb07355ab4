/*
 * Volley error handler for registration that just dismisses the progress dialog, so the form stays
 * filled in and can be sent again.
 */
package ir.melvono.nininews.login;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RegisterErrorListener implements Response.ErrorListener {
    final RegisterActivity activity;

    RegisterErrorListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
    }
}
