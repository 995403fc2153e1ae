/*
 * Shows a short notice that the Full HD file is already saved, using the click listener's activity
 * as its Context.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.widget.Toast;

/**
 * Posted to the main looper by FullHdOptionClickListener when the file exists.
 */
class FullHdExistsToast implements Runnable {
    final FullHdOptionClickListener clickListener;

    FullHdExistsToast(FullHdOptionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        // Toast.show needs a thread with a looper, and the main looper provides one.
        Toast.makeText(this.clickListener.activity, "Image Already Exists!", Toast.LENGTH_SHORT).show();
    }
}
