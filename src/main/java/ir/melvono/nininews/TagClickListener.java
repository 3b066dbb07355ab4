/*
 * Starts a SearchActivity for the text of a clicked tag button and passes the hosting
 * NewsActivity's section, which the search request then carries.
 */
package ir.melvono.nininews;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

class TagClickListener implements View.OnClickListener {
    final NewsFragment fragment;

    TagClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Only Button views may use this listener, because any other view throws
        // ClassCastException.
        Button button = (Button) v;
        Intent intent = new Intent(fragment.getActivity(), SearchActivity.class);
        intent.putExtra("tag", button.getText().toString());
        intent.putExtra("section", ((NewsActivity) (fragment.getActivity())).section);
        fragment.startActivity(intent);
    }

}
