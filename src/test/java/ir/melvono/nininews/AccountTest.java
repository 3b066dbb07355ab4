/*
 * Robolectric tests of the account flows against the test server: login, registration, profile
 * picture upload and name change. Each test drives the real views by typing into fields and
 * clicking buttons. It then checks toasts, the stored preference values and the name line on
 * MainActivity. Accounts are created first through ApiClient.registerUser, so the server already
 * knows the user. The helpers dialog, type, file and pick wrap the repeated steps. Some tests swap
 * in replies with answerWith to check that late or unreadable replies store nothing.
 */
package ir.melvono.nininews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import ir.melvono.nininews.login.AfterRegisterActivity;
import ir.melvono.nininews.login.RegisterActivity;
import ir.melvono.nininews.network.ApiClient;
import ir.melvono.nininews.tools.AppConstants;
import ir.melvono.nininews.tools.PreferenceStore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest extends AppTestSupport {

    /**
     * Waits until the tagged dialog is added and also has a view, because clicks and findViewById
     * need the inflated view.
     */
    static DialogFragment dialog(FragmentActivity activity, String tag) throws Exception {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && activity.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static String userLine(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.txt_user_name)).getText().toString();
    }

    /** Registers on the server through the app's client; returns the new id. */
    static String register(Context context, String user, String password) throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        // The error listener is null, so only a successful reply fills answer; that reply is JSON,
        // and its id field is returned as text.
        ApiClient.registerUser(context, answer::set, null, "سارا", "کریمی", user, password);
        waitFor(() -> answer.get() != null);
        return new org.json.JSONObject(answer.get()).getString("id");
    }

    @Test
    public void loginChecksLengthsStoresTheUserOrShowsTheServersMessage() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        String id = register(home, "sara12", "secret1");
        // With no stored user, both the picture and the name line open the login dialog. The first
        // one is dismissed, and the wait makes sure it is gone before the second opens.
        home.findViewById(R.id.img_user).performClick();
        dialog(home, "LoginDialogFragment").dismiss();
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("LoginDialogFragment") == null);
        home.findViewById(R.id.txt_user_name).performClick();
        DialogFragment login = dialog(home, "LoginDialogFragment");
        View form = login.getView();

        // A four-character user name is refused on the device before any request, so the toast is
        // checked at once without waiting.
        type(form, R.id.edit_user, "sara");
        type(form, R.id.edit_pass, "secret1");
        form.findViewById(R.id.btn_Login).performClick();
        assertEquals(home.getString(R.string.EnterUserAndPass), ShadowToast.getTextOfLatestToast());

        type(form, R.id.edit_user, "sara12");
        type(form, R.id.edit_pass, "wrong1");
        form.findViewById(R.id.btn_Login).performClick();
        // A wrong password shows the server's message, clears the password field and leaves the
        // stored id at its default of 0.
        waitForToast("نام کاربری یا رمز عبور نادرست است");
        assertEquals("", ((EditText) form.findViewById(R.id.edit_pass)).getText().toString());
        assertEquals("0", PreferenceStore.getString(home, "id", "0"));

        type(form, R.id.edit_pass, "secret1");
        form.findViewById(R.id.btn_Login).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("LoginDialogFragment") == null);
        // A successful login closes the dialog and stores the server's id, user name, password and
        // last name; the name line then joins the first and last name.
        assertEquals(id, PreferenceStore.getString(home, "id", "0"));
        assertEquals("sara12", PreferenceStore.getString(home, "uname", ""));
        assertEquals("secret1", PreferenceStore.getString(home, "pass", ""));
        assertEquals("کریمی", PreferenceStore.getString(home, "lname", ""));
        assertEquals("سارا کریمی", userLine(home));
    }

    @Test
    public void registerChecksTheFormThenStoresTheUserAndOpensThePicturePage() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        register(home, "taken1", "secret1");
        home.findViewById(R.id.txt_user_name).performClick();
        dialog(home, "LoginDialogFragment").getView().findViewById(R.id.btn_regForm).performClick();
        // The register button starts RegisterActivity for a result with request code 511, which
        // the test later answers by hand.
        ShadowActivity.IntentForResult forResult = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(511, forResult.requestCode);
        RegisterActivity activity = start(RegisterActivity.class, forResult.intent);
        View form = activity.findViewById(android.R.id.content);
        // Each row holds a user name, a password, its repeat and the expected toast. The rows
        // cover a four-character name, passwords that differ, a four-character password, and a
        // name the server already has.
        String[][] cases = {
                {"ali1", "secret1", "secret1", activity.getString(R.string.pleaseFill)},
                {"ali12", "secret1", "secret2", activity.getString(R.string.PasswordNotMach)},
                {"ali12", "abcd", "abcd", activity.getString(R.string.PasswordIsShort)},
                {"taken1", "secret1", "secret1", "این نام کاربری گرفته شده است"}};
        type(form, R.id.edtxt_Name, "علی");
        type(form, R.id.edtxt_Family, "رضایی");
        for (String[] c : cases) {
            type(form, R.id.edtxt_UserName, c[0]);
            type(form, R.id.Edt_Pass1, c[1]);
            type(form, R.id.Edt_Pass2, c[2]);
            form.findViewById(R.id.btn_CompleteRegesteration).performClick();
            waitForToast(c[3]);
        }
        type(form, R.id.edtxt_UserName, "ali12");
        type(form, R.id.Edt_Pass1, "secret1");
        type(form, R.id.Edt_Pass2, "secret1");
        // A reply that can't be read is no registration.
        answerWith(body -> "<html>error</html>");
        form.findViewById(R.id.btn_CompleteRegesteration).performClick();
        waitForToast(activity.getString(R.string.SendError));
        assertFalse(activity.isFinishing());
        assertEquals("0", PreferenceStore.getString(activity, "id", "0"));
        // The client's API address is set to server's api path, so the repeated click gets a reply
        // the activity can read.
        AppConstants.apiUrl = server.url() + "api";
        form.findViewById(R.id.btn_CompleteRegesteration).performClick();
        waitFor(activity::isFinishing);
        // The test expects a server id above 2 and the names stored before the picture page opens.
        assertTrue(Integer.parseInt(PreferenceStore.getString(activity, "id", "0")) > 2);
        assertEquals("ali12", PreferenceStore.getString(activity, "uname", ""));
        assertEquals("علی", PreferenceStore.getString(activity, "fname", ""));
        follow(activity, AfterRegisterActivity.class);
        // Even a cancelled result makes MainActivity show the newly stored first and last name.
        shadowOf(home).receiveResult(forResult.intent, Activity.RESULT_CANCELED, null);
        assertEquals("علی رضایی", userLine(home));
    }

    /** A picture file of that size: a small PNG, padded. */
    static Uri file(Context context, String name, int size) throws Exception {
        // A 4 by 4 PNG is written, then zero bytes up to size. When size is below the PNG's
        // length, Math.max keeps the padding at zero and the file is the PNG alone.
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png.toByteArray());
            out.write(new byte[Math.max(0, size - png.size())]);
        }
        return Uri.fromFile(file);
    }

    static void pick(Activity activity, int picker, Uri uri) {
        activity.findViewById(picker).performClick();
        // The picker click must have started an activity for result. Its intent is answered with
        // RESULT_OK and the Uri as data, as a picker would answer.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void profilePictureChecksTypeAndSizeThenUploadsAndIsShownWhenChanging() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        PreferenceStore.putString(home, "id", register(home, "nima12", "secret1"));
        PreferenceStore.putString(home, "fname", "نیما");
        home.findViewById(R.id.img_user).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(home).getNextStartedActivityForResult();
        // With a stored id, the picture opens AfterRegisterActivity for result with request code
        // 635 instead of the login dialog.
        assertEquals(635, forResult.requestCode);
        AfterRegisterActivity activity = start(AfterRegisterActivity.class, forResult.intent);
        assertEquals(View.GONE, activity.findViewById(R.id.TextView01).getVisibility());

        // The checks run in order. A gif is refused by type, and 2097153 bytes is one past the 2
        // MiB limit. An upper-case .PNG of exactly 2097152 bytes is accepted, so the extension
        // test ignores case and the limit is inclusive.
        pick(activity, R.id.imgProfile, file(activity, "me.gif", 10));
        assertEquals(activity.getString(R.string.IncorectType), ShadowToast.getTextOfLatestToast());
        pick(activity, R.id.imgProfile, file(activity, "big.png", 2097153));
        assertEquals(activity.getString(R.string.FileIsBig), ShadowToast.getTextOfLatestToast());
        pick(activity, R.id.imgProfile, file(activity, "ME.PNG", 2097152));
        assertEquals(activity.getString(R.string.attach_ok), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btnSend).performClick();
        // Upload success shows when userpic holds a URL ending in the file name. Fetching that URL
        // and comparing Content-Length shows that all 2097152 bytes reached the server.
        waitFor(() -> PreferenceStore.getString(activity, "userpic", "").endsWith("ME.PNG"));
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.UploadSucessfully), ShadowToast.getTextOfLatestToast());
        java.net.URLConnection picture = new java.net.URL(PreferenceStore.getString(activity, "userpic", "")).openConnection();
        assertEquals(2097152, picture.getContentLength());

        // Started with an empty intent, the page's later button just finishes it.
        AfterRegisterActivity later = start(AfterRegisterActivity.class, new Intent());
        later.findViewById(R.id.BtnLater).performClick();
        assertTrue(later.isFinishing());
    }

    @Test
    public void profileNameChecksLengthsThenSavesAndShowsTheNames() throws Exception {
        // The preferences are filled before MainActivity is built, so the name line shows the user
        // from the start.
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        PreferenceStore.putString(context, "id", register(context, "mina12", "secret1"));
        PreferenceStore.putString(context, "fname", "مینا");
        PreferenceStore.putString(context, "lname", "احمدی");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("مینا احمدی", userLine(home));
        home.findViewById(R.id.txt_user_name).performClick();
        DialogFragment profile = dialog(home, "ChangeUserNameDialog");
        View form = profile.getView();
        assertEquals("مینا", ((EditText) form.findViewById(R.id.edtName)).getText().toString());

        // A family name of two letters inside spaces is refused as too short.
        type(form, R.id.edtFamily, " اح ");
        form.findViewById(R.id.btn_Save).performClick();
        assertEquals(home.getString(R.string.UserNameIsShort), ShadowToast.getTextOfLatestToast());

        // The trailing space in the first name is not stored, so fname is saved as مینو.
        type(form, R.id.edtName, "مینو ");
        type(form, R.id.edtFamily, "احمدیان");
        form.findViewById(R.id.btn_Save).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("ChangeUserNameDialog") == null);
        assertEquals("مینو", PreferenceStore.getString(home, "fname", ""));
        assertEquals("مینو احمدیان", userLine(home));
        assertFalse(home.isFinishing());

        // A reply to a dialog closed meanwhile, then a reply that can't be read, store nothing.
        answerWith(body -> calls.size() == 1 ? "{\"id\":3,\"str\":\"ok\"}" : "<html>error</html>");
        for (int call = 1; call <= 2; call++) {
            home.findViewById(R.id.txt_user_name).performClick();
            DialogFragment again = dialog(home, "ChangeUserNameDialog");
            type(again.getView(), R.id.edtName, "مینا");
            again.getView().findViewById(R.id.btn_Save).performClick();
            // Closing the first dialog before its reply arrives checks that a late answer changes
            // nothing.
            if (call == 1) {
                again.dismiss();
            }
            // The lambda needs a final copy of call, because it can't capture the changing loop
            // variable.
            int sent = call;
            waitFor(() -> calls.size() == sent);
            settle();
            assertEquals("مینو", PreferenceStore.getString(home, "fname", ""));
        }
        // After the unreadable second reply, the dialog stays open.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("ChangeUserNameDialog").isAdded());
    }
}
