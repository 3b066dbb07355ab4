/*
 * Feeds a ViewPager with NewsFragment pages, one per position, and takes the page count from the
 * hosting NewsActivity's pageCount.
 */
package ir.melvono.nininews;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class NewsPagerAdapter extends FragmentPagerAdapter {
    final NewsActivity activity;

    public NewsPagerAdapter(NewsActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        return NewsFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        // pageCount is read on every call, so a changed count is seen the next time the pager
        // asks.
        return activity.pageCount;
    }

}
