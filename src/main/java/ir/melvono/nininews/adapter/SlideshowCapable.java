/*
 * Marks a ListAdapter that runs an image slideshow; it adds no methods of its own.
 */
package ir.melvono.nininews.adapter;

import android.widget.ListAdapter;

public interface SlideshowCapable extends ListAdapter {

}
