package ir.melvono.nininews.news;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens NewsActivity at the tapped row, passing the fragment's section.
 */
class NewsItemClickListener2 implements AdapterView.OnItemClickListener {
    final SpecialNewsFragment fragment;

    NewsItemClickListener2(SpecialNewsFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        fragment.startActivity(fragment.createNewsIntent(position, fragment.section));
    }
}
