/*
 * Shows service items in a list where each row has a title and an image. An item with ID 1 gets a
 * slideshow: its comma-separated picture addresses are stored, its first picture is shown, and a
 * SlideshowRunnable posted on that row's image view cycles the pictures. Other items load a single
 * picture. The runnable shares the fields imageView, picAddresses and slideshow, and it stops once
 * slideshow no longer points to it.
 */
package ir.melvono.nininews.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ir.melvono.nininews.R;
import ir.melvono.nininews.classes.DemoItem;

import java.util.List;

public class ServiceListAdapter extends ArrayAdapter<DemoItem> implements SlideshowCapable {

    private final LayoutInflater inflater;
    ImageView imageView;
    String[] picAddresses;
    Context context;
    SlideshowRunnable slideshow;

    public ServiceListAdapter(Context context, List<DemoItem> items) {
        super(context, 0, items);
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Types alternate by position parity: position 0 is type 1 and position 1 is type 0. getView
     * picks the slideshow case by item ID instead.
     */
    @Override
    public int getItemViewType(int position) {
        return position % 2 == 0 ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DemoItem item = getItem(position);
        int viewType;
        TextView titile;
        // ID 1 selects the slideshow path; any other ID shows one picture.
        if (item.getID() == 1) {
            viewType = 0;

        } else {
            viewType = 1;

        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_item, parent, false);
        }
        if (viewType != 0) {
            titile = (TextView) convertView.findViewById(R.id.textview);
            ImageView image = (ImageView) convertView.findViewById(R.id.imageView1);
            // A recycled slideshow view now shows this item, so that slideshow stops.
            if (image == imageView) {
                slideshow = null;
            }
            Picasso.with(getContext())
                    .load(item.getPicAddress()).into(image);
        } else {
            titile = (TextView) convertView.findViewById(R.id.textview);
            // The runnable cycles only the first three addresses; a string without commas gives
            // one entry, which every step shows.
            picAddresses = item.getPicAddress().split(",");

            // The slideshow is posted on the first bind, or after its view went to another item,
            // 2000 ms later. Later binds just repoint imageView, so the running slideshow draws
            // into the current view.
            if (slideshow == null) {
                imageView = (ImageView) convertView.findViewById(R.id.imageView1);
                Picasso.with(getContext())
                        .load(picAddresses[0]).into(imageView);
                slideshow = new SlideshowRunnable(ServiceListAdapter.this);
                imageView.postDelayed(slideshow, 2000);
            } else {
                imageView = (ImageView) convertView.findViewById(R.id.imageView1);
                Picasso.with(getContext())
                        .load(picAddresses[0]).into(imageView);
            }
        }
        // Both paths set the title from the item's service text.
        titile.setText(item.getService());
        return convertView;
    }
}
