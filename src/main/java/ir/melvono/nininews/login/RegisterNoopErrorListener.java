/*
 * Volley error listener bound to a RegisterActivity whose handler takes no action, so any error
 * routed to it changes no view or state.
 */
package ir.melvono.nininews.login;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RegisterNoopErrorListener implements Response.ErrorListener {
    final RegisterActivity activity;

    RegisterNoopErrorListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
