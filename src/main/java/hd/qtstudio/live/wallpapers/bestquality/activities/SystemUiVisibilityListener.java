package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.view.View;

/**
 * Reapplies the saved system UI flags whenever the fullscreen flag gets cleared.
 */
class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    private final VideoDisplayActivity activity;
    private final View view;
    private final int visibility;

    SystemUiVisibilityListener(VideoDisplayActivity activity, View view, int visibility) {
        this.activity = activity;
        this.view = view;
        this.visibility = visibility;
    }

    @Override
    public void onSystemUiVisibilityChange(int i) {
        // 4 is View.SYSTEM_UI_FLAG_FULLSCREEN. Whenever the system clears it, the saved flags are
        // set on the view again.
        if ((i & 4) == 0) {
            this.view.setSystemUiVisibility(this.visibility);
        }
    }
}
