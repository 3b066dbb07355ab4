/*
 * Reads the ServiceID, Section, UserID and UserPost extras and, on first creation, puts them in
 * the arguments of a new ServiceNewsFragment. ServiceID also goes in as the long MyTypeID. It then
 * sets up the toolbar with an up button that finishes the activity.
 */
package ir.melvono.nininews;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import ir.melvono.nininews.news.ServiceNewsFragment;

/**
 * Hosts a ServiceNewsFragment for one service, forwarding the launch extras as fragment arguments.
 */
public class ServiceContentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        // The launch intent must carry extras, because getExtras would otherwise return null.
        String id = getIntent().getExtras().getString("ServiceID");
        String section = getIntent().getExtras().getString("Section");
        String userid = getIntent().getExtras().getString("UserID");
        String userpost = getIntent().getExtras().getString("UserPost");
        // Skipped on recreation, where the fragment manager restores the fragment together with
        // its arguments.
        if (savedInstanceState == null) {
            ServiceNewsFragment fragment = new ServiceNewsFragment();
            final Bundle bundle = new Bundle();
            bundle.putString("ServiceID", id);
            // ServiceID must be numeric: '92' becomes 92L, while a null or non-numeric ID throws
            // NumberFormatException on first creation.
            bundle.putLong("MyTypeID", Long.valueOf(id));
            bundle.putString("Section", section);
            bundle.putString("UserID", userid);
            bundle.putString("UserPost", userpost);
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        if (toolbar != null) {
            toolbar.setTitle(R.string.app_name);
            setSupportActionBar(toolbar);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


}
