package ir.melvono.nininews;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.Toolbar;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestSupport {

    @Test
    public void homeShowsSlideshowAndServiceTiles() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView grid = (ListView) activity.findViewById(R.id.listView);
        waitFor(() -> grid.getAdapter() != null && ((MainGridFragment) activity.getSupportFragmentManager().getFragments().get(0)).items.size() == 5);
        MainGridFragment fragment = (MainGridFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(activity.getString(R.string.app_name), fragment.items.get(0).getService());
        assertEquals("ورزشی", fragment.items.get(1).getService());
        assertEquals(activity.getString(R.string.app_name), ((Toolbar) activity.findViewById(R.id.tool_bar)).getTitle());
    }
}
