package ir.melvono.nininews.profile;

import android.view.View;
import android.widget.Toast;

import ir.melvono.nininews.R;
import ir.melvono.nininews.network.ApiClient;

/**
 * Handles the profile dialog's Save and Cancel buttons. Save checks the lengths and sends the
 * names. Cancel closes the dialog.
 */
class ProfileClickListener implements View.OnClickListener {
    private final ProfileDialog owner;

    ProfileClickListener(ProfileDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_Save:
                // Each field needs three or more characters, with the family name counted after
                // trimming. If either is too short, nothing is sent.
                if (owner.nameField.getText().toString().length() < 3 || owner.familyField.getText().toString().trim().length() < 3) {
                    Toast.makeText(owner.getActivity(), R.string.UserNameIsShort, Toast.LENGTH_LONG).show();
                    return;
                }

                // ProfileResponseListener or ProfileErrorListener dismisses this when the request
                // ends.
                owner.progressDialog.show();

                ApiClient.registerSavedUser(owner.getActivity(), owner.responseListener, owner.errorListener, owner.nameField.getText().toString(), owner.familyField.getText().toString());
                break;
            case R.id.btn_Cancel:
                // Falls through to default, which does nothing more.
                owner.getDialog().dismiss();
            default:
                break;
        }
    }
}
