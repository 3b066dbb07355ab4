/*
 * Register-button handler for MainActivity: a logged-in user opens AfterRegisterActivity in
 * changing mode, and anyone else gets the login dialog.
 */
package ir.melvono.nininews;

import android.content.Intent;
import android.view.View;

import ir.melvono.nininews.login.AfterRegisterActivity;
import ir.melvono.nininews.login.LoginDialogFragment;
import ir.melvono.nininews.tools.PreferenceStore;

class MainRegisterClickListener implements View.OnClickListener  {
	final MainActivity activity;
	MainRegisterClickListener(MainActivity activity){
		this.activity=activity;
	}
	public void onClick(View arg0) {
		// The login state is read again from the stored "id" preference on every click. Any value
		// above 0 counts as logged in, so the default "0" means logged out.
		activity.loggedIn = (Integer.valueOf(PreferenceStore.getString(activity.getBaseContext(), "id", "0")) > 0);
		if (activity.loggedIn) {
			Intent i = new Intent(activity.getBaseContext(),
					AfterRegisterActivity.class);
			i.putExtra("Changing", true);
			activity.startActivityForResult(i, 635);

		} else {
			LoginDialogFragment dialogfrag = new LoginDialogFragment();
			dialogfrag.show(activity.getSupportFragmentManager(),
					"LoginDialogFragment");
		}

	}
}
