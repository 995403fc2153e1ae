/*
 * Shows CatGridViewActivity's loadingDialog when run. On API 21 and newer, create() is called
 * first; a failure there is only logged, so show() is still attempted.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.os.Build;
import android.util.Log;

class ProgressDialogShowRunnable implements Runnable {

    final CatGridAdDialogListener owner;

    ProgressDialogShowRunnable(CatGridAdDialogListener o) {
        owner = o;
    }

    @Override
    public void run() {

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                owner.activity.loadingDialog.create();
            }
        } catch (Exception e) {
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        }

        owner.activity.loadingDialog.show();

    }
}
