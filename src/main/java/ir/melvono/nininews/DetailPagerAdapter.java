/*
 * Pager adapter for DetailActivity: position 0 shows a ServiceNewsFragment and every other
 * position a NewsListFragment, both built from the activity's service ID. Titles and the tab count
 * come from the constructor, so the titles array must hold at least NumbOfTabs entries.
 */
package ir.melvono.nininews;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class DetailPagerAdapter extends FragmentStatePagerAdapter {
	final DetailActivity activity;
	CharSequence Titles[];
	int NumbOfTabs;


	public DetailPagerAdapter(DetailActivity activity,FragmentManager fm, CharSequence mTitles[], int mNumbOfTabs) {
		super(fm);
		this.activity=activity;
		Titles = mTitles;
		NumbOfTabs = mNumbOfTabs;
	}

	@Override
	public Fragment getItem(int position) {
		if (position == 0) {
			ir.melvono.nininews.news.ServiceNewsFragment fragment = new ir.melvono.nininews.news.ServiceNewsFragment();
			Bundle params = new Bundle();
			params.putString("ServiceID", activity.serviceId);
			params.putLong("MyTypeID", activity.myTypeId);
			params.putString("Section",activity.section);
			params.putString("UserID", "0");
			params.putString("UserPost", "0");
			fragment.setArguments(params);
			return fragment;

		} else {
			// Stored on the activity, so the activity always points at the list fragment built
			// most recently; a later getItem call replaces the reference.
			activity.newsListFragment= new ir.melvono.nininews.news.NewsListFragment();
			
			Bundle params = new Bundle();
			// The list fragment receives the service ID under the key "ID", not the "ServiceID"
			// key used for tab 0.
			params.putString("ID",activity.serviceId);
			
			activity.newsListFragment.setArguments(params);
			return activity.newsListFragment;
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return Titles[position];
	}

	@Override
	public int getCount() {
		return NumbOfTabs;
	}
}
