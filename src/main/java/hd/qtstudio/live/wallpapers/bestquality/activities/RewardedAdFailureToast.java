package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.widget.Toast;

/**
 * Tells the user that the rewarded ad could not be loaded.
 */
class RewardedAdFailureToast implements Runnable {

    private final MainActivityRewardListener owner;

    RewardedAdFailureToast(MainActivityRewardListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Duration 0 is Toast.LENGTH_SHORT. owner.activity serves as the toast context.
        Toast.makeText(this.owner.activity, "Rewarded Ad Failed to load, Please Try Again Later!", 0).show();
    }
}
