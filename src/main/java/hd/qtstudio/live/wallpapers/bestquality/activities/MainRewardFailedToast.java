/*
 * Runnable, built from the rewarded-ad listener, that shows a short failure toast using that
 * listener's MainActivity as context.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.widget.Toast;

/**
 * Tells the user that the rewarded ad could not be loaded.
 */
class MainRewardFailedToast implements Runnable {

    /**
     * Only its activity field is used, and it is read when the toast is shown.
     */
    private final MainActivityRewardListener owner;

    MainRewardFailedToast(MainActivityRewardListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // owner.activity serves as the toast context.
        Toast.makeText(this.owner.activity, "Rewarded Ad Failed to load, Please Try Again Later!", Toast.LENGTH_SHORT).show();
    }
}
