/*
 * Validates the registration form in a fixed order before sending it through
 * ApiClient.registerUser. The first failing check shows its own toast and stops the send.
 */
package ir.melvono.nininews.login;

import android.view.View;
import android.widget.Toast;

import ir.melvono.nininews.R;
import ir.melvono.nininews.network.ApiClient;

class RegisterClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The order decides the message: a user name of "ali" (3 characters after trimming) shows
        // pleaseFill even if the passwords also differ.
        if (activity.userNameInput.getText().toString().trim().length() > 4) {

            if (activity.passwordInput.getText().toString().equals(activity.confirmPasswordInput.getText().toString())) {
                // With minPasswordLength 4, "abcd" fails because 4 > 4 is false, while "abcde"
                // passes.
                if (activity.passwordInput.getText().toString().length() > activity.minPasswordLength) {

                    // Shown before the request; RegisterResponseListener or RegisterErrorListener
                    // dismisses it.
                    activity.progressDialog.show();

                    ApiClient.registerUser(
                            activity.getBaseContext(),
                            activity.registerResponseListener,
                            activity.registerErrorListener,
                            activity.nameInput.getText().toString(),
                            activity.familyInput.getText().toString(),
                            activity.userNameInput.getText().toString(),
                            activity.passwordInput.getText().toString()
                    );
                } else
                    Toast.makeText(activity.getBaseContext(), activity.getResources().getString(R.string.PasswordIsShort), Toast.LENGTH_LONG).show();
            } else
                Toast.makeText(activity.getBaseContext(), activity.getResources().getString(R.string.PasswordNotMach), Toast.LENGTH_LONG).show();
        } else
            Toast.makeText(activity.getBaseContext(), activity.getResources().getString(R.string.pleaseFill), Toast.LENGTH_LONG).show();
    }
}
