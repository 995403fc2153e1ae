/*
 * Checks MainActivity under Robolectric: its three tabs, the startup preference stamp and
 * scheduled job, the offline dialog, drawer items and the screens they start, clear-data restart,
 * the update offer, the back and exit sequence with cache clearing, banner and rewarded-video ad
 * handling, the more-apps list, and the low-rating feedback path. Every test reads and writes the
 * app's own preference file through prefs, so values set here are the ones the activity sees.
 * Delayed work is reached with idleFor on the main looper, and network replies with await, which
 * polls while idling.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import hd.qtstudio.live.wallpapers.bestquality.R;
import hd.qtstudio.live.wallpapers.bestquality.activities.settings.LiveWallpaperChangerSettingsActivity;
import hd.qtstudio.live.wallpapers.bestquality.activities.settings.SettingsActivity;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.format.ISODateTimeFormat;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Turns off Robolectric's Conscrypt provider, so the activity's network calls use the JVM's own
 * TLS stack.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MainActivityTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the class, before any MainActivity sends a request.
        stubserver.StubServer.startOnce();
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the work that creation posted to the main looper before the test inspects
        // the activity.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // Up to 200 rounds of 25 ms (about 5 s), each idling the main looper. The final assert
        // fails the test if the condition never held.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /** Presses a button of the newest dialog once it shows. */
    private static void press(int button) {
        // The first idle lets a pending dialog show before it is read; the second runs whatever
        // the button's handler posts.
        shadowOf(getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static SharedPreferences prefs(Context context) {
        // The file name comes from R.string.pref_label, matching what the app reads.
        return context.getSharedPreferences(context.getString(R.string.pref_label), Context.MODE_PRIVATE);
    }

    @Test
    public void showsTheThreeTabsOnTheLiveOne() {
        MainActivity activity = start();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Categories", tabs.getTabAt(0).getText().toString());
        assertEquals("Static", tabs.getTabAt(2).getText().toString());
        // Index 1 is the middle tab, the live one, between Categories and Static.
        assertEquals(1, activity.viewPager.getCurrentItem());
        // the opening is stamped and the come-back notification job is scheduled
        assertTrue(prefs(activity).contains("APP_OPEN_DATENTIME"));
        // The scheduled job is expected first among pending jobs, with id 105.
        assertEquals(105, activity.getSystemService(android.app.job.JobScheduler.class).getAllPendingJobs().get(0).getId());
    }

    @Test
    public void offlineDialogGoesOnToTheTabs() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the activity holds back the tab adapter and shows a dialog; its
        // positive button then sets up all three tabs.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity activity = start();
        assertEquals(null, activity.viewPager.getAdapter());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(3, activity.viewPager.getAdapter().getCount());
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        MainActivity activity = start();
        // The two arrays are parallel. Each getNextStartedActivity call consumes one started
        // intent, so every round sees only the screen its own click started.
        Class<?>[] screens = {MyFavorites.class, AutoWallpaperChangerActivity.class, LiveWallpaperChangerSettingsActivity.class, SettingsActivity.class};
        int[] items = {R.id.nav_favorites, R.id.nav_auto_changer, R.id.nav_changer_settings, R.id.nav_settings};
        for (int i = 0; i < items.length; i++) {
            activity.findViewById(items[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        activity.findViewById(R.id.nav_feedback).performClick();
        // Feedback goes through a chooser, so the mail intent is in EXTRA_INTENT. Its
        // scheme-specific part is the address from R.string.mail_id.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.mail_id), mail.getData().getSchemeSpecificPart());
    }

    @Test
    public void clearDataRestartsAtTheSplash() {
        MainActivity activity = start();
        activity.findViewById(R.id.nav_clear_data).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        // After confirming, DATABASEVERSION holds 1000 and the app restarts at SplashScreenNew.
        assertEquals(1000, prefs(activity).getInt("DATABASEVERSION", 0));
        assertEquals(SplashScreenNew.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newerVersionIsOfferedAndSkipStoresIt() throws Exception {
        MainActivity activity = start();
        // The update check runs after a delay, so 4 s of looper time pass first, and then await
        // waits for the server's reply to show the dialog.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Skip", update.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        press(DialogInterface.BUTTON_NEUTRAL);
        // Skip records the offered version, which the test expects under the key "17" with value
        // 1.
        assertEquals(1, prefs(activity).getInt("17", 0));
    }

    @Test
    public void backClosesTheDrawerThenAsksBeforeExitAndTheExitClearsTheCache() throws Exception {
        // The controller is kept so the activity can later be taken through pause, stop and
        // destroy, where the cache clearing is checked.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        prefs(activity).edit().putBoolean("CLEARCACHEONEXIT", true).commit();
        // An empty file in the cache dir, with CLEARCACHEONEXIT set above, is what the exit must
        // delete.
        File cached = new File(activity.getCacheDir(), "cached.jpg");
        assertTrue(cached.createNewFile());
        // The drawer opens without animation, so it is fully open before back is pressed.
        activity.drawerLayout.openDrawer(Gravity.START, false);
        // The latest dialog is captured so the test can show the first back closes the drawer
        // without opening an exit dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.onBackPressed();
        for (int frame = 0; frame < 40; frame++) { // the drawer slides shut as frames are drawn
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            // computeScroll advances the drawer's settle animation one step. Forty frames of 16
            // ms, about 640 ms, give it time to finish.
            activity.drawerLayout.computeScroll();
        }
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.START));
        assertSame(before, ShadowDialog.getLatestDialog());

        // With the drawer shut, the second back shows the exit dialog, and its positive button
        // finishes the activity.
        activity.onBackPressed();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        // The cached file is gone only after destroy, which is where the clearing on exit takes
        // effect.
        assertFalse(cached.exists());
    }

    @Test
    public void theBannerShowsForFreeUsersOnly() {
        MainActivity free = start();
        // The banner is added after a delay, so 4 s of looper time pass before the container is
        // counted.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertEquals(1, free.adContainer.getChildCount());

        // The flag is committed to the shared file before the second activity starts, so that
        // activity reads the user as pro and adds no banner.
        prefs(free).edit().putBoolean("PROVERSIONPURCHASED", true).commit();
        MainActivity pro = start();
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertEquals(0, pro.adContainer.getChildCount());
    }

    @Test
    public void moreAppsAreListedAndATapOpensTheStorePage() throws Exception {
        MainActivity activity = start();
        // The more-apps list comes from the server, and its heading turns visible once the reply
        // has been handled.
        await(() -> activity.findViewById(R.id.more_apps_text).getVisibility() == View.VISIBLE);
        RecyclerView list = activity.moreAppsRecycler;
        // A RecyclerView creates no view holders until it is measured and laid out, so a fixed 600
        // by 1200 pass is forced here.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1200);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("market://details?id=com.example.photoframes", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void rewardedVideoGivesThirtyAdFreeMinutes() {
        MainActivity activity = start();
        activity.findViewById(R.id.nav_remove_ads).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        shadowOf(getMainLooper()).idle();
        // TOBEENDEDDATENTIME holds the end of the ad-free period as an ISO date-time string.
        DateTime end = ISODateTimeFormat.dateTime().parseDateTime(prefs(activity).getString("TOBEENDEDDATENTIME", ""));
        long minutes = new Duration(DateTime.now(), end).getStandardMinutes();
        // getStandardMinutes truncates, and time passes between the write and now(), so 29 minutes
        // 59.9 seconds counts as 29. Either value means thirty minutes were granted.
        assertTrue(minutes == 29 || minutes == 30);
        assertEquals(0, activity.adContainer.getLayoutParams().height);
    }

    @Test
    public void aLowRatingsFormGoesByEmailAndToTheFeedbackScript() throws Exception {
        MainActivity activity = start();
        activity.findViewById(R.id.nav_rate).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.ratingDialog.isShowing());
        ((android.widget.RatingBar) activity.ratingDialog.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_rating_bar)).setRating(2);
        assertEquals(false, prefs(activity).getBoolean("SHOWRATINGDIALOG", true));
        assertEquals(android.view.View.GONE, activity.rateAppOption.getVisibility());
        assertTrue(activity.ratingDialog.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_feedback).isShown());

        // The nanoTime suffix makes the text unique, so an entry left in feedback.log by an
        // earlier run can't satisfy the final check.
        String text = "too few cats " + System.nanoTime();
        ((android.widget.EditText) activity.ratingDialog.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_feedback)).setText(text);
        activity.ratingDialog.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_button_feedback_submit).performClick();
        // The mail goes through a chooser, and its body starts with the typed text.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith(text));
        // The feedback script's log is read from the directory named by the stubs.dir system
        // property. await covers the time the request takes to arrive.
        java.io.File log = new java.io.File(System.getProperty("stubs.dir"), "server/feedback.log");
        await(() -> log.exists() && new String(java.nio.file.Files.readAllBytes(log.toPath())).contains(text));
    }
}
