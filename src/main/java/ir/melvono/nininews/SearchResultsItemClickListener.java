/*
 * Opens NewsActivity for a tapped search result, passing its position, the result count, and the
 * search activity's section and type so that the news screen can page through the same results.
 * The host must be SearchActivity.
 */
package ir.melvono.nininews;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SearchResultsItemClickListener implements AdapterView.OnItemClickListener {
	final SearchResultsFragment fragment;
	SearchResultsItemClickListener(SearchResultsFragment fragment) {
		this.fragment=fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i = new Intent(fragment.getActivity(), NewsActivity.class);
		i.putExtra("NewsPosition", position);
		i.putExtra("NewsCount", fragment.adapter.getCount());
		i.putExtra("URI", "temp");
		i.putExtra("section",
				((SearchActivity) fragment.getActivity()).section);
		i.putExtra("MyTypeID",
				((SearchActivity) fragment.getActivity()).myType);
		fragment.startActivity(i);

	}
}
