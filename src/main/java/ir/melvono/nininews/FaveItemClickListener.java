/*
 * Opens NewsActivity for a tapped favourite. It passes the favourite's position, its section and
 * the total favourites count, so the news screen can page through the favourites list.
 */
package ir.melvono.nininews;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

class FaveItemClickListener implements AdapterView.OnItemClickListener {
	final FaveActivity activity;
	FaveItemClickListener(FaveActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
		Cursor c = activity.adapter.getCursor();
		// Moves the cursor to the tapped row so that msection is read from that item and not from
		// another one.
		c.moveToPosition(position);
		String thisSec = c.getString(c.getColumnIndex("msection"));
		Intent i = new Intent(activity.getBaseContext(), NewsActivity.class);
		i.putExtra("NewsPosition", position);
		i.putExtra("section", thisSec);
		i.putExtra("NewsCount", activity.adapter.getCount());	
		i.putExtra("MyTypeID", NewsActivity.FAVOURITES);
		activity.startActivity(i);

	}

}
