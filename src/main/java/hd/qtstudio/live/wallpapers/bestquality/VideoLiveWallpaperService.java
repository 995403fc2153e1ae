/*
 * Plays a locally stored MP4 as a muted, looping live wallpaper through ExoPlayer, and decides
 * when to move on to the next video. Each engine builds its player, listeners and handler when a
 * surface is created, resolves the video file from shared preferences, and starts playback.
 * Visibility changes decide whether to advance: on a time interval, at a time of day, or while the
 * screen is off. Hiding the wallpaper schedules a full stop 30 seconds later. Shared preferences
 * carry the state shared with VideoFileLoader and the gesture listener: next-change times, the
 * current file name and flags. Destroying the surface releases the player and clears the context.
 */
package hd.qtstudio.live.wallpapers.bestquality;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.messaging.FirebaseMessaging;

import hd.qtstudio.live.wallpapers.bestquality.cache.VideoFileLoader;
import hd.qtstudio.live.wallpapers.bestquality.utils.DebugLog;
import hd.qtstudio.live.wallpapers.bestquality.utils.DeviceUtils;
import hd.qtstudio.live.wallpapers.bestquality.utils.WallpaperTimeUtils;

import java.io.File;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class VideoLiveWallpaperService extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        // Each call gets a separate engine with its own player and preferences fields. A preview
        // and the active wallpaper can therefore run side by side, and isPreview() tells them
        // apart.
        return new LiveEngine();
    }

    class LiveEngine extends Engine {

        /**
         * Package-visible so the gesture and player listeners can reach them. onSurfaceDestroyed
         * sets context to null, which is why almost every method refills context and preferences
         * before use.
         */
        SharedPreferences preferences;
        private Handler handler;
        private Runnable pauseRunnable;
        SimpleExoPlayer player;
        private File videoFile;
        Context context;
        private GestureDetector gestureDetector;
        private Player.EventListener playerListener;
        private final String logTag = "EXOLIVEERROR";
        /**
         * Set only by a full stop in pausePlayer(true) and reset by startPlayback.
         * onVisibilityChanged uses it to decide whether the player must be rebuilt.
         */
        private boolean paused = false;
        LiveEngine() {
            super();

        }

        /**
         * Gives the listener classes the enclosing service to use as their Context.
         */
        VideoLiveWallpaperService getService() {
            return VideoLiveWallpaperService.this;
        }

       /**
        * Runs on every surface creation. It resets both next-change times to a past date, replaces
        * the listener, handler, pause runnable and gesture detector, and resolves the video file.
        * The player is built here only if none exists.
        */
       private void initialize() {
            if (context == null) {
                context = VideoLiveWallpaperService.this;
            }
            if (player == null) player = new SimpleExoPlayer.Builder(context).build();


            if(preferences == null){
                preferences = context.getSharedPreferences(context.getString(R.string.pref_label) ,Context.MODE_PRIVATE);
            }
            SharedPreferences.Editor editor = preferences.edit();
            // shouldWallpaperChange uses these same strings as its defaults, so keep the two in
            // step.
            final String nullDateTimeString = "1994-12-31T18:20:55.445Z";
            final String nullTimeString = "1994-12-31T00:00:00.000Z";

            // A date in the past makes shouldWallpaperChange report a due change until
            // startPlayback writes a real time. Preview engines never overwrite it.
            editor.putString("LIVETOBECHANGEWALLDATENTIME",nullDateTimeString);
            editor.apply();

            editor.putString("LIVETOBECAHNGEWALLTIMEOFTHEDAY",nullTimeString);
            editor.apply();

            DebugLog.writeDebugLog(context,"\n\nIf the Live Wallpaper is not working properly then you can send this file to developers. " +
                    "Just click on 'Report Bug!' button from the app(swipe left to right), then select Gmail App and send the email. We'll try to solve the bug ASAP!\n\n"
                    +"You can ignore Below lines, these are for debugging purpose. Contains errors if any.\n\n"
                    +"LiveWallpaperService Started...\n\n"
                    +"Device Name : "+ DeviceUtils.getDeviceName()
                    + "\nAndroid SDK : " + Build.VERSION.SDK_INT
                    + " (" + Build.VERSION.RELEASE + ")"
                    + "\nApp Version : 16 (1.3.2)");

           playerListener =  new PlayerEventListener(this);

            // The no-argument Handler binds to the calling thread's looper, so the pause runnable
            // later runs on the same thread as the engine callbacks.
            handler = new Handler();
            pauseRunnable = new PauseRunnable(this);

            // The topic subscription follows the MAINNOTIFICATION preference, which defaults to
            // on, and is re-applied on each surface creation.
            if(preferences.getBoolean("MAINNOTIFICATION",true)) {
                FirebaseMessaging.getInstance().subscribeToTopic("LIVEVIDEOSERVICE");
            }
            else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("LIVEVIDEOSERVICE");
            }

           gestureDetector = new GestureDetector(context, new GestureListener(this));

           Boolean specificName = preferences.getBoolean("STARTLIVEWALLPAPERCHANGERWITHSPECIFICFILENAME",false);
           // True reopens the saved file name. False takes the loader's current name and records
           // it.
           updateVideoFile(specificName);





        }

        /**
         * Only sets the videoFile field and never touches the player, so startPlayback must follow
         * for the change to show. With a Boolean parameter, passing null would throw when it is
         * unboxed.
         */
        final void updateVideoFile(Boolean specificName) {



            if (context == null) {
                context = VideoLiveWallpaperService.this;
            }
            if(preferences == null){
                preferences = context.getSharedPreferences(context.getString(R.string.pref_label) ,Context.MODE_PRIVATE);
            }

            ContextWrapper c = new ContextWrapper(context);
            // getDir prefixes the name with "app_": if getFilesDir() ends in "files", videos are
            // read from the private "app_files" directory.
            File videoDirectory = c.getDir(VideoLiveWallpaperService.this.getFilesDir().getName() , Context.MODE_PRIVATE );

            if(specificName){
                videoFile = new File(videoDirectory,VideoFileLoader.getSavedVideoName(context,preferences) + ".mp4");
            }else {

                String currentVideoName = VideoFileLoader.getCurrentVideoName(context);

                videoFile = new File(videoDirectory,currentVideoName+".mp4");

                SharedPreferences.Editor editor = preferences.edit();
                // Saving the chosen name keeps the preferences in step with the file actually
                // being played.
                editor.putString("SPECIFICFILENAMEFORLIVEWALLPAPERSERVICE",currentVideoName);
                editor.apply();
            }
        }



        /**
         * Rebuilds the media source from videoFile on every call, so playback restarts from the
         * beginning. In non-preview engines it also marks the changer active and schedules the
         * next change.
         */
        final void startPlayback() {
            paused = false;
            if (context == null) {
                context = VideoLiveWallpaperService.this;
            }
            if(preferences == null){
                preferences = context.getSharedPreferences(context.getString(R.string.pref_label) ,Context.MODE_PRIVATE);
            }
            SharedPreferences.Editor editor = preferences.edit();

            if(!isPreview()) {
                editor.putBoolean("AUTOLIVEWALLPAPERCHANGERACTIVE", true);
                editor.apply();
            }

            // File.length() is 0 for a file that does not exist, so a missing or empty file
            // triggers reselection. With auto-change on, the loader's current name is used; with
            // it off, the saved name.
            if (videoFile == null || videoFile.length()==0) {
                Boolean autoChange =  preferences.getBoolean("AUTOLIVECHANGERENABLED",true);
                updateVideoFile(!autoChange);
            }
            if (player != null) {
                // A hidden engine prepares the video without playing it; onVisibilityChanged flips
                // this later.
                player.setPlayWhenReady(isVisible());
                player.setRepeatMode(Player.REPEAT_MODE_ONE);
                player.setVolume(0f);
                player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                PlaybackParameters playbackParameters = new PlaybackParameters(1f);
                player.setPlaybackParameters(playbackParameters);

                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getString(R.string.app_name)));
                ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.fromFile(videoFile)));


                // The looping source and REPEAT_MODE_ONE both repeat the single file endlessly.
                player.setMediaSource(new LoopingMediaSource(videoSource)); player.prepare();

                if (playerListener != null) {
                    // Removing before adding keeps one registration across repeated calls. After
                    // onSurfaceDestroyed the listener is null, so none is attached until
                    // initialize creates a new one.
                    player.removeListener(playerListener);
                    player.addListener(playerListener);
                }
            }
            if(!isPreview()) {
                // The interval is stored in seconds. The default of 3600 gives 3,600,000 ms, so
                // the next change falls one hour after now.
                int wallpperChangeInterval = preferences.getInt("TIMETOCHANGEBACKGROUND", 3600) * 1000;
                editor.putString("LIVETOBECHANGEWALLDATENTIME", DateTime.now().plusMillis(wallpperChangeInterval).toString());
                editor.apply();
                if (preferences.getString("CONDITIONMODETOCHANGEWALL", "INTERVAL").equals("TIMEOFTHEDAY")) {
                    // In time-of-day mode the next change is also scheduled from the stored hour
                    // and minute (default 00:00), written through the same editor.
                    WallpaperTimeUtils.scheduleNextChange(editor, preferences.getInt("TIMEOFTHEDAYHOUR", 0), preferences.getInt("TIMEOFTHEDAYMINUTE", 0));
                }
                // The start time is kept so shouldWallpaperChange can fall back to it when the
                // next-change time reads as null.
                editor.putString("LASTTOBECHANGEWALLDATENTIME", DateTime.now().toString());
                editor.apply();
            }

            if (preferences.getBoolean("VIDEOCHANGED", false)) {
                // Clearing the flag stops onVisibilityChanged from reloading the same video again
                // on the next show.
                editor.putBoolean("VIDEOCHANGED", false);
                editor.apply();
            }

        }

        /**
         * False rewinds to the start and keeps the player prepared. True stops it and sets paused,
         * so the next show rebuilds the source. Either way, pending handler work, including the
         * 30-second stop, is cancelled.
         */
        private void pausePlayer(Boolean fullStop) {
            if (!fullStop) {
                if (player != null) {
                    player.setPlayWhenReady(false);
                    player.seekTo(0);
                }
            } else {
                paused = true;
                if (player != null) {
                    player.stop();
                }
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }

        /**
         * Reached from PauseRunnable 30 seconds after the wallpaper was hidden, unless a
         * visibility change cancelled it first.
         */
        final void onPauseTimeout() {
            pausePlayer(true);
        }






        /**
         * Compares now with the stored next-change time for the active mode: the interval key in
         * INTERVAL mode, the time-of-day key otherwise. Example: a stored 10:00 with the clock at
         * 10:05 returns true; the 1994 defaults always return true.
         */
        private boolean shouldWallpaperChange(){

            if (context == null) {
                context = VideoLiveWallpaperService.this;
            }
            if(preferences == null){
                preferences = context.getSharedPreferences(context.getString(R.string.pref_label) ,Context.MODE_PRIVATE);
            }

            DateTimeFormatter dtf = ISODateTimeFormat.dateTime();

            try{

                DateTime nextToBeChangeWallDTM;

                // Any mode value other than "INTERVAL" is treated as time of day.
                if((preferences.getString("CONDITIONMODETOCHANGEWALL","INTERVAL")).equals("INTERVAL")) {

                    nextToBeChangeWallDTM = dtf.parseDateTime(preferences.getString("LIVETOBECHANGEWALLDATENTIME","1994-12-31T18:20:55.445Z"));
                }
                else{

                    nextToBeChangeWallDTM = dtf.parseDateTime(preferences.getString("LIVETOBECAHNGEWALLTIMEOFTHEDAY","1994-12-31T00:00:00.000Z"));
                }
                return DateTime.now().isAfter(nextToBeChangeWallDTM);
            }
            catch (Exception e){

                if (context == null) {
                    context = VideoLiveWallpaperService.this;
                }
                if(preferences == null){
                    preferences = context.getSharedPreferences(context.getString(R.string.pref_label) ,Context.MODE_PRIVATE);
                }
                DebugLog.writeDebugLog(context,"\n\nError at shouldWallpaperChange() : "+e.getMessage());
                final String nullTimeString = "1994-12-31T00:00:00.000Z";
                final String nullDateTimeString = "1994-12-31T18:20:55.445Z";
                SharedPreferences.Editor editor = preferences.edit();
                // A null time-of-day value is rescheduled first. In time-of-day mode, the freshly
                // written value is then compared with now.
                if(preferences.getString("LIVETOBECAHNGEWALLTIMEOFTHEDAY",nullTimeString) == null){
                    WallpaperTimeUtils.scheduleNextChange(editor,preferences.getInt("TIMEOFTHEDAYHOUR",0), preferences.getInt("TIMEOFTHEDAYMINUTE",0));
                    if(!(preferences.getString("CONDITIONMODETOCHANGEWALL","INTERVAL").equals("INTERVAL"))) {
                        return DateTime.now().isAfter(dtf.parseDateTime(preferences.getString("LIVETOBECAHNGEWALLTIMEOFTHEDAY",nullTimeString)));
                    }
                }
                // A null interval value is replaced by the last start time and re-checked in
                // INTERVAL mode. If that is null too, the current time is stored and a change is
                // reported straight away.
                if(preferences.getString("LIVETOBECHANGEWALLDATENTIME",nullDateTimeString)==null){
                    if(preferences.getString("LASTTOBECHANGEWALLDATENTIME",nullDateTimeString)!=null){
                        editor.putString("LIVETOBECHANGEWALLDATENTIME",preferences.getString("LASTTOBECHANGEWALLDATENTIME",nullDateTimeString));
                        editor.apply();
                        if (preferences.getString("CONDITIONMODETOCHANGEWALL", "INTERVAL").equals("INTERVAL")) {
                            return DateTime.now().isAfter(dtf.parseDateTime(preferences.getString("LIVETOBECHANGEWALLDATENTIME", nullDateTimeString)));
                        }
                    }
                    else{
                        editor.putString("LIVETOBECHANGEWALLDATENTIME",DateTime.now().toString());
                        editor.apply();
                        if (preferences.getString("CONDITIONMODETOCHANGEWALL", "INTERVAL").equals("INTERVAL")) {
                            return true;
                        }
                    }

                }
                // Every path not handled above reports no change.
                return false;

            }


        }





        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);


            // initialize may already have built the player, so the check below only covers a
            // player that is still null.
            initialize();

            if(player == null) {
                if(context == null) context = VideoLiveWallpaperService.this;
                player = new SimpleExoPlayer.Builder(context).build();
            }
            // The player renders straight onto the wallpaper surface. It must be attached before
            // startPlayback prepares the source.
            player.setVideoSurface(holder.getSurface());

            startPlayback();
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            // The player is released and nulled, so the next onSurfaceCreated builds a fresh one.
            // The listener is detached first so no callback reads the nulled player.
            super.onSurfaceDestroyed(holder);
            if (player != null) {
                if (playerListener != null) {
                    player.removeListener(playerListener);
                    playerListener = null;
                }
                player.stop(); player.clearMediaItems();
                player.release();
                player = null;
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            if(!isPreview()) {
                if(context == null){
                    context = VideoLiveWallpaperService.this;
                }
                if(preferences == null){
                    preferences = context.getSharedPreferences(context.getString(R.string.pref_label) ,Context.MODE_PRIVATE);
                }
                SharedPreferences.Editor editor = preferences.edit();
                // Only the real wallpaper marks the changer inactive; a closing preview leaves the
                // flag alone.
                editor.putBoolean("AUTOLIVEWALLPAPERCHANGERACTIVE", false);
                editor.apply();
            }
            // Cleared here, so the next use of context in any method falls back to the service.
            context = null;
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            // Before initialize runs, the detector is null and touches are ignored.
            if (gestureDetector != null) {
                gestureDetector.onTouchEvent(event);
            }

        }


        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (context ==null) {
                context = VideoLiveWallpaperService.this;
            }
            if (preferences ==null) {
                preferences = context.getSharedPreferences(context.getString(R.string.pref_label), Context.MODE_PRIVATE);
            }
            // With auto-change off, the video is reloaded only when the wallpaper is shown after a
            // full stop, or after the VIDEOCHANGED flag was set. The saved file name is used.
            if (!preferences.getBoolean("AUTOLIVECHANGERENABLED",true)){
                if(visible && (paused || preferences.getBoolean("VIDEOCHANGED",false))) {

                    updateVideoFile(true);
                    startPlayback();
                }
            }
            else if (player != null && (!paused || !visible)) {
                // Change-on-unlock applies only in INTERVAL mode; time-of-day mode falls to the
                // else branch below.
                if (preferences != null && preferences.getBoolean("LIVECHANGEONPHONEUNLOCK",false) && (preferences.getString("CONDITIONMODETOCHANGEWALL","INTERVAL").equals("INTERVAL"))){
                    if(!visible) {
                        PowerManager pm = (PowerManager) VideoLiveWallpaperService.this.getSystemService(Context.POWER_SERVICE);

                        // On API 20+ isInteractive() is checked as well as the deprecated isScreenOn()
                        boolean isScreenOn = (Build.VERSION.SDK_INT < 20 || pm.isInteractive()) && pm.isScreenOn();

                        // The next video is picked while the screen is off, so it shows on unlock
                        if (!isScreenOn) {

                            VideoFileLoader.selectNextVideo(context,false);

                            updateVideoFile(false);

                            startPlayback();
                        }
                    }
                }
                else{
                    // Previews never advance. The real wallpaper switches when it becomes visible
                    // and the next-change time has passed.
                    if(!isPreview() && visible && shouldWallpaperChange()){
                        VideoFileLoader.selectNextVideo(context,false);

                        updateVideoFile(false);

                        startPlayback();
                    }
                }
            } else {
                if (!isPreview() && shouldWallpaperChange()) {
                    VideoFileLoader.selectNextVideo(context,false);
                    updateVideoFile(false);
                    startPlayback();
                } else if (visible) {
                    startPlayback();
                }
            }
            if (player != null) {
                // Applied after any restart above, so play and pause always end up matching
                // visibility.
                player.setPlayWhenReady(visible);
            }
            // Every visibility change cancels pending work. Hiding schedules a full stop after
            // 30,000 ms; preview engines never schedule it and keep a prepared, paused player.
            if (!isPreview() && handler != null) {
                handler.removeCallbacksAndMessages(null);
                if (!visible) {
                    handler.postDelayed(pauseRunnable, 30000);
                }
            }
        }
    }
}
