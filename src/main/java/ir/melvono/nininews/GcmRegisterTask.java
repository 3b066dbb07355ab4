/*
 * Registers the device with Google Cloud Messaging on a background thread and keeps the
 * registration ID on MainActivity. It sends that ID to the server through ApiClient.setGcmCode.
 * The result message goes to onRegistered on the UI thread, where nothing is done with it.
 */
package ir.melvono.nininews;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import ir.melvono.nininews.network.ApiClient;

import java.io.IOException;

class GcmRegisterTask extends AsyncTask<Void, Void, String> {
	final MainActivity activity;
	GcmRegisterTask(MainActivity activity){
		super();
		this.activity=activity;
	}
	@Override
	protected String doInBackground(Void... params) {
		String msg = "";
		try {
			// The messaging instance is created once and then reused from the activity.
			if ( activity.gcm == null) {
				activity.gcm = GoogleCloudMessaging.getInstance( activity.getApplicationContext());
			}
			 activity.registrationId = activity.gcm.register("YOUR_GCM_SENDER_ID");
			// An empty registration ID is not sent to the server.
			if ( activity.registrationId.length() > 0) {
				ApiClient.setGcmCode( activity.registrationId,
						 activity.getBaseContext());
			}
			msg = "Device registered, registration ID=" +  activity.registrationId;

			Log.i("GCM", "Device registered");
		} catch (IOException ex) {
			msg = "Error :" + ex.getMessage();
		}
		return msg;
	}
	@Override
	protected void onPostExecute(String msg) {
		onRegistered(msg);
	}
	protected void onRegistered(String msg){
		
	}

}
