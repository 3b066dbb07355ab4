package ir.melvono.nininews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ir.melvono.nininews.tools.PreferenceStore;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationsTest extends AppTestSupport {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    static void network(boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info));
    }

    @Test
    public void reconnectNotifiesOfANewAdminMessageOnce() throws Exception {
        network(true);
        waitFor(() -> shadowOf(notifications()).getNotification(0) != null);
        Notification shown = shadowOf(notifications()).getNotification(0);
        assertEquals(app().getString(R.string.admin_message), shadowOf(shown).getContentText());
        assertEquals("136", PreferenceStore.getString(app(), "AMI", "0"));
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ServiceContentActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("92", tap.getStringExtra("ServiceID"));

        notifications().cancelAll();
        network(true);
        settle();
        assertNull(shadowOf(notifications()).getNotification(0));
        PreferenceStore.putString(app(), "AMI", "0");
        network(false);
        settle();
        assertNull(shadowOf(notifications()).getNotification(0));
    }

    @Test
    public void adminMessageNotifiesOnlyAboveTheStoredId() throws Exception {
        WifiReceiver receiver = new WifiReceiver();
        receiver.context = app();
        AdminMessageResponseListener listener = new AdminMessageResponseListener(receiver);
        String[][] cases = {{"41", "[{\"ID\":42}]", "42", "1"}, {"42", "[{\"ID\":42}]", "42", "0"}, {"x", "[{\"ID\":42}]", "x", "0"}};
        for (String[] c : cases) {
            notifications().cancelAll();
            PreferenceStore.putString(app(), "AMI", c[0]);
            listener.showAdminMessage(c[1]);
            assertEquals(c[2], PreferenceStore.getString(app(), "AMI", ""));
            assertEquals("stored " + c[0], Integer.parseInt(c[3]), shadowOf(notifications()).size());
        }
    }

    @Test
    public void mainActivityRegistersForPushAndSendsTheId() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.registrationId.length() > 0);
        waitFor(() -> {
            synchronized (server) {
                return server.pushIds.contains(activity.registrationId);
            }
        });
    }

    @Test
    public void pushMessageIsShownWithItsPicture() throws Exception {
        app().sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("ir.melvono.nininews")
                .putExtra(GcmMessageHandler.TITLE, "خبر فوری").putExtra(GcmMessageHandler.MESSAGE, "متن خبر فوری")
                .putExtra(GcmMessageHandler.PICTURE, server.url() + "pics/push.png"));
        waitFor(() -> shadowOf(app()).peekNextStartedService() != null);
        Intent message = shadowOf(app()).getNextStartedService();
        GcmMessageHandler handler = Robolectric.buildService(GcmMessageHandler.class, message).create().get();
        handler.onHandleIntent(message);
        Notification shown = shadowOf(notifications()).getNotification(1);
        assertEquals("خبر فوری", shadowOf(shown).getContentTitle());
        assertEquals("متن خبر فوری", shadowOf(shown).getContentText());
        waitFor(() -> {
            View views = shown.contentView.apply(app(), new FrameLayout(app()));
            ImageView picture = (ImageView) views.findViewById(R.id.img_pic);
            return picture.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 64;
        });
    }

    @Test
    public void guidePageShowsTheShippedPage() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.action_guide);
        Guide_About_Activity guide = follow(home, Guide_About_Activity.class);
        WebView web = (WebView) guide.findViewById(R.id.mywebview);
        assertEquals("file:///android_asset/guide.html", shadowOf(web).getLastLoadedUrl());
        try (InputStream page = guide.getAssets().open("guide.html")) {
            assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("راهنما"));
        }
        assertEquals(View.VISIBLE, guide.loadingView.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/guide.html");
        assertEquals(View.GONE, guide.loadingView.getVisibility());
    }

    @Test
    public void settingsChoosesTheNewsFontSize() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.action_settings);
        SettingsActivity settings = follow(home, SettingsActivity.class);
        assertNotNull(settings.getActionBar());
        assertEquals(settings.getString(R.string.action_settings), settings.getTitle().toString());
        ListPreference size = (ListPreference) settings.findPreference("sync_frequency");
        assertNotNull(size);
        assertEquals("18", size.getValue());
        size.setValue("24");
        assertEquals("24", PreferenceManager.getDefaultSharedPreferences(app()).getString("sync_frequency", "18"));
    }
}
