/*
 * Reacts to connectivity broadcasts. When the network info extra reports a connected network, it
 * stores the context and requests service content through ApiClient with the admin message
 * listeners. showNotification posts a big-text notification that plays the default sound and opens
 * the given intent on tap. It uses the context field, so onReceive must have stored that context
 * first.
 */
package ir.melvono.nininews;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.android.volley.Response;

import ir.melvono.nininews.network.ApiClient;

public class WifiReceiver extends WakefulBroadcastReceiver {

    /**
     * Set only by a connected broadcast, and null before one arrives.
     */
    Context context;
    Response.Listener<String> responseListener = new AdminMessageResponseListener(this);
    Response.ErrorListener errorListener = new AdminMessageErrorListener(this);

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no network info extra, or a network that is not connected, the receiver does
        // nothing.
        NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
        if (networkInfo != null && networkInfo.isConnected()) {
            this.context = context;
            ApiClient.getServicesContent(this.context, responseListener, errorListener, "92", "0", "main", "0", "0");
        }
    }

    public void showNotification(String title, String text, Intent action) {
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
        // with those of the newest action.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, action, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(title);
        bigTextStyle.bigText(text);

        Notification notification = new android.support.v7.app.NotificationCompat.Builder(context).
                setStyle(bigTextStyle).
                setSmallIcon(R.drawable.ic_launcher).
                setContentIntent(contentIntent).
                setSound(soundUri).
                setContentTitle(title).
                setContentText(text).
                build();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // FLAG_AUTO_CANCEL removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // The ID is fixed at 0, so each new notification replaces the previous one instead of
        // stacking.
        notificationManager.notify(0, notification);
    }

}
