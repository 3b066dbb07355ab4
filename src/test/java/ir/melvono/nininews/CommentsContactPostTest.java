/*
 * Drives the comments dialog, the contact form and the user post screen through Robolectric
 * against the news server that AppTestSupport starts, checking what each screen shows, what it
 * refuses and what reaches the server. The helpers open the comments dialog from a news page
 * reached through NewsPageTest.openSportNews, read its list, and press OK on the latest
 * confirmation, and the tests chain them in the order a user would tap. One test swaps in
 * answerWith so it can record each form body and reply with comment pages of a chosen size. Tests
 * that need a login register through AccountTest and store the returned id under "id" in
 * PreferenceStore before the tap that needs it.
 */
package ir.melvono.nininews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import ir.melvono.nininews.network.ApiClient;
import ir.melvono.nininews.tools.AppConstants;
import ir.melvono.nininews.tools.PreferenceStore;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommentsContactPostTest extends AppTestSupport {

    /**
     * The list sits inside the dialog's own view, so this works only after that view exists, and
     * callers wait for the list's adapter to be non-null before counting rows.
     */
    static ListView comments(DialogFragment list) {
        return (ListView) list.getView().findViewById(R.id.listview_SpecialNews);
    }

    /**
     * A click on the page's opinion layout is expected to show a dialog fragment tagged
     * "CommentsFragment", which AccountTest.dialog then fetches by that tag.
     */
    static DialogFragment openComments(NewsActivity activity) throws Exception {
        NewsFragment page = NewsPageTest.page(activity);
        page.opinionLayout.performClick();
        return AccountTest.dialog(activity, "CommentsFragment");
    }

    /** Waits for the confirmation (not a progress dialog) and presses its OK. */
    static void pressOk() throws Exception {
        // ProgressDialog extends AlertDialog, so without the instanceof check the wait could stop
        // on the sending spinner and the click would reach a dialog with no OK button.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void commentsAreListedAndAUserAddsOne() throws Exception {
        // Row 0 of the sport list has two comments in the seed data, and the newest comes first in
        // the list.
        NewsActivity activity = NewsPageTest.openSportNews(0);
        DialogFragment list = openComments(activity);
        waitFor(() -> comments(list).getAdapter() != null && comments(list).getCount() == 2);
        View newest = comments(list).getAdapter().getView(0, null, comments(list));
        assertEquals("ممنون از گزارش", ((TextView) newest.findViewById(R.id.txtText)).getText().toString());

        // Tapping write with no stored id shows the login dialog instead of the editor, so it is
        // dismissed and an id is stored before the second tap.
        list.getView().findViewById(R.id.ic_action_writecomment).performClick();
        AccountTest.dialog(activity, "LoginDialogFragment").dismiss();
        PreferenceStore.putString(activity, "id", AccountTest.register(activity, "reza12", "secret1"));
        list.getView().findViewById(R.id.ic_action_writecomment).performClick();
        DialogFragment editor = AccountTest.dialog(activity, "SendCommentsFragment");
        // A text padded with spaces is refused with the fill-field toast, and the editor stays
        // open for the longer text that follows.
        AccountTest.type(editor.getView(), R.id.edt_text, " a ");
        editor.getView().findViewById(R.id.btn_sendcomment).performClick();
        assertEquals(activity.getString(R.string.comment_fill_field), ShadowToast.getTextOfLatestToast());
        AccountTest.type(editor.getView(), R.id.edt_text, "نظر تازه من");
        editor.getView().findViewById(R.id.btn_sendcomment).performClick();
        pressOk();
        // Waiting until both dialogs are gone makes the next openComments create a fresh dialog
        // that loads the list again, now expected to hold three comments with the new one first.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("CommentsFragment") == null
                && activity.getSupportFragmentManager().findFragmentByTag("SendCommentsFragment") == null);

        DialogFragment again = openComments(activity);
        waitFor(() -> comments(again).getAdapter() != null && comments(again).getCount() == 3);
        View mine = comments(again).getAdapter().getView(0, null, comments(again));
        assertEquals("نظر تازه من", ((TextView) mine.findViewById(R.id.txtText)).getText().toString());
        assertEquals("سارا کریمی", ((TextView) mine.findViewById(R.id.txtName)).getText().toString());
    }

    @Test
    public void commentsPageOnAndShowTheEmptyText() throws Exception {
        // Row 1 has no comments, so the empty text is shown; after 21 comments are posted, it
        // turns invisible.
        NewsActivity activity = NewsPageTest.openSportNews(1);
        DialogFragment empty = openComments(activity);
        waitFor(() -> comments(empty).getAdapter() != null);
        assertEquals(View.VISIBLE, empty.getView().findViewById(R.id.txt_nocomment).getVisibility());
        empty.dismiss();

        AtomicInteger sent = new AtomicInteger();
        // Comments are posted directly through ApiClient for news 126 in section "main", and the
        // wait for all 21 callbacks ensures the server holds every comment before the dialog
        // opens.
        for (int i = 0; i < 21; i++) {
            ApiClient.setComment(activity, s -> sent.incrementAndGet(), null, "126", "نظر " + i, "main");
        }
        waitFor(() -> sent.get() == 21);
        DialogFragment list = openComments(activity);
        // The first page holds 20 comments; selecting row 19, the last one, makes the list fetch
        // the next page, which brings the count to 21.
        waitFor(() -> comments(list).getAdapter() != null && comments(list).getCount() == 20);
        assertEquals(View.INVISIBLE, list.getView().findViewById(R.id.txt_nocomment).getVisibility());
        comments(list).setSelection(19);
        waitFor(() -> comments(list).getCount() == 21);
    }

    /**
     * Builds a JSON array of size comment objects, for example commentPage(2) gives
     * [{"CName":"n","CComment":"c0","CTime":"t"},{"CName":"n","CComment":"c1","CTime":"t"}], and
     * commentPage(0) gives [].
     */
    static String commentPage(int size) {
        StringBuilder page = new StringBuilder("[");
        for (int i = 0; i < size; i++) {
            page.append(i == 0 ? "" : ",").append("{\"CName\":\"n\",\"CComment\":\"c").append(i).append("\",\"CTime\":\"t\"}");
        }
        return page.append("]").toString();
    }

    @Test
    public void commentsStopAtThePageThatIsNotFull() throws Exception {
        NewsActivity activity = NewsPageTest.openSportNews(0);
        // answerWith is set only after the news page has loaded from the seeded server, so only
        // the comment requests reach the recording server. A body with offset=0 gets 20 comments,
        // offset=20 gets 1, and any other body gets none.
        answerWith(body -> commentPage(body.contains("offset=0") ? 20 : body.contains("offset=20") ? 1 : 0));
        DialogFragment list = openComments(activity);
        waitFor(() -> comments(list).getAdapter() != null && comments(list).getCount() == 20);
        comments(list).setSelection(19);
        waitFor(() -> comments(list).getCount() == 21);
        // The page at offset 20 held 1 comment, fewer than 20, so reaching its row must not ask
        // for offset=40; settle gives any such request time to arrive in calls first.
        comments(list).setSelection(20);
        settle();
        assertFalse(calls.stream().anyMatch(body -> body.contains("offset=40")));
    }

    @Test
    public void contactFormChecksTheTextThenSendsAndCloses() throws Exception {
        // The contact screen opens from the home menu and offers four message types; while the
        // name is still empty, send is refused with the fill_from toast.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.action_contact);
        ContactUsActivity contact = follow(home, ContactUsActivity.class);
        View form = contact.findViewById(R.id.container);
        assertEquals(4, ((Spinner) form.findViewById(R.id.spinner_type)).getCount());
        AccountTest.type(form, R.id.edt_text, "کوتاه است");
        form.findViewById(R.id.btn_send).performClick();
        assertEquals(contact.getString(R.string.fill_from), ShadowToast.getTextOfLatestToast());
        AccountTest.type(form, R.id.edt_name, "علی");
        AccountTest.type(form, R.id.edt_text, "برنامه خوبی است، ممنون");
        form.findViewById(R.id.btn_send).performClick();
        // After OK on the confirmation, the screen finishes itself, and waitFor polls isFinishing
        // until it does.
        pressOk();
        waitFor(contact::isFinishing);
    }

    @Test
    public void userPostAttachesAllowedFilesUploadsAndIsListed() throws Exception {
        // The application context is used because no activity exists yet, and the id must be
        // stored before the post screen sends.
        PreferenceStore.putString(org.robolectric.RuntimeEnvironment.getApplication(), "id",
                AccountTest.register(org.robolectric.RuntimeEnvironment.getApplication(), "post12", "secret1"));
        // The culture service's second pager tab holds users' posts, and it starts with none.
        DetailActivity detail = ServicePageTest.openService("4", "فرهنگی", "culture");
        ((ViewPager) detail.findViewById(R.id.pager)).setCurrentItem(1);
        waitFor(() -> detail.newsListFragment != null && detail.newsListFragment.getView() != null);
        settle();
        ListView posts = ServicePageTest.list(detail.newsListFragment);
        assertEquals(0, posts.getCount());
        shadowOf(detail).clickMenuItem(R.id.action_send_post);
        // peek keeps the request intent for receiveResult later, while follow consumes the same
        // started activity.
        Intent request = shadowOf(detail).peekNextStartedActivity();
        SendPostActivity post = follow(detail, SendPostActivity.class);
        // A .txt file is refused, and an upper-case .MP3 file is accepted, so the test expects the
        // extension check to ignore case.
        AccountTest.pick(post, R.id.BtnAttach, AccountTest.file(post, "notes.txt", 10));
        assertEquals(post.getString(R.string.ExtentionNotAlowed), ShadowToast.getTextOfLatestToast());
        AccountTest.pick(post, R.id.BtnAttach, AccountTest.file(post, "Clip.MP3", 300));
        assertEquals(post.getString(R.string.attach_ok), ShadowToast.getTextOfLatestToast());
        AccountTest.type(post.findViewById(android.R.id.content), R.id.edt_subject, "عکس نمایشگاه");
        AccountTest.type(post.findViewById(android.R.id.content), R.id.edt_text, "نمایشگاه شلوغ بود");
        // A failed upload keeps the post on screen to send again.
        AppConstants.apiUrl = server.url() + "missing";
        // A bad api path makes the upload fail, and the post screen must stay open with its
        // progress dialog closed so the user can send again.
        post.findViewById(R.id.BtnSend).performClick();
        waitForToast(post.getString(R.string.SendError));
        assertFalse(post.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        AppConstants.apiUrl = server.url() + "api";
        // With the api URL restored, the same unchanged form is sent again, and this time the
        // screen finishes and shows the success toast.
        post.findViewById(R.id.BtnSend).performClick();
        waitFor(post::isFinishing);
        waitForToast(post.getString(R.string.UploadSucessfully));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The finished screen's result reaches the service page, whose posts tab loads anew.
        shadowOf(detail).receiveResult(request, shadowOf(post).getResultCode(), shadowOf(post).getResultIntent());
        // The posts list reloads after the result and shows the new post, and tapping it starts a
        // news page marked as a user post with isuser 1, which shows the posted text.
        waitFor(() -> posts.getCount() == 1);
        View row = posts.getAdapter().getView(0, null, posts);
        assertEquals("عکس نمایشگاه", ((TextView) row.findViewById(R.id.txt_title)).getText().toString());
        tapRow(posts, 0);
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(1, open.getIntExtra("isuser", 0));
        NewsFragment page = NewsPageTest.page(start(NewsActivity.class, open));
        waitFor(() -> NewsPageTest.html(page).contains("نمایشگاه شلوغ بود"));
    }
}
