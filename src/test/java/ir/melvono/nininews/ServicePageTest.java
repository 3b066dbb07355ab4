package ir.melvono.nininews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import ir.melvono.nininews.db.DBContentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ServicePageTest extends AppTestSupport {

    static DetailActivity openService(String id, String title, String section) {
        Intent intent = new Intent().putExtra("SID", id).putExtra("STitle", title).putExtra("Section", section);
        return start(DetailActivity.class, intent);
    }

    static ListView list(android.support.v4.app.Fragment fragment) {
        return (ListView) fragment.getView().findViewById(R.id.listview_SpecialNews);
    }

    @Test
    public void tileTapOpensServiceWithNewsTabAndPostsTab() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainGridFragment grid = HomeTest.grid(home);
        waitFor(() -> grid.items.size() == 5 && findByText(grid.getView(), "ورزشی") != null);
        ((View) findByText(grid.getView(), "ورزشی").getParent()).performClick();
        DetailActivity detail = follow(home, DetailActivity.class);
        assertEquals("ورزشی", ((Toolbar) detail.findViewById(R.id.tool_bar)).getTitle());

        ViewPager pager = (ViewPager) detail.findViewById(R.id.pager);
        assertEquals(detail.getString(R.string.tab_news), pager.getAdapter().getPageTitle(0));
        assertEquals(detail.getString(R.string.tab_posts), pager.getAdapter().getPageTitle(1));
        PagerTabStrip tabs = (PagerTabStrip) detail.findViewById(R.id.tabs);
        assertEquals(detail.getResources().getColor(R.color.tabsScrollColor), tabs.getTabIndicatorColor());

        android.support.v4.app.Fragment news = detail.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> list(news).getCount() == 20);
        // The end of a full page asks for the next one, at offset 20.
        ListView newsList = list(news);
        newsList.setSelection(19);
        waitFor(() -> list(news).getCount() == 23);

        // The posts tab lists the service's user posts; the seed has none.
        pager.setCurrentItem(1);
        waitFor(() -> detail.newsListFragment != null && detail.newsListFragment.getView() != null);
        settle();
        assertEquals(0, list(detail.newsListFragment).getCount());

        shadowOf(detail).clickMenuItem(R.id.action_send_post);
        Intent post = shadowOf(detail).getNextStartedActivity();
        assertEquals(SendPostActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("2", post.getStringExtra("GroupID"));
        assertEquals("main", post.getStringExtra("Section"));
    }

    @Test
    public void slideshowTileOpensTheSpecialList() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainGridFragment grid = HomeTest.grid(home);
        waitFor(() -> grid.items.size() == 5 && grid.items.get(0).getID() == 1
                && findByText(grid.getView(), home.getString(R.string.app_name)) != null);
        ((View) findByText(grid.getView(), home.getString(R.string.app_name)).getParent()).performClick();
        DetailActivity detail = follow(home, DetailActivity.class);
        assertEquals("1", detail.serviceId);
        android.support.v4.app.Fragment news = detail.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> list(news).getCount() == 4);
    }

    static void clear(android.app.Activity activity) throws Exception {
        activity.getContentResolver().delete(DBContentProvider.newsUri, null, null);
        activity.getContentResolver().notifyChange(DBContentProvider.newsUri, null);
        waitFor(() -> true);
        settle();
    }

    @Test
    public void refreshFromMenuAndBySwipeAsksAgain() throws Exception {
        DetailActivity detail = openService("3", "فناوری", "tech");
        android.support.v4.app.Fragment news = detail.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> list(news).getCount() == 3);
        // Each refresh asks the server again and stores what it answers.
        clear(detail);
        shadowOf(detail).clickMenuItem(R.id.action_refresh);
        waitFor(() -> list(news).getCount() == 3);
        clear(detail);
        ((ir.melvono.nininews.news.ServiceNewsFragment) news).onRefresh();
        waitFor(() -> list(news).getCount() == 3);
    }

    @Test
    public void serviceContentActivityListsTheService() throws Exception {
        Intent intent = new Intent().putExtra("ServiceID", "5").putExtra("Section", "main")
                .putExtra("UserID", "0").putExtra("UserPost", "0");
        ServiceContentActivity activity = start(ServiceContentActivity.class, intent);
        android.support.v4.app.Fragment news = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor(() -> list(news).getCount() == 2);
        View first = list(news).getAdapter().getView(0, null, list(news));
        assertEquals("بورس سبز شد", ((TextView) first.findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void anUnreadablePageStillStopsTheSpinner() throws Exception {
        answerWith(body -> "");
        DetailActivity detail = openService("3", "فناوری", "tech");
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) detail.getSupportFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.swipe_container);
        waitFor(() -> !swipe.isRefreshing());
    }

    static int stored(android.content.Context context, String myType) {
        Cursor rows = context.getContentResolver().query(DBContentProvider.newsUri, null, "mytype=?", new String[]{myType}, null);
        int count = rows.getCount();
        rows.close();
        return count;
    }

    @Test
    public void leavingBeforeTheStoredPageIsShownIsQuiet() throws Exception {
        Intent intent = new Intent().putExtra("SID", "3").putExtra("STitle", "فناوری").putExtra("Section", "tech");
        ActivityController<DetailActivity> screen = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        // Main-thread tasks run one at a time until the page is being stored; the screen closes
        // before the task that shows it runs.
        while (stored(screen.get(), "3") == 0) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            Thread.sleep(20);
        }
        Thread.sleep(500);
        screen.pause().stop().destroy();
        settle();
    }
}
