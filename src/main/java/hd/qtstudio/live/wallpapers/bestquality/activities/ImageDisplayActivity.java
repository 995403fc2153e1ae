/*
 * Shows a swipeable pager of wallpapers that opens at the tapped item, taking the list from
 * WallpaperHolder or from the intent, and keeps favourites in SharedPreferences. The chooser built
 * in downloadImage hands the choice to per-quality click listeners. These set quality, imageFile
 * and imageUrl here and then call back into setupLoadingDialog, saveBitmap or handleShareAction.
 * Interstitials are paced by the INTERSTITIALAD counter that updateInterstitialFlag and
 * incrementInterstitialCount advance. Every ad path is skipped once PROVERSIONPURCHASED is set or
 * the ad-free period is running. adTimerTask runs on handler only between onResume and onPause.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import hd.qtstudio.live.wallpapers.bestquality.R;
import hd.qtstudio.live.wallpapers.bestquality.adapter.WallpaperPagerAdapter;
import hd.qtstudio.live.wallpapers.bestquality.application.AdLoader;
import hd.qtstudio.live.wallpapers.bestquality.cache.WallpaperHolder;
import hd.qtstudio.live.wallpapers.bestquality.model.WallpaperItem;
import hd.qtstudio.live.wallpapers.bestquality.utils.ImageSaver;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Full-screen viewer of one wallpaper, swiping to its neighbours. Save, Set as and Share download
 * the Full HD or 4K image; the package-private parts named after this screen do the work.
 */
public class ImageDisplayActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    ArrayList<WallpaperItem> wallpapers;
    /**
     * This is an index into wallpapers, not into the grid; the grid position is currentIndex +
     * arrayOffset.
     */
    Integer currentIndex;
    /** Where the paged list starts in the grid's full list: 0 unless only the ARRAY slice came. */
    int arrayOffset;
    Set<String> favorites;
    FloatingActionMenu socialMenu;
    /**
     * isVisible follows onResume and onPause and gates dialogs and toasts. showInterstitial is
     * recomputed from the counter before each ad decision.
     */
    boolean isLoadingAd, isVisible, isDownloading, showInterstitial;
    String quality, imageUrl;
    File imageFile;
    /**
     * secondsSinceSave and secondsSinceAdReload are filled by computeAdTimings.
     */
    int attempts, downloadProgress, adPollCount = 1, secondsSinceSave, secondsSinceAdReload;
    ImageSaver imageDownloader;
    /**
     * selectionDialog is the quality chooser, and downloadDialog shows download progress.
     * loadingDialog is the "Loading video..." dialog, rebuilt each time buildOfferDialog runs.
     */
    Dialog selectionDialog, downloadDialog, loadingDialog;
    TextView fhdText, uhdText, downloadPercentage, categoryLabel, favoriteToggle;
    ProgressBar downloadProgressBar;
    RewardedVideoAd rewardedAd;
    InterstitialAd interstitialAd;
    SharedPreferences prefs;
    BillingProcessor purchaseManager;
    AdLoader adLoader;
    RelativeLayout adContainer;
    /**
     * Created in onCreate on the main thread. onPause clears every message on it, so anything
     * pending at pause is dropped.
     */
    Handler handler;
    Runnable adTimerTask;
    RequestQueue requestQueue;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_display);
        // Sets immersive sticky full screen. The same flags and decor view are given to
        // ImageDisplaySystemUiListener.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(flags);
        decorView.setOnSystemUiVisibilityChangeListener(new ImageDisplaySystemUiListener(this, decorView, flags));

        prefs = getSharedPreferences(getString(R.string.pref_label), MODE_PRIVATE);
        // The copy keeps later add and remove calls off the instance returned by getStringSet,
        // which Android says must not be modified.
        favorites = new HashSet<>(prefs.getStringSet("FAVORITES", new HashSet<String>()));
        handler = new Handler();
        requestQueue = Volley.newRequestQueue(this);
        // This activity is the billing handler, so purchase results arrive in onProductPurchased
        // and onBillingError.
        purchaseManager = new BillingProcessor(getApplicationContext(), "YOUR_LICENSE_KEY", "YOUR_MERCHANT_ID", this);

        // IMAGENUM is a position in the grid's full list; from position 50 on, ARRAY starts 40 items
        // before it
        int imageNum = getIntent().getIntExtra("IMAGENUM", 0);
        if (WallpaperHolder.hasWallpapers()) {
            // The held list is used as is and arrayOffset stays 0, so currentIndex equals
            // imageNum.
            wallpapers = new ArrayList<>(WallpaperHolder.takeWallpapers());
        } else {
            wallpapers = (ArrayList<WallpaperItem>) getIntent().getSerializableExtra("ARRAY");
            // For example, imageNum 75 gives offset 35 and currentIndex 40, while imageNum 30
            // gives offset 0 and index 30.
            arrayOffset = imageNum < 50 ? 0 : imageNum - 40;
        }
        currentIndex = imageNum - arrayOffset;

        socialMenu = findViewById(R.id.social_menu);
        categoryLabel = findViewById(R.id.category_label);
        favoriteToggle = findViewById(R.id.favorite_toggle);
        adContainer = findViewById(R.id.adViewContainer);
        findViewById(R.id.fab_save).setOnClickListener(new ImageDisplaySaveClickListener(this));
        findViewById(R.id.fab_set_as).setOnClickListener(new ImageDisplaySetAsClickListener(this));
        findViewById(R.id.fab_share).setOnClickListener(new ImageDisplayShareClickListener(this));
        favoriteToggle.setOnClickListener(new ImageDisplayFavoriteClickListener(this));
        categoryLabel.setOnClickListener(new ImageDisplayOpenCategoryListener(this));
        findViewById(R.id.remove_ads).setOnClickListener(new ImageDisplayRemoveAdsClickListener(this));

        ViewPager pager = findViewById(R.id.view_pager);
        pager.setAdapter(new WallpaperPagerAdapter(wallpapers, this));
        pager.setCurrentItem(currentIndex);
        pager.addOnPageChangeListener(new ImageDisplayPageListener(this));
        // The opening page is labelled and counted here; later pages go through
        // ImageDisplayPageListener.
        updateCategoryLabel(currentIndex);
        incrementViewCount(currentIndex);

        // Pro hides the remove-ads button. A running ad-free period sets up no ads, so adLoader,
        // adTimerTask and interstitialAd stay null for this activity, and every ad path checks for
        // that.
        if (prefs.getBoolean("PROVERSIONPURCHASED", false)) {
            findViewById(R.id.remove_ads).setVisibility(View.GONE);
        } else if (!isAdFreeTrialActive()) {
            adLoader = (AdLoader) getApplication();
            adTimerTask = new ImageAdRefreshRunnable(this);
            interstitialAd = new InterstitialAd(getApplicationContext());
            interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
            // This is the default listener; the share and back paths swap in their own before or
            // as they show the ad.
            interstitialAd.setAdListener(new ImageDisplayAdListener(this));
            loadInterstitialAd();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
        if (adLoader != null) {
            // The task is posted only when ads were set up, matching the null check in onPause.
            handler.post(adTimerTask);
        }
    }

    @Override
    protected void onPause() {
        isVisible = false;
        // This stops adTimerTask and any posted dialog runnables while the screen is hidden.
        handler.removeCallbacksAndMessages(null);
        if (adLoader != null) {
            adLoader.clearLayout(adContainer);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        purchaseManager.release();
        if (interstitialAd != null) {
            // Detaching the listener keeps ad callbacks from reaching a destroyed activity.
            interstitialAd.setAdListener(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing library consumes its own purchase-flow results; everything else goes to the
        // superclass.
        if (!purchaseManager.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Maybe an interstitial first (ImageDisplayExitAdListener goes on after it); the grid gets the
     * position in its full list back, or MainActivity is opened to exit when this is the task root.
     */
    @Override
    public void onBackPressed() {
        updateInterstitialFlag();
        // The null check comes first, so a pro or trial session, where interstitialAd is null,
        // goes straight to the exit path.
        if (interstitialAd != null && interstitialAd.isLoaded() && showInterstitial && !isAdFreeTrialActive() && !prefs.getBoolean("PROVERSIONPURCHASED", false)) {
            interstitialAd.show();
            // ImageDisplayExitAdListener continues the exit after the ad, so this method returns
            // without finishing.
            interstitialAd.setAdListener(new ImageDisplayExitAdListener(this));
            return;
        }
        if (isTaskRoot()) {
            startActivity(new Intent(getApplicationContext(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("EXIT", true));
        } else {
            // For example, currentIndex 40 with arrayOffset 35 returns 75, the position in the
            // grid's full list.
            setResult(RESULT_OK, new Intent().putExtra("ARRAYPOSITION", currentIndex + arrayOffset));
        }
        finish();
    }

    /** The Full HD / 4K chooser for SAVETOSDCARD, SETAS or SHAREIMAGE. */
    void downloadImage(String action) {
        // A fresh ImageSaver on each call binds the download callback to this action.
        imageDownloader = new ImageSaver(new ImageDownloadCallback(this, action));
        selectionDialog = new Dialog(this);
        selectionDialog.setContentView(R.layout.dialog_image_quality);
        fhdText = selectionDialog.findViewById(R.id.fhd_image_tx);
        uhdText = selectionDialog.findViewById(R.id.uhd_image_tx);
        fhdText.setOnClickListener(new FullHdOptionClickListener(this, action));
        uhdText.setOnClickListener(new UhdOptionClickListener(this, action));
        selectionDialog.setOnDismissListener(new FullHdLabelDismissListener(this));
        // Showing through a posted runnable means the chooser appears after this method returns,
        // and it is dropped if the activity pauses first.
        handler.post(new QualityDialogShowRunnable(this));
    }

    void setupLoadingDialog() {
        downloadDialog = new Dialog(this);
        downloadDialog.setContentView(R.layout.dialog_download_progress);
        downloadProgressBar = downloadDialog.findViewById(R.id.download_progress);
        downloadPercentage = downloadDialog.findViewById(R.id.download_percentage);
        downloadDialog.setOnDismissListener(new ImageDisplayDismissFlagListener(this));
        // The progress dialog is also shown through the handler, so it can only appear while the
        // activity has not paused.
        handler.post(new ImageDisplayCreateRunnable(this));
    }

    void dismissDialogs() {
        // This needs downloadImage to have created selectionDialog first.
        selectionDialog.dismiss();
    }

    /** Opens the system "Set as" chooser or the share sheet on the copy in cacheDir/images. */
    void handleShareAction(String action) {
        // The authority must match the FileProvider declared for the app. The file is the copy
        // written by the option and ad listeners.
        Uri uri = FileProvider.getUriForFile(this, "hd.qtstudio.live.wallpapers.bestquality.fileprovider",
                new File(new File(getCacheDir(), "images"), wallpapers.get(currentIndex).getId()));
        Intent intent = new Intent(action.equals("SETAS") ? Intent.ACTION_ATTACH_DATA : Intent.ACTION_SEND);
        // The read grant lets the chosen app open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (action.equals("SETAS")) {
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("mimeType", "image/*");
        } else {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        }
        startActivity(Intent.createChooser(intent, action.equals("SETAS") ? "Set as" : "Share"));
    }

    /** Writes imageFile; showResult is true for Save, false for the silent auto-save. */
    void saveBitmap(Bitmap bitmap, boolean showResult) {
        // imageFile must already be set by a quality click listener, because the bitmap is written
        // there.
        ImageSaver.save(imageFile, bitmap, new ImageSavedCallback(this, showResult), Bitmap.CompressFormat.JPEG, true);
    }

    boolean hasReadPermission() {
        // Returns whether WRITE_EXTERNAL_STORAGE is granted.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /** INTERSTITIALAD + 1, wrapped to 0 at 100; showInterstitial when adtoshow lists the new count. */
    void incrementInterstitialCount() {
        int count = prefs.getInt("INTERSTITIALAD", 0) + 1;
        // For example, a stored 99 becomes 100 and wraps to 0, and the flag then depends on
        // whether "0" is listed.
        if (count >= 100) {
            count = 0;
        }
        prefs.edit().putInt("INTERSTITIALAD", count).apply();
        showInterstitial = Arrays.asList(getResources().getStringArray(R.array.adtoshow)).contains(String.valueOf(count));
    }

    void updateInterstitialFlag() {
        // The current count is compared as a string against the adtoshow entries.
        showInterstitial = Arrays.asList(getResources().getStringArray(R.array.adtoshow)).contains(String.valueOf(prefs.getInt("INTERSTITIALAD", 0)));
        if (!showInterstitial) {
            // For example, with 3 not listed, the count becomes 4 and the flag becomes whether "4"
            // is listed. A listed count is left alone until an ad-close listener advances it.
            incrementInterstitialCount();
        }
    }

    void loadInterstitialAd() {
        // These guards keep a second load from starting while one is loaded or in flight.
        if (interstitialAd != null && !interstitialAd.isLoaded() && !interstitialAd.isLoading()) {
            interstitialAd.loadAd(((AdLoader) getApplication()).buildAdRequest());
        }
    }

    /** True while the rewarded ad-free time ends at least one whole minute from now. */
    boolean isAdFreeTrialActive() {
        DateTime end = ISODateTimeFormat.dateTime().parseDateTime(prefs.getString("TOBEENDEDDATENTIME", "1994-12-31T18:20:55.445+05:30"));
        // getStandardMinutes truncates, so 59 seconds left gives 0 and false; an end in the past
        // gives a negative value and false.
        return new Duration(DateTime.now(), end).getStandardMinutes() > 0;
    }

    void computeAdTimings() {
        try {
            DateTimeFormatter format = ISODateTimeFormat.dateTime();
            // The cast to int keeps only whole seconds. A parse failure only logs and leaves the
            // previous values in place.
            secondsSinceSave = (int) new Duration(format.parseDateTime(prefs.getString("SAVEDDATENTIME", "1994-12-31T18:20:55.445Z")), DateTime.now()).getStandardSeconds();
            secondsSinceAdReload = (int) new Duration(format.parseDateTime(prefs.getString("ADRELOADEDDATENTIME", "1994-12-31T18:20:55.445Z")), DateTime.now()).getStandardSeconds();
        } catch (Exception e) {
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        }
    }

    void loadRewardedAd() {
        if (rewardedAd == null) {
            // The instance is fetched and its listener attached only once; every call after that
            // only requests a new load.
            rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
            rewardedAd.setRewardedVideoAdListener(new ImageDisplayRewardListener(this));
        }
        rewardedAd.loadAd("YOUR_AD_UNIT_ID", ((AdLoader) getApplication()).buildAdRequest());
    }

    /** The ad-free offer again, after the rewarded video closed or failed to load. */
    void showTrialDialog() {
        if (isVisible) {
            // This is skipped while paused, so a reward callback after onPause shows nothing.
            handler.post(new ImageDisplayDialogShowTask(this, buildOfferDialog().setNegativeButton("Buy Pro", new ImageDisplayProVersionDialogListener(this))));
        }
    }

    /** The "remove ads" view: the ad-free offer, the pro version, or Settings (ad personalisation). */
    void onTrialClicked() {
        // Unlike showTrialDialog, this is not gated by isVisible and adds a Settings button.
        handler.post(new ImageDisplayShowDialogTask(this, buildOfferDialog().setNegativeButton("Buy Pro", new ProVersionDialogClickListener(this))
                .setNeutralButton("Settings", new ImageDisplaySettingsDialogListener(this))));
    }

    private AlertDialog.Builder buildOfferDialog() {
        // Each call replaces loadingDialog with a new, unshown dialog that the Watch Video path
        // can use.
        loadingDialog = new AlertDialog.Builder(this).setMessage("Loading video...").create();
        return new AlertDialog.Builder(this).setTitle("Remove Ads")
                .setMessage("Watch a short video to use the app without ads for 30 minutes, or buy the pro version.")
                .setPositiveButton("Watch Video", new InterstitialAdDialogListener(this));
    }

    void addFavorite(Integer position) {
        // The set ignores a duplicate add, so a repeated tap stores the same set.
        favorites.add(wallpapers.get(position).getId());
        storeFavorites(position);
    }

    void removeFavorite(Integer position) {
        favorites.remove(wallpapers.get(position).getId());
        storeFavorites(position);
    }

    private void storeFavorites(int position) {
        // A new set is stored each time instead of the field itself.
        prefs.edit().putStringSet("FAVORITES", new HashSet<>(favorites)).apply();
        updateCategoryLabel(position);
    }

    /** The page's category label and favourite state. */
    void updateCategoryLabel(int position) {
        categoryLabel.setText(wallpapers.get(position).getCatName());
        // The label reads the same favorites set that add and remove just changed.
        favoriteToggle.setText(favorites.contains(wallpapers.get(position).getId()) ? R.string.viewer_favourite_on : R.string.viewer_favourite_off);
    }

    void incrementViewCount(int position) {
        // The request receives position and this activity; the body and headers are passed as
        // null.
        requestQueue.add(new ImageNameRequest(this, Request.Method.POST, "https://primaryhost.example/scripts/update_view_count.php", null, null, position));
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // Any product id sets the flag. Ads already set up in this activity keep running, but
        // every later interstitial check reads the flag.
        prefs.edit().putBoolean("PROVERSIONPURCHASED", true).apply();
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        // 1 = the purchase was cancelled
        if (errorCode == 1 && isVisible) {
            new Handler(Looper.getMainLooper()).post(new ImageDisplayPurchaseToast(this));
        }
    }

    @Override
    public void onBillingInitialized() {
    }
}
