/*
 * Checks the bookmark icon on service list rows, the IsFave flag a tap writes through
 * DBContentProvider, and the favourites screen that lists flagged news and opens them. bookmark
 * waits until the row's child view has been laid out, shownIcon tells which drawable resource the
 * icon was built from, and isFave reads the stored flag for a news id. Storing "uname" makes a
 * test act as a logged-in reader, and storing nothing checks the login prompt.
 */
package ir.melvono.nininews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ir.melvono.nininews.db.DBContentProvider;
import ir.melvono.nininews.tools.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest extends AppTestSupport {

    /**
     * Only laid-out children exist, so position counts among visible child views rather than
     * adapter positions.
     */
    static ImageView bookmark(ListView list, int position) throws Exception {
        waitFor(() -> list.getChildCount() > position);
        return (ImageView) list.getChildAt(position).findViewById(R.id.img_fave);
    }

    static int shownIcon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * A news id can have one row per type, and this reads only the first row the query returns.
     */
    static int isFave(android.content.Context context, String id) {
        Cursor c = context.getContentResolver().query(DBContentProvider.newsUri, new String[]{"IsFave"}, "_id=?", new String[]{id}, null);
        c.moveToFirst();
        int value = c.getInt(0);
        c.close();
        return value;
    }

    @Test
    public void bookmarkAsksForLoginWhenNoUserIsStored() throws Exception {
        // With no user stored, a tap on the first row (news 134 of the economy service) shows the
        // login dialog and leaves the flag at 0.
        DetailActivity detail = ServicePageTest.openService("5", "اقتصادی", "main");
        Fragment news = detail.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> ServicePageTest.list(news).getCount() == 2);
        bookmark(ServicePageTest.list(news), 0).performClick();
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("LoginDialog") != null);
        assertEquals(0, isFave(detail, "134"));
    }

    @Test
    public void bookmarkTogglesAndFavouritesListOpensInTheSameOrder() throws Exception {
        // The home activity is built first so that its menu can open favourites later, and through
        // it "uname" is stored.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        PreferenceStore.putString(home, "uname", "reader1");
        DetailActivity detail = ServicePageTest.openService("5", "اقتصادی", "main");
        Fragment news = detail.getSupportFragmentManager().getFragments().get(0);
        ListView list = ServicePageTest.list(news);
        waitFor(() -> list.getCount() == 2);

        // The icon and the flag change at once on tap; the test then waits for the list's reload
        // to keep the marked icon and settles before the second tap unmarks it.
        bookmark(list, 0).performClick();
        assertEquals(R.drawable.bookmarked, shownIcon(bookmark(list, 0)));
        assertEquals(1, isFave(detail, "134"));
        // The list reloads, and a second tap unmarks.
        waitFor(() -> shownIcon(bookmark(list, 0)) == R.drawable.bookmarked);
        settle();
        bookmark(list, 0).performClick();
        assertEquals(R.drawable.bookmark, shownIcon(bookmark(list, 0)));
        assertEquals(0, isFave(detail, "134"));
        settle();

        // Row 1 is marked before row 0, with taps at least 5 ms apart. The favourites list is then
        // expected to show the economy list's second title in its second row, matching the service
        // list's order.
        bookmark(list, 1).performClick();
        Thread.sleep(5);
        bookmark(list, 0).performClick();
        shadowOf(home).clickMenuItem(R.id.action_fave);
        FaveActivity fave = follow(home, FaveActivity.class);
        ListView faves = (ListView) fave.findViewById(R.id.listview_SpecialNews);
        waitFor(() -> faves.getCount() == 2 && faves.getChildCount() == 2);
        String second = ((TextView) faves.getChildAt(1).findViewById(R.id.txt_title)).getText().toString();
        assertEquals("قیمت طلا پایین آمد", second);
        tapRow(faves, 1);
        NewsActivity page = follow(fave, NewsActivity.class);
        NewsFragment shown = NewsPageTest.page(page);
        waitFor(() -> NewsPageTest.title(shown).equals(second));

        // The page stored the fetched news under the favourites' type too; unmarking and marking
        // it again flags both copies, yet it is listed, and paged through, once.
        waitFor(() -> NewsPageTest.html(shown).contains("قیمت طلا امروز کاهش یافت"));
        bookmark(list, 1).performClick();
        waitFor(() -> shownIcon(bookmark(list, 1)) == R.drawable.bookmark);
        settle();
        bookmark(list, 1).performClick();
        assertEquals(1, isFave(detail, "133"));
        shadowOf(home).clickMenuItem(R.id.action_fave);
        FaveActivity again = follow(home, FaveActivity.class);
        ListView onceEach = (ListView) again.findViewById(R.id.listview_SpecialNews);
        waitFor(() -> onceEach.getChildCount() >= 2);
        assertEquals(2, onceEach.getCount());
        tapRow(onceEach, 0);
        assertEquals(2, follow(again, NewsActivity.class).cursor.getCount());
    }

    @Test
    public void aFavouriteOpensInItsOwnSection() throws Exception {
        PreferenceStore.putString(org.robolectric.RuntimeEnvironment.getApplication(), "uname", "reader1");
        // Each entry is service id, name and section, and the first row of each service is marked,
        // tech first and economy second.
        String[][] services = {{"3", "فناوری", "tech"}, {"5", "اقتصادی", "main"}};
        for (String[] service : services) {
            ListView list = ServicePageTest.list(ServicePageTest.openService(service[0], service[1], service[2])
                    .getSupportFragmentManager().getFragments().get(0));
            waitFor(() -> list.getCount() > 0);
            bookmark(list, 0).performClick();
            Thread.sleep(5);
        }
        FaveActivity fave = start(FaveActivity.class, new Intent());
        ListView faves = (ListView) fave.findViewById(R.id.listview_SpecialNews);
        waitFor(() -> faves.getChildCount() == 2);
        // The rows' views are tapped as they are, so the cursor stays where binding left it.
        for (int row = 0; row < 2; row++) {
            // The row passed with id 0 opens services[1 - row]'s section. Row 0 opens "main"
            // (economy, marked last) and row 1 opens "tech", so the newest mark is listed first.
            faves.performItemClick(faves.getChildAt(row), row, 0);
            assertEquals(services[1 - row][2], shadowOf(fave).getNextStartedActivity().getStringExtra("section"));
        }
    }
}
