/*
 * Turns a double tap or a long press on the wallpaper into a switch to the next video, each
 * gesture gated by its own boolean preference that defaults to off. Both handlers first refill the
 * engine's context and preferences if they are null, then drive the engine in a fixed order: the
 * loader picks the next video, updateVideoFile resolves its file, and startPlayback rebuilds the
 * player's source.
 */
package hd.qtstudio.live.wallpapers.bestquality;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import hd.qtstudio.live.wallpapers.bestquality.cache.VideoFileLoader;

class GestureListener extends GestureDetector.SimpleOnGestureListener {

    final VideoLiveWallpaperService.LiveEngine engine;

    GestureListener(VideoLiveWallpaperService.LiveEngine engine) {
        super();
        this.engine = engine;
    }
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (engine.context == null) {
            engine.context = engine.getService();
        }
        if(engine.preferences == null){
            engine.preferences = engine.context.getSharedPreferences(engine.context.getString(R.string.pref_label) ,Context.MODE_PRIVATE);
        }
        if(engine.preferences.getBoolean("LIVEWALLPAPERDOUBLETAP",false)) {
            // This must run before updateVideoFile(false), which reads the loader's current name
            // and would otherwise reload the old file.
            VideoFileLoader.selectNextVideo(engine.context, false);

            engine.updateVideoFile(false);

            engine.startPlayback();
        }
        // Returns true even when the preference is off, so the detector counts every double tap as
        // handled.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
        if (engine.context == null) {
            engine.context = engine.getService();
        }
        if(engine.preferences == null){
            engine.preferences = engine.context.getSharedPreferences(engine.context.getString(R.string.pref_label) ,Context.MODE_PRIVATE);
        }
        if(engine.preferences.getBoolean("LIVEWALLPAPERLONGPRESS",false)) {
            VideoFileLoader.selectNextVideo(engine.context, false);
            engine.updateVideoFile(false);
            engine.startPlayback();
        }
    }
}
