/*
 * Runs the image cycle for ServiceListAdapter. On each tick it reads the adapter's imageView and
 * picAddresses afresh, so it follows whichever view and addresses the adapter bound last.
 */
package ir.melvono.nininews.adapter;

import com.squareup.picasso.Picasso;

/**
 * Cycles the adapter's image view through up to three addresses. It reposts itself every 2000 ms
 * until the adapter's slideshow view is given to another item.
 */
class SlideshowRunnable implements Runnable {
    final ServiceListAdapter adapter;
    int step;

    SlideshowRunnable( ServiceListAdapter adapter) {
        this.adapter = adapter;

        this.step = 0;
    }

    public void run() {
        // The identity check ends the cycle: once the adapter clears or replaces slideshow, this
        // instance returns without reposting.
        if (adapter.slideshow != this) {
            return;
        }
        String url = this.adapter.picAddresses[0];
        // step goes 0, 1, 2 and back to 0. With one address, every step loads picAddresses[0];
        // with two, step 2 shows the first again.
        switch (step) {
            case 0:

                Picasso.with(adapter.getContext())
                        .load(url).into(adapter.imageView);
                this.step = 1;
                break;
            case 1:
                if (this.adapter.picAddresses.length > 1) {
                    url = this.adapter.picAddresses[1];
                }

                Picasso.with(adapter.getContext())
                        .load(url).into(adapter.imageView);
                this.step = 2;
                break;
            case 2:
                if (this.adapter.picAddresses.length > 2) {
                    url = this.adapter.picAddresses[2];
                }

                Picasso.with(adapter.getContext())
                        .load(url).into(adapter.imageView);
                this.step = 0;
        }

        // The repost uses the current imageView, so a rebound row receives the next tick.
        this.adapter.imageView.postDelayed(this, 2000L);
    }
}
