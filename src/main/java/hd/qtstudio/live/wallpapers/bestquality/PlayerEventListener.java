/*
 * Receives the ExoPlayer callbacks for one wallpaper engine. Error details, including the
 * exception type and renderer index, are also appended to the app's debug log through the engine's
 * context. A state change is logged together with the state read back from the engine's player.
 */
package hd.qtstudio.live.wallpapers.bestquality;

import android.util.Log;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import hd.qtstudio.live.wallpapers.bestquality.utils.DebugLog;

/**
 * Writes player errors and state changes under the "EXOLIVEERROR" tag. The other callbacks keep
 * the interface's empty defaults.
 */
class PlayerEventListener implements Player.EventListener {

    /**
     * Supplies the context for the debug log and the player whose state is read in
     * onPlayerStateChanged.
     */
    final VideoLiveWallpaperService.LiveEngine engine;

    PlayerEventListener(VideoLiveWallpaperService.LiveEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException exoPlaybackException) {
        Log.d("EXOLIVEERROR" ,exoPlaybackException.getMessage());
        // The engine sets its context to null when its surface is destroyed, so this log call uses
        // whatever context the engine holds at that moment.
        DebugLog.writeDebugLog(engine.context,"Error in WallpaperService : "+exoPlaybackException.getMessage()+"\nerror type : "+exoPlaybackException.type+"  |  rendererIndex : "+exoPlaybackException.rendererIndex);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady ,int playbackState) {
        // The engine removes this listener before it releases the player and sets it to null, so
        // this read happens only while the player is still set.
        Log.d("EXOLIVEERROR" ,playWhenReady+"     "+engine.player.getPlaybackState()+"     "+playbackState);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
    }
}
