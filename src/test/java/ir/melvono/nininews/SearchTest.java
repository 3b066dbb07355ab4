package ir.melvono.nininews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import ir.melvono.nininews.db.DBContentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestSupport {

    static ListView results(SearchActivity search) {
        return (ListView) search.getSupportFragmentManager().findFragmentById(R.id.container).getView()
                .findViewById(R.id.listview_SpecialNews);
    }

    static SearchView searchView(android.app.Activity activity) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.tool_bar);
        return (SearchView) MenuItemCompat.getActionView(toolbar.getMenu().findItem(R.id.action_search));
    }

    static SearchActivity search(String query) {
        Intent intent = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query);
        return start(SearchActivity.class, intent);
    }

    @Test
    public void searchFromHomeListsPagesReplacesAndOpens() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        searchView(home).setQuery("خبر ورزشی", true);
        SearchActivity search = follow(home, SearchActivity.class);
        assertEquals(3, search.myType);
        ListView list = results(search);
        waitFor(() -> list.getCount() == 20);
        list.setSelection(19);
        waitFor(() -> list.getCount() == 23);
        assertEquals(40, search.offset + 20);

        searchView(search).setQuery("گوشی", true);
        waitFor(() -> list.getCount() == 1);
        assertEquals(View.INVISIBLE, search.progressBar.getVisibility());
        android.database.Cursor rows = search.getContentResolver().query(DBContentProvider.newsUri, null, "mytype=?", new String[]{"3"}, null);
        assertEquals(1, rows.getCount());
        rows.close();

        tapRow(list, 0);
        NewsActivity news = follow(search, NewsActivity.class);
        NewsFragment page = NewsPageTest.page(news);
        waitFor(() -> NewsPageTest.title(page).equals("گوشی تازه معرفی شد"));
    }

    @Test
    public void aQueryWithNoMatchListsNothing() throws Exception {
        SearchActivity search = search("چیزی که نیست");
        waitFor(() -> search.progressBar.getVisibility() == View.INVISIBLE);
        assertEquals(0, results(search).getCount());
    }

    @Test
    public void aServerErrorShowsInternetNeeded() throws Exception {
        server.stop();
        SearchActivity search = search("خبر");
        waitForToast(search.getString(R.string.internet_needed));
        assertEquals(View.INVISIBLE, search.progressBar.getVisibility());
    }
}
