/*
 * Keeps the image screen in full-screen mode: the activity registers this listener on its decor
 * view with a flag set, and whenever a reported visibility lacks the FULLSCREEN bit, that same set
 * is applied to the decor view again.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.view.View;

// reapply full-screen flags if SYSTEM_UI_FLAG_FULLSCREEN is cleared
class ImageDisplaySystemUiListener implements View.OnSystemUiVisibilityChangeListener {
    final ImageDisplayActivity imageDisplayActivity;
    final View decorView;
    /**
     * Holds the full flag set from the constructor; reapplying the whole set restores every flag,
     * not only FULLSCREEN.
     */
    final int visibilityFlags;

    /**
     * The flags are stored as given and never changed, so every reapply uses the same set.
     */
    ImageDisplaySystemUiListener(ImageDisplayActivity activity, View view, int flags) {
        this.imageDisplayActivity = activity;
        this.decorView = view;
        this.visibilityFlags = flags;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // if status bar shows up without full screen mode
        // hide it by reapplying the flags
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            decorView.setSystemUiVisibility(visibilityFlags);
        }
    }
}
