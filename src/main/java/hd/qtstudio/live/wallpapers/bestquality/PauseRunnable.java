/*
 * Posted on the engine's handler when the wallpaper is hidden; running it calls onPauseTimeout,
 * which fully stops the player.
 */
package hd.qtstudio.live.wallpapers.bestquality;

class PauseRunnable implements Runnable {
    final VideoLiveWallpaperService.LiveEngine engine;

    PauseRunnable(VideoLiveWallpaperService.LiveEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        engine.onPauseTimeout();
    }
}
