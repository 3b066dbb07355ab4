/*
 * Turns a list tap into a NewsActivity launch through the fragment's createNewsIntent, using the
 * tapped position and the fragment's current section.
 */
package ir.melvono.nininews.news;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens NewsActivity at the tapped row, passing the fragment's section.
 */
class ServiceNewsItemClickListener implements AdapterView.OnItemClickListener {
    final ServiceNewsFragment fragment;

    ServiceNewsItemClickListener(ServiceNewsFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The row id is ignored; only the position is passed.
        fragment.startActivity(fragment.createNewsIntent(position, fragment.section));
    }
}
