/*
 * Runnable posted to the main looper that shows a short toast on the grid activity, reached
 * through the rewarded ad listener, when a rewarded ad fails to load.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.widget.Toast;

class CatGridRewardFailedToast implements Runnable {
    final CatGridRewardedAdListener rewardedListener;

    CatGridRewardFailedToast(CatGridRewardedAdListener rewardedListener) {
        this.rewardedListener = rewardedListener;
    }

    @Override
    public void run() {
        Toast.makeText(this.rewardedListener.activity, "Rewarded Ad Failed to load, Please Try Again Later!", Toast.LENGTH_SHORT).show();
    }
}
