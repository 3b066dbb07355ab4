package ir.melvono.nininews;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

/**
 * Shows a push message as a notification: its title and text, and its picture loaded into the
 * notification by NotificationImageLoader.
 */
public class GcmMessageHandler extends IntentService {
    static final String TITLE = "title";
    static final String MESSAGE = "message";
    static final String PICTURE = "picture";

    public GcmMessageHandler() {
        super("GcmMessageHandler");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        RemoteViews views = new RemoteViews(getPackageName(), R.layout.notification_push);
        views.setTextViewText(R.id.txt_title, intent.getStringExtra(TITLE));
        views.setTextViewText(R.id.txt_text, intent.getStringExtra(MESSAGE));
        Notification notification = new android.support.v7.app.NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(intent.getStringExtra(TITLE))
                .setContentText(intent.getStringExtra(MESSAGE))
                .setContent(views)
                .setAutoCancel(true)
                .build();
        // Id 1 is the one NotificationImageLoader updates once the picture is loaded.
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(1, notification);
        if (intent.getStringExtra(PICTURE) != null) {
            // Picasso loads into a notification from the main thread only.
            new Handler(Looper.getMainLooper()).post(new NotificationImageLoader(this, intent.getStringExtra(PICTURE), views, notification));
        }
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }
}
