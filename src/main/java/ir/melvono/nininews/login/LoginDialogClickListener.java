/*
 * Handles the login dialog's two buttons. Login checks the inputs and sends an ApiClient.login
 * request whose reply goes to the fragment's response and error listeners; register opens the
 * sign-up screen.
 */
package ir.melvono.nininews.login;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import ir.melvono.nininews.R;
import ir.melvono.nininews.network.ApiClient;

class LoginDialogClickListener implements View.OnClickListener {
    final LoginDialogFragment dialog;

    LoginDialogClickListener(LoginDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_Login:
                // Both fields must be longer than 4 characters, so "abcd" is refused and "abcde"
                // passes; the text is sent untrimmed.
                if (dialog.userNameInput.getText().toString().length() > 4
                        && dialog.passwordInput.getText().toString().length() > 4) {
                    ApiClient.login(
                            dialog.getActivity(),
                            dialog.loginResponseListener,
                            dialog.loginErrorListener,
                            dialog.userNameInput.getText().toString(),
                            dialog.passwordInput.getText().toString());
                    // Shown after the request is queued; LoginResponseListener or
                    // LoginErrorListener dismisses it.
                    dialog.progressDialog.show();
                } else
                    Toast.makeText(dialog.getActivity(), dialog.getResources().getString(R.string.EnterUserAndPass), Toast.LENGTH_LONG).show();
                break;
            case R.id.btn_regForm:
                Intent intent = new Intent(dialog.getActivity(), RegisterActivity.class);
                // Started from the host activity, so the result for request code 511 goes to that
                // activity rather than to this dialog, which is dismissed right away.
                dialog.getActivity().startActivityForResult(intent, 511);
                dialog.getDialog().dismiss();
                break;
        }
    }
}
