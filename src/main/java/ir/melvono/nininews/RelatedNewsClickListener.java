/*
 * Opens a NewsActivity showing a single related news item when its view is clicked, reading the
 * item's ID from the view tag.
 */
package ir.melvono.nininews;

import android.content.Intent;
import android.view.View;

class RelatedNewsClickListener implements View.OnClickListener {
    final NewsFragment fragment;

    RelatedNewsClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The tag must be the numeric ID set when the view was built. A non-numeric tag throws
        // NumberFormatException.
        int relNewsID = Integer.valueOf(v.getTag().toString());
        Intent intent = new Intent(fragment.getActivity(), NewsActivity.class);
        String sec;
        // Uses the activity's section, and falls back to the section the fragment took from the
        // loaded news when the activity's is empty.
        if (((NewsActivity) (fragment.getActivity())).section.length() > 0)
            sec = ((NewsActivity) (fragment.getActivity())).section;
        else
            sec = fragment.section;
        // Position 0 with a count of 1 describes a one-item list holding just this news ID.
        intent.putExtra("NewsPosition", 0);
        intent.putExtra("NewsCount", 1);
        intent.putExtra("section", sec);
        intent.putExtra("NewsID", String.valueOf(relNewsID));
        intent.putExtra("MyTypeID", fragment.relatedNewsTypeId);
        fragment.startActivity(intent);
    }

}
