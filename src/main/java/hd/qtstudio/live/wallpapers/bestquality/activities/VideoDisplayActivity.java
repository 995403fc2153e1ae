/*
 * This activity drives the detail screen for one live wallpaper. onCreate reads IMAGEID, sets
 * immersive mode, wires up the buttons, prepares billing and ads, and starts a preview download
 * whose completion plays the clip in the surface view. The set button leads to
 * startFullVideoDownload, and checkWallpaperSetup either confirms the running changer or offers
 * the mode sheet that ends in openLiveWallpaperPicker. Ads are set up only when no ad-free trial
 * is running and the pro flag is unset, so interstitialAd, adLoader and retryRunnable may stay
 * null, and every user of them checks for that. Dialogs are shown through runnables posted to the
 * main looper, and isActive gates playback and several of them.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import hd.qtstudio.live.wallpapers.bestquality.R;
import hd.qtstudio.live.wallpapers.bestquality.VideoLiveWallpaperService;
import hd.qtstudio.live.wallpapers.bestquality.application.AdLoader;
import hd.qtstudio.live.wallpapers.bestquality.utils.DebugLog;

import org.apache.commons.io.FileUtils;
import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.format.ISODateTimeFormat;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * A live wallpaper (IMAGEID): plays its muted preview, downloads the full video into the folder
 * VideoLiveWallpaperService reads and hands it on to the service through the live wallpaper
 * picker; its favourite toggle keeps it in VIDEOFAVORITES. The parts (listeners, callbacks, tasks)
 * read the fields below.
 */
public class VideoDisplayActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler, OnDownloadListener {

    /**
     * This is the product id checked against billingProcessor in checkWallpaperSetup and
     * onBillingInitialized. Its purchase state is copied into PROVERSIONPURCHASED.
     */
    private static final String PRO_SKU = "hd.qtstudio.live.wallpapers.bestquality.proversion";

    /**
     * This id comes from the IMAGEID extra. It names the preview and full video URLs, the
     * favourites entry, the count request and the file the service is told to play.
     */
    String imageId;
    /**
     * Despite its name, this is a private app folder from getDir, not getCacheDir. Both
     * preview.mp4 and final.mp4 are saved here.
     */
    File cacheDir;
    /**
     * downloadId belongs to the full video and previewDownloadId to the preview, and onDestroy
     * cancels both. A fullRetryCount of 3 or more stops automatic restarts.
     */
    int downloadId, previewDownloadId, fullRetryCount;
    AlertDialog loadingDialog, adFreeTrialDialog;
    ProgressBar downloadProgressBar;
    TextView downloadPercentageText, favoriteToggle;
    Set<String> favorites;
    /**
     * isActive is true only between onResume and onPause. The counter methods recompute
     * showInterstitial from INTERSTITIALAD.
     */
    boolean downloadDialogShowing, showInterstitial, isActive;
    SimpleExoPlayer player;
    /**
     * This speed is applied each time the preview is prepared; 1.0 means normal speed.
     */
    float playbackSpeed = 1.0f;
    SharedPreferences preferences;
    InterstitialAd interstitialAd;
    RewardedVideoAd rewardedVideoAd;
    AdLoader adLoader;
    RelativeLayout adContainer;
    Handler handler;
    Runnable retryRunnable;
    /**
     * pollCount is reset to 1 on each resume before retryRunnable is posted. updateAdTimestamps
     * fills the two age fields.
     */
    int pollCount = 1, savedAgeSeconds, adReloadAgeSeconds;
    BillingProcessor billingProcessor;
    /**
     * sendDownloadCount creates this queue on first use and reuses it after that.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_display);
        imageId = getIntent().getStringExtra("IMAGEID");
        // This must come first, because favorites, the ad checks and later the picker all read
        // these preferences.
        preferences = getSharedPreferences(getString(R.string.pref_label), MODE_PRIVATE);
        // The service's folder ("app_files"), where VideoFileLoader lists the kept videos.
        cacheDir = new ContextWrapper(this).getDir(getFilesDir().getName(), MODE_PRIVATE);
        // The no-argument Handler binds to the main thread's looper, since onCreate runs there.
        // onPause clears everything posted to it.
        handler = new Handler();

        View decorView = getWindow().getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(flags);
        // The listener gets the same mask so that it can put it back.
        decorView.setOnSystemUiVisibilityChangeListener(new VideoDisplaySystemUiListener(this, decorView, flags));

        View setButton = findViewById(R.id.set_wallpaper_button);
        setButton.setOnClickListener(new VideoSetWallpaperClickListener(this));
        setButton.setOnLongClickListener(new VideoLongClickListener(this));
        findViewById(R.id.remove_ads_view).setOnClickListener(new VideoRemoveAdsClickListener(this));
        // The set is copied because the one returned by getStringSet must not be changed.
        // addFavorite and removeFavorite edit this copy, and storeFavorites writes it back.
        favorites = new HashSet<>(preferences.getStringSet("VIDEOFAVORITES", new HashSet<String>()));
        favoriteToggle = findViewById(R.id.favorite_toggle);
        favoriteToggle.setOnClickListener(new VideoFavoriteClickListener(this));
        // This call needs both favorites and favoriteToggle, so it comes after both are assigned.
        updateFavoriteToggle();
        adContainer = (RelativeLayout) findViewById(R.id.adViewContainer);

        View progressView = getLayoutInflater().inflate(R.layout.dialog_video_download, null);
        downloadProgressBar = (ProgressBar) progressView.findViewById(R.id.download_progress_bar);
        downloadPercentageText = (TextView) progressView.findViewById(R.id.download_percentage_text);
        // The progress bar and percentage text live in the view inside loadingDialog, so writing
        // to these fields updates what the dialog shows.
        loadingDialog = new AlertDialog.Builder(this).setView(progressView).create();
        loadingDialog.setOnDismissListener(new VideoDialogDismissListener(this));
        buildAdFreeTrialDialog();

        billingProcessor = new BillingProcessor(getApplicationContext(), "YOUR_LICENSE_KEY", "YOUR_MERCHANT_ID", this);
        // The result of initialization comes back through onBillingInitialized or onBillingError
        // on this activity.
        billingProcessor.initialize();
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(new VideoDisplayRewardedAdListener(this));
        // Ads are set up only from the state at creation. A trial or purchase that starts later
        // does not remove the ad objects, but onBackPressed checks both conditions again.
        if (!isAdFreeTrialRunning() && !preferences.getBoolean("PROVERSIONPURCHASED", false)) {
            // The Application must be an AdLoader, or this cast throws.
            adLoader = (AdLoader) getApplication();
            retryRunnable = new VideoAdTimerTask(this);
            interstitialAd = new InterstitialAd(getApplicationContext());
            interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
            interstitialAd.setAdListener(new VideoAdListener(this));
            // This starts the first interstitial load. Later calls are skipped while a load is
            // still running.
            loadInterstitialAd();
        }

        // The preview's name holds "preview", so VideoFileLoader never lists it as a kept video.
        PRDownloader.initialize(getApplicationContext());
        // This activity is the OnDownloadListener, so completion arrives in onDownloadComplete and
        // failure in onError.
        previewDownloadId = PRDownloader.download("https://wallpapers.example/livewallpapers/preview/" + imageId + ".mp4", cacheDir.getPath(), "preview.mp4").build().start(this);
    }

    /**
     * The preview is downloaded: it plays muted and looping on the screen's surface.
     */
    @Override
    public void onDownloadComplete() {
        findViewById(R.id.preview_progress).setVisibility(View.GONE);
        // The player is built only once. A later call reuses it and only replaces its media
        // source.
        if (player == null) {
            player = new SimpleExoPlayer.Builder(this).build();
            player.addListener(new VideoPlayerEventListener(this));
            player.setVideoSurfaceView((SurfaceView) findViewById(R.id.video_surface));
        }
        // The preview is muted, loops on its single item without end, and plays at playbackSpeed.
        player.setVolume(0f);
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        player.setPlaybackParameters(new PlaybackParameters(playbackSpeed));
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getString(R.string.app_name)));
        player.setMediaSource(new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.fromFile(new File(cacheDir, "preview.mp4")))));
        player.prepare();
        // Playback starts only while the screen is in front. If the preview finishes loading while
        // the activity is paused, onResume starts it.
        player.setPlayWhenReady(isActive);
    }

    @Override
    public void onError(com.downloader.Error error) {
        // The spinner is hidden and the failure is logged, but the preview is not retried here.
        findViewById(R.id.preview_progress).setVisibility(View.GONE);
        DebugLog.writeDebugLog(getApplicationContext(), "Error Loading Preview Live Wallpaper (" + imageId + ") : ServerError: " + error.isServerError());
    }

    /**
     * Downloads the full video as final.mp4 (FinalVideoCallback keeps it as imageId.mp4). Every
     * error restarts it through FinalVideoCallback; from the third failure on, the user is asked.
     */
    void startFullVideoDownload() {
        // Trace: a count of 0, 1 or 2 starts a download. At 3 the method returns early, and only
        // the Retry button, which sets the count back to 0, can start another.
        if (fullRetryCount >= 3) {
            // Ends like a cancelled download: the progress dialog closes and the preview resumes.
            new VideoDisplayCancelListener(this).onCancel();
            AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("Download Failed!")
                    .setMessage("The Live Wallpaper could not be downloaded. Please check your connection and try again.")
                    .setPositiveButton("Retry", new VideoDownloadRetryDialogListener(this))
                    .setNegativeButton("Close", new VideoDialogCloseListener(this));
            new Handler(Looper.getMainLooper()).post(new VideoDisplayDialogShowWithLogTask(this, builder));
            return;
        }
        // The new id replaces downloadId, which the status check, resumeFullDownload and the
        // cancel in onDestroy all use.
        downloadId = PRDownloader.download("https://wallpapers.example/livewallpapers/videos/" + imageId + ".mp4", cacheDir.getPath(), "final.mp4").build()
                .setOnStartOrResumeListener(new VideoDisplayResumeListener(this))
                .setOnPauseListener(new VideoDisplayPauseListener(this))
                .setOnCancelListener(new VideoDisplayCancelListener(this))
                .setOnProgressListener(new VideoDownloadProgressListener(this))
                .start(new FinalVideoCallback(this));
        // The progress dialog is posted after the download has been queued.
        new Handler(Looper.getMainLooper()).post(new VideoDialogShowRunnable(this));
    }

    void resumeFullDownload() {
        // This continues the paused download under its existing id. fullRetryCount and the server
        // download count are left alone.
        PRDownloader.resume(downloadId);
        new Handler(Looper.getMainLooper()).post(new VideoDialogShowRunnable(this));
    }

    void addFavorite() {
        favorites.add(imageId);
        storeFavorites();
    }

    void removeFavorite() {
        favorites.remove(imageId);
        storeFavorites();
    }

    private void storeFavorites() {
        // A fresh copy is stored, so later edits to favorites do not touch the set handed to the
        // editor. apply writes to disk asynchronously.
        preferences.edit().putStringSet("VIDEOFAVORITES", new HashSet<>(favorites)).apply();
        updateFavoriteToggle();
    }

    private void updateFavoriteToggle() {
        favoriteToggle.setText(favorites.contains(imageId) ? R.string.viewer_favourite_on : R.string.viewer_favourite_off);
    }

    void sendDownloadCount(String name) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(new VideoDownloadCountRequest(name));
    }

    void copyFile(File source, File target) {
        try {
            // Any exception is only logged, so callers cannot tell whether the copy happened.
            FileUtils.copyFile(source, target);
        } catch (Exception e) {
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        }
    }

    /**
     * This app's wallpaper already running with the changer: "All Done". Otherwise the mode sheet.
     */
    void checkWallpaperSetup() {
        WallpaperInfo info = WallpaperManager.getInstance(this).getWallpaperInfo();
        // getWallpaperInfo is null while a static wallpaper is set. If any of the three checks
        // fails, the mode sheet is offered instead, and that path posts it whatever isActive is.
        if (info == null || !info.getPackageName().equals(getPackageName()) || !preferences.getBoolean("AUTOLIVEWALLPAPERCHANGERACTIVE", false)) {
            showWallpaperModeChooser();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setCancelable(true).setTitle("All Done")
                .setMessage("Live Wallpaper Has Been Changed Successfully. No need to Set Again if everything is running correctly.")
                .setNegativeButton("Set Again", new VideoSetAgainDialogListener(this))
                .setPositiveButton("Settings", new VideoSettingsDialogListener(this));
        // This check asks the billing library directly rather than reading the PROVERSIONPURCHASED
        // preference.
        if (!billingProcessor.isPurchased(PRO_SKU)) {
            builder.setNeutralButton("Pro Version", new VideoDisplayPurchaseListener(this));
        } else {
            builder.setNeutralButton("Close", new VideoDialogCloseListener(this));
        }
        // While the screen is in the background, the All Done dialog is simply not shown.
        if (isActive) {
            new Handler(Looper.getMainLooper()).post(new VideoDisplayDialogShowTask(this, builder));
        }
    }

    void proceedAfterAdClosed() {
        // After an ad, the flow continues with the same setup check that runs when no ad is shown.
        checkWallpaperSetup();
    }

    void showWallpaperModeChooser() {
        BottomSheetDialog sheet = new BottomSheetDialog(this);
        sheet.setContentView(R.layout.sheet_video_wallpaper_mode);
        // Both option listeners receive the sheet itself.
        sheet.findViewById(R.id.auto_change_option).setOnClickListener(new VideoDisplayEnableAutoChangeListener(this, sheet));
        sheet.findViewById(R.id.only_this_video_option).setOnClickListener(new VideoDisplayDisableAutoChangeListener(this, sheet));
        new Handler(Looper.getMainLooper()).post(new VideoDisplayAutoChangeTask(this, sheet));
    }

    /**
     * Writes what VideoLiveWallpaperService reads to play this video, then opens the picker on it.
     */
    void openLiveWallpaperPicker() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("STARTLIVEWALLPAPERCHANGERWITHSPECIFICFILENAME", true);
        editor.putString("SPECIFICFILENAMEFORLIVEWALLPAPERSERVICE", imageId);
        editor.putBoolean("VIDEOCHANGED", true);
        // The values are written before the picker opens. apply updates the in-memory preferences
        // at once and the disk later.
        editor.apply();
        try {
            // The first choice is the picker opened straight on VideoLiveWallpaperService.
            startActivity(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                    .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, VideoLiveWallpaperService.class)));
        } catch (Exception e) {
            try {
                // If that intent fails, the fallback is the general list of live wallpapers.
                startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
            } catch (Exception ex) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("No Support!")
                        .setMessage("Your Mobile Device does not support any Live Wallpaper Picker. To Set Live Wallpaper go to Home Screen, Tap and Hold on Home Screen -> Choose Wallpapers -> Choose Live Wallpaper section -> click on Live Wallpaper Changer and click on set button")
                        .setNeutralButton("Close", new VideoDialogCloseListener(this));
                // The dialog with manual steps is shown only while the screen is in front.
                if (isActive) {
                    new Handler(Looper.getMainLooper()).post(new VideoNoPickerDialogShowRunnable(this, builder));
                }
            }
        }
    }

    /**
     * The offer: a rewarded video for 30 minutes without ads, or the pro version.
     */
    void showAdFreeTrialDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("Remove Ads")
                .setMessage("Watch a short video to use the app without ads for 30 minutes, or buy the Pro Version to remove them for ever.")
                .setPositiveButton("Watch Video", new VideoAdDialogClickListener(this))
                .setNegativeButton("Buy Pro", new VideoDisplayBuyClickListener(this));
        new Handler(Looper.getMainLooper()).post(new VideoRemoveAdsDialogShowTask(this, builder));
    }

    /**
     * The dialog shown while the rewarded video loads.
     */
    void buildAdFreeTrialDialog() {
        adFreeTrialDialog = new AlertDialog.Builder(this).setTitle("Loading Video Ad").setMessage("Please wait…")
                .setNegativeButton("Back", new VideoDisplayDismissListener(this)).create();
    }

    void loadRewardedAd() {
        // This uses the same request builder as the interstitial. Results go to the
        // VideoDisplayRewardedAdListener set in onCreate.
        rewardedVideoAd.loadAd("YOUR_AD_UNIT_ID", ((AdLoader) getApplication()).buildAdRequest());
    }

    void loadInterstitialAd() {
        // The load is skipped when ads were not set up or a load is already running, so repeated
        // calls never stack loads.
        if (interstitialAd != null && !interstitialAd.isLoading()) {
            interstitialAd.loadAd(((AdLoader) getApplication()).buildAdRequest());
        }
    }

    /**
     * As AutoWallpaperChangerActivity.checkAdCounter: a count not listed in adtoshow is advanced.
     */
    void checkShowInterstitial() {
        // A count found in the list is not advanced here, so repeated calls keep showInterstitial
        // true until something else changes INTERSTITIALAD.
        showInterstitial = isAdCountListed(preferences.getInt("INTERSTITIALAD", 0));
        if (!showInterstitial) {
            incrementInterstitialCounter();
        }
    }

    /**
     * INTERSTITIALAD + 1, back to 0 at 100; showInterstitial when adtoshow lists the new count.
     */
    void incrementInterstitialCounter() {
        int count = preferences.getInt("INTERSTITIALAD", 0) + 1;
        // For example, a stored 99 becomes 100 and wraps to 0. A stored 4 becomes 5, and
        // showInterstitial is then true only if adtoshow holds "5".
        if (count >= 100) {
            count = 0;
        }
        preferences.edit().putInt("INTERSTITIALAD", count).apply();
        showInterstitial = isAdCountListed(count);
    }

    private boolean isAdCountListed(int count) {
        // Counts are compared as strings against the resource array, so its entries must be plain
        // decimal numbers.
        return Arrays.asList(getResources().getStringArray(R.array.adtoshow)).contains(String.valueOf(count));
    }

    /**
     * True while TOBEENDEDDATENTIME is at least one whole minute ahead.
     */
    boolean isAdFreeTrialRunning() {
        DateTime end = ISODateTimeFormat.dateTime().parseDateTime(preferences.getString("TOBEENDEDDATENTIME", "1994-12-31T18:20:55.445+05:30"));
        // getStandardMinutes cuts off the remainder. An end 90 seconds ahead gives 1, so the trial
        // is running; 59 seconds ahead gives 0, and a past end gives a negative value. With no key
        // stored, the fallback time is in the past, so the result is false.
        return new Duration(DateTime.now(), end).getStandardMinutes() > 0;
    }

    void updateAdTimestamps() {
        try {
            // If the first parse throws, neither field changes. If only the second one throws,
            // savedAgeSeconds has already been updated.
            savedAgeSeconds = secondsSince("SAVEDDATENTIME");
            adReloadAgeSeconds = secondsSince("ADRELOADEDDATENTIME");
        } catch (Exception e) {
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        }
    }

    private int secondsSince(String key) {
        DateTime time = ISODateTimeFormat.dateTime().parseDateTime(preferences.getString(key, "1994-12-31T18:20:55.445Z"));
        // For example, a time stored 150 seconds ago yields 150. A missing key gives the age of
        // the fallback time in the past, and the long is narrowed to an int.
        return (int) new Duration(time, DateTime.now()).getStandardSeconds();
    }

    void closeActivity() {
        finish();
    }

    @Override
    public void onBackPressed() {
        checkShowInterstitial();
        // All five conditions must hold. The trial and the pro flag are checked here because
        // either can change after onCreate.
        if (interstitialAd != null && interstitialAd.isLoaded() && showInterstitial && !isAdFreeTrialRunning() && !preferences.getBoolean("PROVERSIONPURCHASED", false)) {
            // This replaces VideoAdListener, so closing this ad goes through
            // VideoAdClosedListener. The return keeps the activity open for now.
            interstitialAd.setAdListener(new VideoAdClosedListener(this));
            interstitialAd.show();
            return;
        }
        // If this is the last activity in its task, MainActivity is started with CLEAR_TOP and the
        // EXIT extra before this activity finishes.
        if (isTaskRoot()) {
            startActivity(new Intent(getApplicationContext(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("EXIT", true));
        }
        closeActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        if (player != null) {
            player.setPlayWhenReady(true);
        }
        if (retryRunnable != null) {
            // The count restarts at 1 and the timer task is posted again, because onPause removed
            // it from the handler.
            pollCount = 1;
            handler.post(retryRunnable);
        }
    }

    @Override
    protected void onPause() {
        isActive = false;
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        // Ad views are cleared only when ads were set up.
        if (adLoader != null) {
            adLoader.clearLayout(adContainer);
        }
        // This removes every pending post on handler, including retryRunnable. Runnables posted
        // through separate main-looper handlers are not affected.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    /**
     * Releases the player and the downloads (a cancelled download's partial file is deleted).
     */
    @Override
    protected void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        PRDownloader.cancel(previewDownloadId);
        PRDownloader.cancel(downloadId);
        if (interstitialAd != null) {
            // The listener is detached so that no ad callback reaches the destroyed activity.
            interstitialAd.setAdListener(null);
        }
        if (billingProcessor != null) {
            billingProcessor.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing library gets the first look at each result. Only results it does not handle,
        // or all results before billingProcessor exists, reach super.
        if (billingProcessor == null || !billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBillingInitialized() {
        // The flag is overwritten with the library's answer, true or false, which the next
        // onCreate and every back press read.
        preferences.edit().putBoolean("PROVERSIONPURCHASED", billingProcessor.isPurchased(PRO_SKU)).apply();
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // The flag is set to true for any productId, not only PRO_SKU.
        preferences.edit().putBoolean("PROVERSIONPURCHASED", true).apply();
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    /**
     * Code 1 (the purchase was not completed) shows a toast while the screen is in front.
     */
    @Override
    public void onBillingError(int errorCode, Throwable error) {
        if (errorCode == 1 && isActive) {
            new Handler(Looper.getMainLooper()).post(new VideoDisplayPurchaseFailedToast(this));
        }
    }
}
