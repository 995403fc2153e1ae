/*
 * Runnable that shows the rating dialog of the activity behind a CatGridRateClickListener, read
 * through owner.activity when it runs; an exception from show() is not caught here.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

class RatingDialogShowRunnable implements Runnable {
    final CatGridRateClickListener owner;

    RatingDialogShowRunnable(CatGridRateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Only shows the owner activity's rating dialog.
        this.owner.activity.ratingDialog.show();
    }
}
