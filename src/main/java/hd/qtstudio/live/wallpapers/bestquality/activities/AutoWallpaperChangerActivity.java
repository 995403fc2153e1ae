/*
 * Screen that shows banner and interstitial ads around the wallpaper changer, unless the pro
 * purchase flag is set or the stored end time lies at least a minute ahead. onCreate applies the
 * theme, then setupViews loads preferences and starts billing, and only then are ads set up.
 * Billing callbacks keep the PROVERSIONPURCHASED preference in step with the billing library.
 * Leaving by back or home runs exitWithAd, which checks a persisted counter against the adtoshow
 * array to decide whether an interstitial plays first. Banner retries depend on the seconds
 * elapsed since two stored timestamps, and scheduleRefresh runs AutoChangeTimerTask while ads are
 * allowed.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import hd.qtstudio.live.wallpapers.bestquality.R;
import hd.qtstudio.live.wallpapers.bestquality.application.AdLoader;
import hd.qtstudio.live.wallpapers.bestquality.utils.ThemePreferences;

import java.lang.ref.WeakReference;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Billing callbacks land here and write the purchase flag into the preferences that setupViews
 * assigns, so they rely on setupViews having run.
 */
public class AutoWallpaperChangerActivity extends androidx.appcompat.app.AppCompatActivity implements com.anjlab.android.iab.v3.BillingProcessor.IBillingHandler {

    /**
     *
     * Member variables
     */
    public static boolean isActive = true;
    /**
     * Static, so one processor is shared by every instance of this screen. onDestroy releases it
     * and sets the field to null for all of them.
     */
    public static com.anjlab.android.iab.v3.BillingProcessor billingProcessor;
    RelativeLayout adContainer;
    /**
     * Created in onCreate; onPause drops every callback and message queued on it.
     */
    Handler handler;
    Runnable refreshRunnable;
    AdLoader adLoader;
    InterstitialAd interstitialAd;
    int adLaunchCount = 1;
    /**
     * Together with secondsSinceAdReload, holds the seconds since the SAVEDDATENTIME and
     * ADRELOADEDDATENTIME stamps, filled by computeTimeDiffs. Both start at 0, which keeps a
     * banner refresh blocked until they are computed.
     */
    int secondsSinceSave = 0;
    int secondsSinceAdReload = 0;
    private Toolbar toolbar;
    private SharedPreferences preferences;
    private ThemePreferences themeManager;
    /**
     * String form of the persisted INTERSTITIALAD counter, compared as text against the adtoshow
     * entries.
     */
    private String adCountText = "";
    /**
     * Whether the next exit shows an interstitial; updateAdFlag, incrementAdCounter and
     * checkAdCounter set it.
     */
    private boolean showAd = false;

    /**
     * Runs checkAdCounter first so showAd matches the counter. The interstitial is shown only when
     * it is loaded, showAd is set, the end-time gate passes and the pro flag is unset; in every
     * other case the activity just finishes. When the ad is shown the activity stays open, and the
     * newly attached listener handles what follows.
     */
    private void exitWithAd() {

        checkAdCounter();

        if (interstitialAd != null && interstitialAd.isLoaded() && showAd) {
            if (!isSubscriptionEnded()) {
                if (!preferences.getBoolean("PROVERSIONPURCHASED", false)) {
                    interstitialAd.show();
                    interstitialAd.setAdListener(new AutoWallpaperChangerAdListener(this));
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Mirrors the billing library's answer for the pro product into PROVERSIONPURCHASED, treating
     * a null processor as not purchased. In the else branch the flag has just been written false,
     * so scheduleRefresh is reached whenever the stored end time is not at least a minute ahead.
     */
    private void updatePurchaseStatus() {

        if (billingProcessor != null && billingProcessor.isPurchased("hd.qtstudio.live.wallpapers.bestquality.proversion")) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("PROVERSIONPURCHASED", true);
            editor.apply();
        } else {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("PROVERSIONPURCHASED", false);
            editor.apply();
            if (!isSubscriptionEnded() && !preferences.getBoolean("PROVERSIONPURCHASED", false)) {
                scheduleRefresh();
            }
        }
    }

    /**
     * Current time as an ISO string, which computeTimeDiffs parses back so that now and the stored
     * stamps pass through the same formatter.
     */
    private String currentDateTimeString() {

        return DateTime.now().toString();
    }

    /**
     * Initialize the toolbar, the preferences and the billing processor
     */
    private void setupViews() {

        isActive = true;

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Live Wallpaper Changer");
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // preferences is only assigned here, so any method that reads it needs setupViews to have
        // run first.
        preferences = getSharedPreferences(getString(R.string.pref_label), MODE_PRIVATE);

        // initialize() does not wait for billing to be ready; readiness arrives later through
        // onBillingInitialized.
        billingProcessor = new com.anjlab.android.iab.v3.BillingProcessor(getApplicationContext(),
                "YOUR_LICENSE_KEY",
                "YOUR_MERCHANT_ID", this);
        billingProcessor.initialize();
    }

    /**
     * Skips when no interstitial exists or one is already loading, so repeated calls do not stack
     * requests. Only PERSONALIZED consent builds a request without the npa extra;
     * NON_PERSONALIZED, UNKNOWN and any other status all add it.
     */
    private void loadInterstitialAd() {

        if (interstitialAd != null && !interstitialAd.isLoading()) {


            ConsentInformation consentInformation = ConsentInformation.getInstance(getApplicationContext());
            ConsentStatus initialStatus = consentInformation.getConsentStatus();
            AdRequest.Builder builder;

            if (initialStatus == ConsentStatus.NON_PERSONALIZED || initialStatus == ConsentStatus.UNKNOWN) {
                builder = new AdRequest.Builder()
                        .addTestDevice(getString(R.string.google_test_ad_id))
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .addNetworkExtrasBundle(AdMobAdapter.class, createNpaBundle());

            } else if (initialStatus == ConsentStatus.PERSONALIZED) {
                builder = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .addTestDevice(getString(R.string.google_test_ad_id));
            } else {
                builder = new AdRequest.Builder()
                        .addTestDevice(getString(R.string.google_test_ad_id))
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .addNetworkExtrasBundle(AdMobAdapter.class, createNpaBundle());
            }
            AdRequest adRequest = builder.build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Restored purchase history goes through the same sync as a fresh purchase.
     */
    @Override
    public void onPurchaseHistoryRestored() {

        updatePurchaseStatus();
    }

    /**
     * Only error code 1, and only while the static isActive flag is set, posts the failure task to
     * the main thread; other codes are ignored.
     */
    @Override
    public void onBillingError(int i, Throwable throwable) {

        if (1 == i && isActive) {
            new Handler(Looper.getMainLooper()).post(
                    new AutoWallpaperChangerPurchaseFailedTask(this));
        }
    }

    /**
     * The true written here is then overwritten by updatePurchaseStatus with whatever isPurchased
     * reports.
     */
    @Override
    public void onProductPurchased(String s, com.anjlab.android.iab.v3.TransactionDetails purchaseData) {

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("PROVERSIONPURCHASED", true);
        editor.apply();
        updatePurchaseStatus();
    }

    /**
     * Purchases are synced only when loading owned purchases reports success; otherwise the stored
     * flag stays as it was.
     */
    @Override
    public void onBillingInitialized() {

        if (billingProcessor != null && billingProcessor.loadOwnedPurchasesFromGoogle()) {
            updatePurchaseStatus();
        }
    }

    /**
     * Looks one step ahead: it sets showAd when some adtoshow entry equals the counter plus one,
     * for example counter 4 with an entry "5". It never clears showAd. Because entries are
     * compared as strings, "05" would not match 5.
     */
    public void updateAdFlag() {

        adCountText = String.valueOf(preferences.getInt("INTERSTITIALAD", 0));
        int i = 0;
        while (i < (getResources().getStringArray(R.array.adtoshow)).length) {

            if (getResources().getStringArray(R.array.adtoshow)[i].equals(String.valueOf(
                    (Integer.valueOf(adCountText)) + 1))) {
                showAd = true;
                break;
            } else {
                i++;
            }
        }
    }

    /**
     * Network extras for AdMobAdapter; npa set to "1" asks for non-personalized ads.
     */
    public Bundle createNpaBundle() {

        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }

    /**
     * Adds one to the persisted INTERSTITIALAD counter and wraps it to 0 once it reaches 100, so
     * 99 becomes 0 rather than 100. It then scans adtoshow: a matching entry sets showAd, each
     * non-matching entry clears it, and the scan stops at the first entry numerically greater than
     * the count. An empty array leaves showAd unchanged, and a non-numeric entry throws
     * NumberFormatException.
     */
    public void incrementAdCounter() {

        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("INTERSTITIALAD", preferences.getInt("INTERSTITIALAD", 0) + 1);
        editor.apply();

        // apply() updates the in-memory preferences at once, so reading the value straight back
        // sees the increment.
        adCountText = String.valueOf(preferences.getInt("INTERSTITIALAD", 0));

        if ((Integer.valueOf(adCountText)) >= 100) {
            editor.putInt("INTERSTITIALAD", 0);
            editor.apply();
            adCountText = String.valueOf(preferences.getInt("INTERSTITIALAD", 0));
        }

        for (int i = 0; i < (getResources().getStringArray(R.array.adtoshow)).length; i++) {

            if (getResources().getStringArray(R.array.adtoshow)[i].equals(adCountText)) {

                showAd = true;
                break;
            } else {
                showAd = false;
            }

            if (Integer.valueOf(getResources().getStringArray(R.array.adtoshow)[i])
                    > Integer.valueOf(adCountText)) {
                break;
            }
        }
    }

    /**
     * Lets the billing processor consume purchase results first; the framework handler runs only
     * for results the processor does not claim.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {

        if (billingProcessor != null && !billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Back goes through the same ad-or-finish path as the toolbar home button.
     */
    @Override
    public void onBackPressed() {

        exitWithAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        themeManager = new ThemePreferences(this);
        try {
            // The theme name stored by ThemePreferences is resolved as a style resource; if the
            // lookup throws, DarkGreyTheme is used instead.
            setTheme(getResources().getIdentifier(themeManager.getTheme(), "style",
                    getPackageName()));
        } catch (Exception e) {
            setTheme(R.style.DarkGreyTheme);
        }
        setContentView(R.layout.activity_wallpaper_changer);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // setupViews assigns preferences, which the gate below reads.
        setupViews();

        handler = new Handler();

        // Ads are set up only when the end-time gate passes and the pro flag is unset. Otherwise
        // adLoader and interstitialAd stay null, and the null checks elsewhere skip ad work.
        if (!isSubscriptionEnded()) {

            if (!preferences.getBoolean("PROVERSIONPURCHASED", false)) {

                // The Application object must implement AdLoader, or this cast throws
                // ClassCastException.
                adLoader = (AdLoader) getApplication();
                loadBannerAd();
                initInterstitial();

            }
        }


    }

    @Override
    protected void onDestroy() {

        // isActive is static, so clearing it here also stops onBillingError from posting for any
        // instance.
        isActive = false;

        if (adLoader != null) {

            adLoader.clearLayout(adContainer);
            adLoader = null;
        }

        if (interstitialAd != null) {
            interstitialAd.setAdListener(null);
            interstitialAd = null;
        }

        if (billingProcessor != null) {

            billingProcessor.release();
            billingProcessor = null;
        }

        handler.removeCallbacks(null);
        super.onDestroy();
    }

    /**
     * Home goes through exitWithAd, and the result of super is still returned afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                exitWithAd();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {

        if (adLoader != null) {
            adLoader.clearLayout(adContainer);
        }

        // Drops every callback and message queued on handler while the screen is hidden.
        handler.removeCallbacksAndMessages(null);

        isActive = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        // onPause emptied the handler, so each resume starts the refresh again; isActive is set
        // only after scheduleRefresh returns.
        scheduleRefresh();
        isActive = true;
        super.onResume();
    }

    /**
     * Same scan as incrementAdCounter, but on the current count; the counter is advanced, which
     * scans again, only when no entry matches. With an entry "3", a count of 2 fails, becomes 3
     * and then matches, so showAd is true. A count of 3 matches at once and is left unchanged.
     */
    public void checkAdCounter() {

        adCountText = String.valueOf(preferences.getInt("INTERSTITIALAD", 0));

        for (int i = 0; i < (getResources().getStringArray(R.array.adtoshow)).length; i++) {

            if (getResources().getStringArray(R.array.adtoshow)[i].equals(adCountText)) {

                showAd = true;
                break;
            } else {
                showAd = false;
            }

            if (Integer.valueOf(getResources().getStringArray(R.array.adtoshow)[i])
                    > Integer.valueOf(adCountText)) {
                break;
            }
        }

        if (!showAd) {
            incrementAdCounter();
        }

    }

    /**
     * Returns true only while the stored TOBEENDEDDATENTIME lies at least one whole minute after
     * now. For example, 90 s ahead gives 1 minute and true, 30 s ahead gives 0 and false, and a
     * past time gives a negative count and false. The fallback stamp is in the past, so with
     * nothing stored the result is false. A stored string that is not in ISO format makes the
     * parse throw.
     */
    public Boolean isSubscriptionEnded() {

        DateTimeFormatter customDateTimeFormat = ISODateTimeFormat.dateTime();
        String defaultDateTimeString = "1994-12-31T18:20:55.445+05:30";
        String dateTimeString = preferences.getString("TOBEENDEDDATENTIME", defaultDateTimeString);
        DateTime dateTime = customDateTimeFormat.parseDateTime(dateTimeString);

        DateTime now = DateTime.now();
        Duration duration = new Duration(now, dateTime);
        long timeDiffAPINow = duration.getStandardMinutes();

        return (timeDiffAPINow > 0);
    }

    /**
     * Both stored stamps are parsed in one try block, so a bad SAVEDDATENTIME also leaves
     * adReloadDateTime null. Whenever a stamp or now is null, the matching field keeps its
     * previous value.
     */
    public void computeTimeDiffs() {

        DateTimeFormatter customDateTimeFormat = ISODateTimeFormat.dateTime();
        String defaultDateTimeString = "1994-12-31T18:20:55.445Z";
        DateTime savedDateTime = null;
        DateTime adReloadDateTime = null;
        try {
            String savedDateTimeString = preferences.getString("SAVEDDATENTIME",
                    defaultDateTimeString);
            savedDateTime = customDateTimeFormat.parseDateTime(savedDateTimeString);
            String adReloadDateTimeString = preferences.getString("ADRELOADEDDATENTIME",
                    defaultDateTimeString);
            adReloadDateTime = customDateTimeFormat.parseDateTime(adReloadDateTimeString);
        } catch (Exception e) {
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        }

        DateTime now = null;
        try {
            now = customDateTimeFormat
                    .parseDateTime(currentDateTimeString());
        } catch (Exception e) {
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        }

        if (now != null && savedDateTime != null) {

            try {
                Duration timeinterval;
                timeinterval = new Duration(savedDateTime, now);
                // Seconds from the stamp to now: a stamp saved 400 s ago gives 400, and a future
                // stamp gives a negative number.
                secondsSinceSave = (int) timeinterval.getStandardSeconds();
            } catch (Exception e) {
                secondsSinceSave = 0;
            }
        }

        if (now != null && adReloadDateTime != null) {

            try {
                Duration timeintervalAdReload;
                timeintervalAdReload = new Duration(adReloadDateTime, now);
                secondsSinceAdReload = (int) timeintervalAdReload.getStandardSeconds();
            } catch (Exception e) {
                secondsSinceAdReload = 0;
            }
        }
    }

    /**
     * Requests a new banner only when none is loaded, more than 300 s have passed since
     * SAVEDDATENTIME and more than 30 s since ADRELOADEDDATENTIME. For example, 400 s and 20 s
     * still skips the refresh. Inside the gate, scheduleRefresh runs whether or not a refresh was
     * requested.
     */
    public void loadBannerAd() {

        computeTimeDiffs();

        adContainer = (RelativeLayout) findViewById(R.id.adViewContainer);

        if (!isSubscriptionEnded()) {
            if (!preferences.getBoolean("PROVERSIONPURCHASED", false)) {
                if (adLoader != null) {
                    if (!adLoader.isAdLoaded() && secondsSinceSave > 300 && secondsSinceAdReload > 30) {
                        adLoader.refreshAd(adContainer);
                    }
                }
                scheduleRefresh();
            }
        }
    }

    /**
     * updateAdFlag runs first, so showAd already reflects the counter before any exit.
     * loadInterstitialAd does nothing while interstitialAd is null, so the ad must be built and
     * given its listener before the first load.
     */
    public void initInterstitial() {

        if (!preferences.getBoolean("PROVERSIONPURCHASED", false)) {
            updateAdFlag();

            WeakReference<Context> weakContext = new WeakReference<Context>(getApplicationContext());
            // The weak reference is dereferenced immediately, so the ad receives the application
            // context itself.
            interstitialAd = new InterstitialAd(weakContext.get());
            weakContext.clear();
            interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
            interstitialAd.setAdListener(new AutoWallpaperAdListener(this));
            loadInterstitialAd();
        }
    }

    public void scheduleRefresh() {

        if (!isSubscriptionEnded()) {
            if (!preferences.getBoolean("PROVERSIONPURCHASED", false)) {
                // The task runs directly on the calling thread rather than being posted, so its
                // first pass finishes before this method returns.
                refreshRunnable = new AutoChangeTimerTask(this);
                refreshRunnable.run();
            }
        }
    }

}
