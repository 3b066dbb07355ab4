/*
 * Handles the admin-message response by parsing the JSON into news items. When the first item's ID
 * is greater than the one stored under the "AMI" preference, it shows a notification that opens
 * ServiceContentActivity and then stores the new ID. Any parse or lookup exception is caught, and
 * no notification appears.
 */
package ir.melvono.nininews;

import android.content.Intent;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ir.melvono.nininews.classes.News;
import ir.melvono.nininews.tools.PreferenceStore;

import java.util.List;

class AdminMessageResponseListener implements Response.Listener<String> {
	final WifiReceiver receiver;
	AdminMessageResponseListener(WifiReceiver receiver){
		this.receiver=receiver;
	}
	@Override
	public void onResponse(String jsonresult) {
		showAdminMessage(jsonresult);
	}

	public void showAdminMessage(final String resault) {
		try {
			final Gson gson = new GsonBuilder().create();
			final List<News> temp = gson.fromJson(resault, new AdminMessageListTypeToken(this).getType());
				// Only the first item is compared, and an empty list skips the block. With "AMI"
				// stored as 40, a first ID of 41 notifies and an ID of 40 does nothing, so each
				// new message notifies once.
				if(temp.size()>0 && temp.get(0).getID()>Integer.valueOf(PreferenceStore.getString(receiver.context, "AMI", "0"))){
					Intent intent = new Intent( receiver.context, ServiceContentActivity.class);

					intent.putExtra("ServiceID", "92");
					intent.putExtra("Section", "main");
					intent.putExtra("UserID",
							"0");
					intent.putExtra("UserPost",
							"0");
			        receiver.showNotification(receiver.context.getString(R.string.app_name) ,
			        		receiver.context.getString(R.string.admin_message) , intent);
					// Saved after the notification so the next response with the same ID does not
					// announce it again.
					PreferenceStore.putString(receiver.context, "AMI", String.valueOf(temp.get(0).getID()));
				}

		} catch (final Exception e) {
		}
	}
}
