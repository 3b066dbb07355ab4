/*
 * Opens DetailActivity for a tapped grid cell, passing the item's ID as a string under "SID"
 * together with its title and section. The position is used as an index into
 * MainGridFragment.items, so the grid order must match that list.
 */
package ir.melvono.nininews;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MainGridItemClickListener implements AdapterView.OnItemClickListener {
	final MainGridFragment fragment;
	MainGridItemClickListener(MainGridFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent detailIntent = new Intent(fragment.getActivity(),
				DetailActivity.class);
		detailIntent.putExtra("SID",
				String.valueOf(fragment.items.get(position).getID()));
		String thisTitle = fragment.items.get(position).getService();
		String thisSec = fragment.items.get(position).getSection();
		detailIntent.putExtra("STitle", thisTitle);
		detailIntent.putExtra("Section", thisSec);
		fragment.startActivity(detailIntent);
	}

}
