/*
 * Builds the main screen and drives everything around it. onCreate applies the stored theme, wires
 * each drawer entry to a small listener class that calls back into this activity's package-private
 * fields and methods, and starts billing, consent, the more-apps request and a delayed version
 * check. The three-tab pager is set up only when a network is present. Ads exist only when the
 * ad-free time has run out and no pro purchase is recorded. isActive gates the dialogs and toasts
 * the helper classes post, and prefs holds the timestamps and flags shared with them.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.app.ProgressDialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.material.tabs.TabLayout;

import hd.qtstudio.live.wallpapers.bestquality.R;
import hd.qtstudio.live.wallpapers.bestquality.activities.settings.SettingsActivity;
import hd.qtstudio.live.wallpapers.bestquality.adapter.WallpaperAdapter;
import hd.qtstudio.live.wallpapers.bestquality.application.AdLoader;
import hd.qtstudio.live.wallpapers.bestquality.fragments.CategoriesFragment;
import hd.qtstudio.live.wallpapers.bestquality.fragments.GalleryFragment;
import hd.qtstudio.live.wallpapers.bestquality.fragments.LiveGalleryFragment;
import hd.qtstudio.live.wallpapers.bestquality.hacky.HackyDrawerLayout;
import hd.qtstudio.live.wallpapers.bestquality.jobService.Eng_Notification_Receiver;
import hd.qtstudio.live.wallpapers.bestquality.model.Wallpaper;
import hd.qtstudio.live.wallpapers.bestquality.utils.RequestCodes;
import hd.qtstudio.live.wallpapers.bestquality.utils.ThemePreferences;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.format.ISODateTimeFormat;

/**
 * The main screen: the three tabs, the drawer, the banner and the ad-free offers, the pro purchase,
 * the rating dialog, more apps and the update check. Its parts are the Main* classes beside it.
 */
public class MainActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    /**
     * Billing product id; updatePurchaseStatus stores whether it is owned under
     * PROVERSIONPURCHASED, which is the flag the ad checks read.
     */
    static final String PRO_ID = "hd.qtstudio.live.wallpapers.bestquality.proversion";

    /**
     * Set in onResume and cleared in onPause and onDestroy; helpers posted to the UI read it to
     * skip dialogs and toasts on a hidden screen.
     */
    boolean isActive = false;
    SharedPreferences prefs;
    int latestVersionCode = 0;
    String status = "";
    String changelog = "";
    String consentLogTag = "CONSENTFORM";
    ConsentForm consentForm;
    HackyDrawerLayout drawerLayout;
    ViewPager viewPager;
    RatingDialog ratingDialog;
    View rateAppOption;
    ProgressDialog trialDialog;
    RewardedVideoAd rewardedVideoAd;
    InterstitialAd interstitialAd;
    BillingProcessor billingHelper;
    AdLoader adLoader;
    RelativeLayout adContainer;
    /**
     * Created in onCreate; onPause and onDestroy drop everything queued on it.
     */
    Handler mainHandler;
    Runnable adRunnable;
    int pollCount = 1;
    /**
     * Both are written by updateTimestamps and keep their earlier values when parsing a stored
     * time fails.
     */
    int secondsSinceSave = 0;
    int secondsSinceAdReload = 0;
    List<Wallpaper> moreApps = new ArrayList<>();
    RecyclerView moreAppsRecycler;
    WallpaperAdapter moreAppsAdapter;
    StringRequest feedbackRequest;
    Object requestTag = "MainActivity";
    RequestQueue requestQueue;
    int messageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme comes before setContentView so the layout inflates with the stored theme; any
        // exception while resolving or applying it falls back to DarkGreyTheme.
        try {
            setTheme(getResources().getIdentifier(new ThemePreferences(this).getTheme(), "style", getPackageName()));
        } catch (Exception e) {
            setTheme(R.style.DarkGreyTheme);
        }
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = (HackyDrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.main_drawer_open, R.string.main_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // syncState makes the toolbar's drawer icon match the drawer's current open or closed
        // state.
        toggle.syncState();
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        adContainer = (RelativeLayout) findViewById(R.id.adViewContainer);
        moreAppsRecycler = (RecyclerView) findViewById(R.id.more_apps_recycler);
        rateAppOption = findViewById(R.id.nav_rate);
        findViewById(R.id.nav_close).setOnClickListener(new MainCloseDrawerClickListener(this));
        findViewById(R.id.nav_remove_ads).setOnClickListener(new MainRemoveAdsClickListener(this));
        findViewById(R.id.nav_favorites).setOnClickListener(new MainActivityFavoritesClickListener(this));
        findViewById(R.id.nav_auto_changer).setOnClickListener(new MainAutoWallpaperClickListener(this));
        findViewById(R.id.nav_changer_settings).setOnClickListener(new MainLiveWallpaperSettingsClickListener(this));
        findViewById(R.id.nav_settings).setOnClickListener(new MainSettingsClickListener(this));
        findViewById(R.id.nav_feedback).setOnClickListener(new MainFeedbackClickListener(this));
        rateAppOption.setOnClickListener(v -> runOnUiThread(new MainRatingDialogShowTask(this)));
        findViewById(R.id.nav_pro).setOnClickListener(new MainProVersionClickListener(this));
        findViewById(R.id.nav_sponsor).setOnClickListener(new MainInterstitialClickListener(this));
        findViewById(R.id.nav_clear_data).setOnClickListener(new ClearDataClickListener(this));

        prefs = getSharedPreferences(getString(R.string.pref_label), MODE_PRIVATE);
        // The rate entry shows unless SHOWRATINGDIALOG has been stored as false.
        rateAppOption.setVisibility(prefs.getBoolean("SHOWRATINGDIALOG", true) ? View.VISIBLE : View.GONE);
        prefs.edit().putString("APP_OPEN_DATENTIME", DateTime.now().toString()).apply();
        scheduleNotificationJob();
        mainHandler = new Handler();
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        // Built with the application context; purchase results arrive in the IBillingHandler
        // methods below, and onActivityResult forwards activity results to it so the purchase flow
        // can finish.
        billingHelper = new BillingProcessor(getApplicationContext(), "YOUR_LICENSE_KEY", "YOUR_MERCHANT_ID", this);
        billingHelper.initialize();
        // The consent answer comes back later in ConsentUpdateListener, not as a result of this
        // call.
        ConsentInformation.getInstance(this).requestConsentInfoUpdate(new String[]{"YOUR_PUBLISHER_ID"}, new ConsentUpdateListener(this));
        // as on the category grid: below 4 stars the feedback form opens
        ratingDialog = new RatingDialog.Builder(this).threshold(4)
                .onRatingChanged(new MainActivityRatingDialogListener(this))
                .onRatingBarFormSumbit(new MainFeedbackCallback(this)).build();
        trialDialog = new ProgressDialog(this);
        trialDialog.setMessage("Loading Video...");

        // Sent whether or not a network is present; a failure goes to MainNoopErrorListener.
        JsonArrayRequest moreAppsRequest = new JsonArrayRequest("https://primaryhost.example/scripts/get_more_apps.php",
                new MainMoreAppsListener(this), new MainNoopErrorListener(this));
        moreAppsRequest.setTag(requestTag);
        requestQueue.add(moreAppsRequest);
        // Runs MainVersionCheckTask after 3000 ms on a separate Handler, so the clearing of
        // mainHandler in onPause does not cancel it; the task itself skips the check if the
        // activity is no longer active.
        new Handler().postDelayed(new MainVersionCheckTask(this), 3000);

        // Ad objects exist only when no ad-free time remains and no purchase is recorded;
        // otherwise adLoader and interstitialAd stay null, which loadInterstitialAd, onPause and
        // onDestroy check for.
        if (trialMinutesLeft() <= 0 && !prefs.getBoolean("PROVERSIONPURCHASED", false)) {
            adLoader = (AdLoader) getApplication();
            interstitialAd = new InterstitialAd(getApplicationContext());
            interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
            loadInterstitialAd();
        }

        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // A null active network means no connection: the pager is not set up here, and the
        // handlers of the non-cancelable dialog's Continue and Settings buttons decide what
        // follows.
        if (cm != null && cm.getActiveNetworkInfo() != null) {
            setupViewPager();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("No Internet Connection!");
            builder.setMessage("Wallpapers cannot be loaded without an Internet Connection. Saved ones can still be seen.");
            builder.setCancelable(false);
            builder.setPositiveButton("Continue", new MainActivityDialogClickListener(this));
            builder.setNegativeButton("Settings", new MainActivitySettingsDialogListener(this));
            runOnUiThread(new MainDialogShowRunnable(this, builder));
        }
    }

    /** The notification job runs two weeks after the last opening (each opening moves it on). */
    private void scheduleNotificationJob() {
        // Example: 14 * 24 * 3600 * 1000 gives 1,209,600,000 ms. A job with the same id replaces
        // the pending one, which is how each opening pushes it back. Below API 21 no job is
        // scheduled.
        if (Build.VERSION.SDK_INT >= 21) {
            ((JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE)).schedule(new JobInfo.Builder(RequestCodes.NOTIFICATION_REQUEST_CODE,
                    new ComponentName(this, Eng_Notification_Receiver.class)).setPersisted(true)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).setMinimumLatency(14L * 24 * 3600 * 1000).build());
        }
    }

    /**
     * Page 0 is CategoriesFragment, 1 is LiveGalleryFragment, and any other position is
     * GalleryFragment; getCount caps the pages at three. Titles come from R.array.main_tabs by the
     * same index, so that array needs at least three entries.
     */
    void setupViewPager() {
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new CategoriesFragment() : position == 1 ? new LiveGalleryFragment() : new GalleryFragment();
            }

            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getResources().getStringArray(R.array.main_tabs)[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
        // Posted so MainActivityShowTabTask runs on a later pass of the UI loop, after this setup
        // has returned.
        viewPager.post(new MainActivityShowTabTask(this));
    }

    /** Whole minutes of ad-free time left (TOBEENDEDDATENTIME); the trial is active above 0. */
    long trialMinutesLeft() {
        // Duration from now to the stored end time: an end 45 min 30 s ahead gives 45, and an end
        // already passed gives a negative count. Without the key, the fallback is a moment in the
        // past, so the trial reads as over. A malformed stored string makes parseDateTime throw to
        // the caller.
        return new Duration(DateTime.now(), ISODateTimeFormat.dateTime().parseDateTime(
                prefs.getString("TOBEENDEDDATENTIME", "1994-12-31T18:20:55.445+05:30"))).getStandardMinutes();
    }

    /**
     * A new builder is made on each call, but while the activity is not active nothing is shown.
     * Close has no listener, so it only dismisses the dialog.
     */
    void showAdFreeTrialDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Remove Ads");
        builder.setMessage("Watch a short video to use the App without ads for 30 minutes, or get the Pro Version to remove ads for good.");
        builder.setPositiveButton("Watch Video", new MainWatchVideoDialogListener(this));
        builder.setNeutralButton("Pro Version", new ProVersionDialogListener(this));
        builder.setNegativeButton("Close", null);
        if (isActive) {
            runOnUiThread(new MainDialogShowRunnable(this, builder));
        }
    }

    /**
     * The rewarded ad instance and its MainActivityRewardListener are set up once and reused;
     * every call asks for a fresh load with the request built by the application's AdLoader.
     */
    void loadRewardedAd() {
        if (rewardedVideoAd == null) {
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
            rewardedVideoAd.setRewardedVideoAdListener(new MainActivityRewardListener(this));
        }
        rewardedVideoAd.loadAd("YOUR_AD_UNIT_ID", ((AdLoader) getApplication()).buildAdRequest());
    }

    /**
     * Does nothing when ads are off (null interstitial) or a load is already running, so repeated
     * calls don't queue extra requests.
     */
    void loadInterstitialAd() {
        if (interstitialAd != null && !interstitialAd.isLoading()) {
            interstitialAd.loadAd(((AdLoader) getApplication()).buildAdRequest());
        }
    }

    /**
     * The installed versionCode is handed to MainActivityVersionCheckListener along with the
     * request. A failed package lookup throws to the caller, which MainVersionCheckTask catches.
     * Caching is off, so every check asks the server.
     */
    void checkAppVersion() throws Exception {
        MainStringRequest versionRequest = new MainStringRequest(this, Request.Method.GET, "https://primaryhost.example/scripts/get_app_version.php",
                new MainActivityVersionCheckListener(this, getPackageManager().getPackageInfo(getPackageName(), 0).versionCode),
                new MainActivityErrorListener(this));
        versionRequest.setShouldCache(false);
        versionRequest.setTag(requestTag);
        requestQueue.add(versionRequest);
    }

    String currentTimeString() {
        return DateTime.now().toString();
    }

    /** Seconds since SAVEDDATENTIME and ADRELOADEDDATENTIME, for the banner poll. */
    void updateTimestamps() {
        // Example: SAVEDDATENTIME stored 90 s ago gives secondsSinceSave 90. A missing key uses a
        // past fallback and yields a large count. If the first parse succeeds and the second
        // throws, only secondsSinceSave changes.
        try {
            DateTime now = DateTime.now();
            secondsSinceSave = (int) new Duration(ISODateTimeFormat.dateTime().parseDateTime(
                    prefs.getString("SAVEDDATENTIME", "1994-12-31T18:20:55.445Z")), now).getStandardSeconds();
            secondsSinceAdReload = (int) new Duration(ISODateTimeFormat.dateTime().parseDateTime(
                    prefs.getString("ADRELOADEDDATENTIME", "1994-12-31T18:20:55.445Z")), now).getStandardSeconds();
        } catch (Exception e) {
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        }
    }

    void showConsentFormIfNeeded() {
        // consentForm is null until loadConsentForm builds it; showing waits for an active,
        // non-finishing activity and is posted to the main looper.
        if (consentForm != null && isActive && !isFinishing()) {
            new Handler(Looper.getMainLooper()).post(new ConsentFormShowRunnable(this));
        }
    }

    void setPersonalizedConsent() {
        ConsentInformation.getInstance(getApplicationContext()).setConsentStatus(ConsentStatus.PERSONALIZED);
    }

    void setNonPersonalizedConsent() {
        ConsentInformation.getInstance(getApplicationContext()).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
    }

    void loadConsentForm() {
        // A bad URL is only logged and leaves privacyUrl null, and the form is still built. load()
        // finishes later and reports to MainActivityConsentFormListener, so the form is not ready
        // when this method returns.
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("http://privacy.example/policy.html");
        } catch (Exception e) {
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        }
        consentForm = new ConsentForm.Builder(this, privacyUrl).withListener(new MainActivityConsentFormListener(this))
                .withPersonalizedAdsOption().withNonPersonalizedAdsOption().build();
        consentForm.load();
    }

    /** Stores the billing answer for the pro product; ads stay unless it says purchased. */
    private void updatePurchaseStatus() {
        // With billingHelper null, as after onDestroy, this writes false.
        prefs.edit().putBoolean("PROVERSIONPURCHASED", billingHelper != null && billingHelper.isPurchased(PRO_ID)).apply();
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        updatePurchaseStatus();
    }

    @Override
    public void onPurchaseHistoryRestored() {
        updatePurchaseStatus();
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        // Only error code 1 leads to a toast, and only while the activity is active; other codes
        // are ignored.
        if (errorCode == 1 && isActive) {
            new Handler(Looper.getMainLooper()).post(new MainPurchaseToastRunnable(this));
        }
    }

    @Override
    public void onBillingInitialized() {
        // When the owned-purchase refresh returns false, the stored flag is left unchanged.
        if (billingHelper != null && billingHelper.loadOwnedPurchasesFromGoogle()) {
            updatePurchaseStatus();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Billing sees each result first; only results it does not consume reach the superclass,
        // which is also the path once billingHelper has been released.
        if (billingHelper == null || !billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; otherwise it asks to confirm the exit, and Cancel only
        // dismisses.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Exit");
        builder.setMessage("Do you want to close the App?");
        builder.setPositiveButton("Exit", new MainExitDialogListener(this));
        builder.setNegativeButton("Cancel", null);
        runOnUiThread(new AlertDialogShowRunnable(this, builder));
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        // A new MainTimerTask is run right away on each resume; onPause clears whatever
        // mainHandler holds.
        adRunnable = new MainTimerTask(this);
        adRunnable.run();
    }

    @Override
    protected void onPause() {
        // Cleared before teardown so callbacks arriving during or after it skip their UI work.
        isActive = false;
        if (adLoader != null) {
            adLoader.clearLayout(adContainer);
        }
        mainHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        isActive = false;
        if (adLoader != null) {
            adLoader.clearLayout(adContainer);
            adLoader = null;
        }
        mainHandler.removeCallbacksAndMessages(null);
        // Cancels every pending Volley request, tagged or not, so no response is delivered to this
        // destroyed activity.
        requestQueue.cancelAll(new AcceptAllRequestFilter(this));
        if (billingHelper != null) {
            billingHelper.release();
            billingHelper = null;
        }
        // The cache is deleted only on a real finish, not on a destroy for recreation, and only
        // when CLEARCACHEONEXIT is set; it defaults to false.
        if (isFinishing() && prefs.getBoolean("CLEARCACHEONEXIT", false)) {
            SettingsActivity.deleteRecursively(getCacheDir());
        }
        super.onDestroy();
    }
}
