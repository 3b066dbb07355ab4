package ir.melvono.nininews;

import android.app.SearchManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.squareup.picasso.Picasso;

import ir.melvono.nininews.tools.PreferenceStore;

/**
 * Home screen: the service grid, the user's name and picture, and the menu that opens search,
 * favourites, settings, the guide and the contact form.
 */
public class MainActivity extends AppCompatActivity implements SearchView.OnQueryTextListener,
        SharedPreferences.OnSharedPreferenceChangeListener {
    GoogleCloudMessaging gcm;
    String registrationId = "";
    boolean loggedIn;
    TextView userNameView;
    ImageView userPictureView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);

        userNameView = (TextView) findViewById(R.id.txt_user_name);
        userPictureView = (ImageView) findViewById(R.id.img_user);
        userNameView.setOnClickListener(new MainUserNameClickListener(this));
        userPictureView.setOnClickListener(new MainRegisterClickListener(this));
        updateUserInfo();
        // Login, registration (511), the profile dialog and the picture upload (635) all store the
        // user here, so the name and picture follow them.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new MainGridFragment()).commit();
        }
        new GcmRegisterTask(this).execute();
    }

    @Override
    protected void onDestroy() {
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    /**
     * Shows the stored name and picture when a user id above 0 is stored.
     */
    public void updateUserInfo() {
        loggedIn = Integer.valueOf(PreferenceStore.getString(this, "id", "0")) > 0;
        if (loggedIn) {
            userNameView.setText(PreferenceStore.getString(this, "fname", "") + " " + PreferenceStore.getString(this, "lname", ""));
            String picture = PreferenceStore.getString(this, "userpic", "");
            if (picture.length() > 0) {
                Picasso.with(this).load(picture).into(userPictureView);
            }
        } else {
            userNameView.setText(R.string.login_register);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        updateUserInfo();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_fave:
                startActivity(new Intent(this, FaveActivity.class));
                return true;
            case R.id.action_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
            case R.id.action_guide:
                startActivity(new Intent(this, Guide_About_Activity.class));
                return true;
            case R.id.action_contact:
                startActivity(new Intent(this, ContactUsActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.setAction(Intent.ACTION_SEARCH);
        intent.putExtra(SearchManager.QUERY, query);
        startActivity(intent);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        return false;
    }
}
