/*
 * Shows the activity's ad-free trial dialog; it is posted to the main looper by the video ad
 * dialog click listener when no rewarded video is ready.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.os.Build;

class AdFreeTrialDialogShowRunnable implements Runnable{

    final VideoAdDialogClickListener listener;

    AdFreeTrialDialogShowRunnable(VideoAdDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // On API level 21 and above the dialog is created explicitly before showing; on older
            // levels show is called directly, and any exception is only logged.
            if (Build.VERSION.SDK_INT >= 21) {
                listener.activity.adFreeTrialDialog.create();
            }
            listener.activity.adFreeTrialDialog.show();
        }catch(Exception ex){
            android.util.Log.e("LIVEWALLPAPERLOG",""+ex.getMessage());
        }
    }
}
