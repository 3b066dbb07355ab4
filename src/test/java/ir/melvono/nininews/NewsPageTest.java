/*
 * Checks the news page, where NewsActivity holds a ViewPager of NewsFragment pages, one per row of
 * the list it came from; each page fetches its news, shows title, web content, related news and
 * tags, and stores the content with its row. page takes the current fragment from the pager
 * adapter, title and html read what it shows, and openSportNews opens the sport service, waits for
 * a full first page of 20 rows, taps one and follows to the news screen. The other test classes
 * reuse these helpers.
 */
package ir.melvono.nininews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import ir.melvono.nininews.db.DBContentProvider;

import org.apmem.tools.layouts.FlowLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsPageTest extends AppTestSupport {

    static NewsFragment page(NewsActivity activity) {
        return (NewsFragment) ((NewsPagerAdapter) activity.viewPager.getAdapter())
                .instantiateItem(activity.viewPager, activity.viewPager.getCurrentItem());
    }

    static String title(NewsFragment page) {
        return page.txtTitle.getText().toString();
    }

    static String html(NewsFragment page) {
        // Gives an empty string before any load, so callers can poll contains() without a null
        // check.
        return shadowOf(page.webView).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(page.webView).getLastLoadDataWithBaseURL().data;
    }

    /** Opens the sport service and taps its row at position. */
    static NewsActivity openSportNews(int position) throws Exception {
        DetailActivity detail = ServicePageTest.openService("2", "ورزشی", "main");
        Fragment news = detail.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> ServicePageTest.list(news).getCount() == 20);
        tapRow(ServicePageTest.list(news), position);
        return follow(detail, NewsActivity.class);
    }

    @Test
    public void rowTapFetchesStoresAndShowsThatNews() throws Exception {
        // The stored value 24 is expected to appear as font-size:24px in the page's HTML.
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
                .edit().putString("sync_frequency", "24").commit();
        NewsActivity activity = openSportNews(0);
        NewsFragment page = page(activity);
        // The sport list is newest first, so row 0 is news 23; the wait also needs the web view to
        // have received data.
        waitFor(() -> title(page).equals("خبر ورزشی شماره 23") && shadowOf(page.webView).getLastLoadDataWithBaseURL() != null);
        assertEquals("فوتبال", page.txtPreTitle.getText().toString());
        assertEquals("ورزش", page.txtCategory.getText().toString());
        assertEquals(View.VISIBLE, page.txtCategory.getVisibility());
        assertTrue(html(page).contains("متن کامل خبر ورزشی شماره 23"));
        assertTrue(html(page).contains("font-size:24px"));
        // Relative links and pictures resolve against the site.
        assertEquals(server.url(), shadowOf(page.webView).getLastLoadDataWithBaseURL().baseUrl);
        // The web view (the host's engine) finishes loading the page.
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, server.url());
        assertEquals(View.GONE, page.progressBar.getVisibility());
        // Two related items and two tags from splitting on '#' are expected once the page has
        // loaded.
        assertEquals(2, page.relatedLayout.getChildCount());
        assertEquals("خبر ورزشی شماره 22", ((TextView) page.relatedLayout.getChildAt(0)).getText().toString());
        // Tags split on '#'.
        FlowLayout tags = page.tagsLayout;
        assertEquals(2, tags.getChildCount());
        assertEquals("فوتبال", ((Button) tags.getChildAt(0)).getText().toString());
        assertEquals("لیگ برتر", ((Button) tags.getChildAt(1)).getText().toString());
        // The content is stored with the row.
        android.database.Cursor row = activity.getContentResolver().query(DBContentProvider.newsUri, new String[]{"Content"},
                "_id=? AND mytype=?", new String[]{"127", "2"}, null);
        row.moveToFirst();
        assertTrue(row.getString(0).contains("متن کامل خبر ورزشی شماره 23"));
        row.close();
    }

    @Test
    public void pagesFollowTheListOrder() throws Exception {
        // Row 5 opens page 5 of 20, and titles follow 23 minus the position, so page 5 shows news
        // 18 and page 6 shows news 17.
        NewsActivity activity = openSportNews(5);
        assertEquals(20, activity.viewPager.getAdapter().getCount());
        NewsFragment page = page(activity);
        waitFor(() -> title(page).equals("خبر ورزشی شماره 18"));
        activity.viewPager.setCurrentItem(6);
        NewsFragment next = page(activity);
        waitFor(() -> title(next).equals("خبر ورزشی شماره 17"));
    }

    @Test
    public void storedContentShowsWithoutARequest() throws Exception {
        // A news row with content is stored under type 7, and the server is stopped, so only
        // stored data can fill the page.
        ContentValues values = new ContentValues();
        values.put("_id", 500);
        values.put("mytype", 7);
        values.put("msort", 1);
        values.put("Title", "خبر ذخیره شده");
        values.put("PreTitle", "");
        values.put("PTime", "");
        values.put("GTitle", "");
        values.put("Tags", "");
        values.put("Content", "<body><div>متن ذخیره شده</body>");
        org.robolectric.RuntimeEnvironment.getApplication().getContentResolver().insert(DBContentProvider.newsUri, values);
        server.stop();
        Intent intent = new Intent().putExtra("NewsPosition", 0).putExtra("NewsCount", 1).putExtra("MyTypeID", 7L)
                .putExtra("section", "main");
        NewsActivity activity = start(NewsActivity.class, intent);
        NewsFragment page = page(activity);
        // The content is checked right away, with no wait, and after settling, no toast means no
        // failed request was reported.
        assertTrue(html(page).contains("متن ذخیره شده"));
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void relatedNewsTapOpensThatNewsAlone() throws Exception {
        NewsActivity activity = openSportNews(0);
        NewsFragment page = page(activity);
        waitFor(() -> page.relatedLayout.getChildCount() == 2);
        // The second related item opens a pager of one page under relatedNewsTypeId, and news 101
        // must then be stored only once, under that type.
        page.relatedLayout.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("NewsCount", 0));
        assertEquals(page.relatedNewsTypeId, intent.getLongExtra("MyTypeID", 0));
        NewsActivity related = start(NewsActivity.class, intent);
        NewsFragment relatedPage = page(related);
        waitFor(() -> title(relatedPage).equals("خبر ویژه اول"));
        // Stored under the related type only, not in the special list.
        android.database.Cursor rows = related.getContentResolver().query(DBContentProvider.newsUri, null,
                "_id=?", new String[]{"101"}, null);
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        assertEquals(page.relatedNewsTypeId, rows.getLong(rows.getColumnIndex("mytype")));
        rows.close();
    }

    @Test
    public void tagTapSearchesThatTag() throws Exception {
        NewsActivity activity = openSportNews(0);
        NewsFragment page = page(activity);
        waitFor(() -> page.tagsLayout.getChildCount() == 2);
        // Tapping the second tag opens search with that tag as query and the page's section
        // "main".
        page.tagsLayout.getChildAt(1).performClick();
        SearchActivity search = follow(activity, SearchActivity.class);
        assertEquals("لیگ برتر", search.query);
        assertEquals("main", search.section);
        Fragment results = search.getSupportFragmentManager().findFragmentById(R.id.container);
        ListView list = (ListView) results.getView().findViewById(R.id.listview_SpecialNews);
        waitFor(() -> list.getCount() == 20);
        // A tag search stores its rows under a type of its own.
        android.database.Cursor rows = search.getContentResolver().query(DBContentProvider.newsUri, null, "mytype=?",
                new String[]{String.valueOf(search.myType)}, null);
        assertEquals(20, rows.getCount());
        rows.close();
        assertTrue(search.myType > 3);
        tapRow(list, 0);
        NewsActivity found = follow(search, NewsActivity.class);
        NewsFragment foundPage = page(found);
        waitFor(() -> title(foundPage).equals("خبر ورزشی شماره 23"));
    }
}
