/*
 * Shows a settings screen built from the pref_data_sync preference XML through the framework
 * PreferenceActivity.
 */
package ir.melvono.nininews;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_data_sync);
    }
}
