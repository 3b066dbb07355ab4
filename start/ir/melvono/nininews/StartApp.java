package ir.melvono.nininews;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import ir.melvono.nininews.tools.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host here, Robolectric: MainActivity against the news server that the
 * setting nininews.server names, then prints what the home screen shows. Not part of the test run:
 * mvn -q test -Dtest=StartApp -Dnininews.server=http://127.0.0.1:8080/
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("server: " + AppConstants.siteUrl);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainGridFragment grid = (MainGridFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        AppTestSupport.waitFor(() -> grid.items.size() > 1 && grid.items.get(0).getID() == 1);
        System.out.println("toolbar: " + ((Toolbar) activity.findViewById(R.id.tool_bar)).getTitle());
        System.out.println("user: " + ((TextView) activity.findViewById(R.id.txt_user_name)).getText());
        for (int i = 0; i < grid.items.size(); i++) {
            System.out.println("tile " + i + ": " + grid.items.get(i).getService());
        }
    }
}
