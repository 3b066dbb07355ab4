/*
 * Volley error handler for login that only dismisses the fragment's progress dialog, leaving the
 * inputs as typed and showing no message.
 */
package ir.melvono.nininews.login;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoginErrorListener implements Response.ErrorListener {
    final LoginDialogFragment dialog;

    LoginErrorListener(LoginDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        dialog.progressDialog.dismiss();
    }
}
