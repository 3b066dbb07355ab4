/*
 * Checks the home grid of MainGridFragment: a slideshow tile titled with the app name comes first,
 * then one tile per service in the server's order, and the slideshow's picture list is also stored
 * in the home table. Other tests call ServiceListAdapter directly to see how a reused view
 * behaves, feed loadHomeItems a hand-built cursor to check tile spans, and stop the server to
 * check the offline toast.
 */
package ir.melvono.nininews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import ir.melvono.nininews.adapter.ServiceListAdapter;
import ir.melvono.nininews.classes.DemoItem;
import ir.melvono.nininews.db.DBContentProvider;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestSupport {

    static MainGridFragment grid(MainActivity activity) {
        return (MainGridFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void homeShowsSlideshowTileThenServiceTiles() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainGridFragment grid = grid(activity);
        // Five items with the first item's id equal to 1 means the slideshow tile and four service
        // tiles have loaded from the server.
        waitFor(() -> grid.items.size() == 5 && grid.items.get(0).getID() == 1);
        assertEquals(activity.getString(R.string.app_name), ((Toolbar) activity.findViewById(R.id.tool_bar)).getTitle());
        assertEquals(activity.getString(R.string.app_name), grid.items.get(0).getService());
        String[] services = {"ورزشی", "فناوری", "فرهنگی", "اقتصادی"};
        for (int i = 0; i < services.length; i++) {
            assertEquals(services[i], grid.items.get(i + 1).getService());
        }
        // The slideshow tile holds the special list's pictures, newest first, joined by commas.
        String base = server.url() + "pics/";
        // Pictures n104 down to n101 are joined by commas with no spaces, and the same string is
        // expected in the ImgList column of home row 1.
        assertEquals(base + "n104.png," + base + "n103.png," + base + "n102.png," + base + "n101.png",
                grid.items.get(0).getPicAddress());
        Cursor home = activity.getContentResolver().query(DBContentProvider.homeUri, null, "_id=?", new String[]{"1"}, null);
        home.moveToFirst();
        assertEquals(grid.items.get(0).getPicAddress(), home.getString(home.getColumnIndex("ImgList")));
        home.close();
    }

    /**
     * Returns null while the view shows no bitmap, for example before a load, so the wait below
     * keeps polling.
     */
    static Bitmap shown(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    @Test
    public void slideshowStopsWhenItsViewGoesToAnotherTile() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainGridFragment grid = grid(activity);
        waitFor(() -> grid.items.size() == 5 && grid.items.get(0).getID() == 1);
        // The grid hands the slideshow tile's view on to a tile of the same view type, as on a scroll.
        ServiceListAdapter adapter = new ServiceListAdapter(activity, grid.items);
        FrameLayout parent = new FrameLayout(activity);
        activity.addContentView(parent, new ViewGroup.LayoutParams(300, 300));
        View tile = adapter.getView(0, null, parent);
        parent.addView(tile);
        // Passing the slideshow's view as convertView for position 2 reuses it for a plain tile.
        // The picture must become tile 2's bitmap and still be there after 3 s of looper time,
        // when a still-running slideshow would have switched it.
        adapter.getView(2, tile, parent);
        ImageView picture = (ImageView) tile.findViewById(R.id.imageView1);
        ImageView expected = new ImageView(activity);
        // With the same address loaded through Picasso into a fresh view, the loaded bitmap can be
        // compared by identity.
        Picasso.with(activity).load(grid.items.get(2).getPicAddress()).into(expected);
        waitFor(() -> shown(picture) != null && shown(picture) == shown(expected));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
        assertSame(shown(expected), shown(picture));
    }

    @Test
    public void tileSpansFollowTheirPosition() throws Exception {
        // With the server stopped, only the hand-built 17-row cursor fills the grid.
        server.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MatrixCursor rows = new MatrixCursor(new String[]{"_id", "Title", "Section", "ImgList"});
        for (int i = 0; i < 17; i++) {
            rows.addRow(new Object[]{i + 1, "t" + i, "main", "p"});
        }
        MainGridFragment grid = grid(activity);
        grid.loadHomeItems(null, rows);
        // Each entry is position, column span and row span; for example, position 0 spans 2 by 2,
        // position 1 spans 1 by 1, and position 11 spans 3 columns by 1 row.
        int[][] spans = {{0, 2, 2}, {1, 1, 1}, {4, 2, 1}, {11, 3, 1}, {16, 2, 1}};
        for (int[] span : spans) {
            DemoItem item = grid.items.get(span[0]);
            assertEquals("columns at " + span[0], span[1], item.getColumnSpan());
            assertEquals("rows at " + span[0], span[2], item.getRowSpan());
        }
    }

    @Test
    public void serverDownShowsInternetNeeded() throws Exception {
        // With no server answering, the home screen is expected to show the internet_needed toast.
        server.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForToast(activity.getString(R.string.internet_needed));
    }
}
