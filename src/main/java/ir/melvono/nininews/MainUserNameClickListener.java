/*
 * Username-button handler: it shows the profile dialog when MainActivity.loggedIn is set and the
 * login dialog otherwise. It uses the flag as last stored and does not read the preferences again.
 */
package ir.melvono.nininews;

import android.support.v4.app.DialogFragment;
import android.view.View;

import ir.melvono.nininews.profile.ProfileDialog;
import ir.melvono.nininews.login.LoginDialogFragment;

class MainUserNameClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainUserNameClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View arg0) {
		if (activity.loggedIn) {
			DialogFragment dialog = new ProfileDialog();
			dialog.show(activity.getSupportFragmentManager(),
					"ChangeUserNameDialog");
		} else {
			LoginDialogFragment dialogfrag = new LoginDialogFragment();
			dialogfrag.show(activity.getSupportFragmentManager(),
					"LoginDialogFragment");
		}
	}

}
