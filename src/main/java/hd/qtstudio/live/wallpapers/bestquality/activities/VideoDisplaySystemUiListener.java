/*
 * This listener keeps VideoDisplayActivity in immersive fullscreen. onCreate puts it on the decor
 * view with the same flag mask it set there, and any change that drops the fullscreen bit sets the
 * whole mask again.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.view.View;

/**
 * Reapplies the saved system UI flags whenever the fullscreen flag gets cleared.
 */
class VideoDisplaySystemUiListener implements View.OnSystemUiVisibilityChangeListener {

    private final VideoDisplayActivity activity;
    private final View view;
    /**
     * This is the full mask from onCreate, not just the fullscreen bit, so hidden navigation and
     * stable layout come back as well.
     */
    private final int flags;

    VideoDisplaySystemUiListener(VideoDisplayActivity activity, View view, int flags) {
        this.activity = activity;
        this.view = view;
        this.flags = flags;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // Whenever the system clears the fullscreen flag, the saved flags are set on the view again.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            this.view.setSystemUiVisibility(this.flags);
        }
    }
}
