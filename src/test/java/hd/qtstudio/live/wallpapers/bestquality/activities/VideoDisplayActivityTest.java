/*
 * Drives VideoDisplayActivity and the favourites list end to end under Robolectric, with
 * StubServer serving the videos and gallery data. Each test opens the screen with an IMAGEID
 * extra, taps its buttons and dialogs, and then checks the shared preferences file, the service's
 * folder on disk, the dialogs shown and the intents started. Downloads finish off the main thread,
 * so the tests poll with await before they look at any dialog or file. Preferences, files and the
 * wallpaper component written by one step are what the next steps and the service read, so the
 * order of taps in each test matters.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import hd.qtstudio.live.wallpapers.bestquality.R;
import hd.qtstudio.live.wallpapers.bestquality.VideoLiveWallpaperService;
import hd.qtstudio.live.wallpapers.bestquality.activities.settings.LiveWallpaperChangerSettingsActivity;
import hd.qtstudio.live.wallpapers.bestquality.cache.VideoFileLoader;
import hd.qtstudio.live.wallpapers.bestquality.fragments.LiveGalleryFragment;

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
 * Conscrypt is switched off, so Robolectric does not install it as the security provider and the
 * platform's default TLS stack is used for the connections to the server.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class VideoDisplayActivityTest {

    /**
     * Runs once before any test in the class, so the server is already answering when the first
     * activity starts loading.
     */
    @BeforeClass
    public static void startServer() {
        stubserver.StubServer.startOnce();
    }

    /**
     * Polls the condition up to 200 times, each round sleeping 25 ms of real time and then
     * advancing the paused main looper by the same 25 ms, so the wait is about 5 seconds at most.
     * The condition is checked before each sleep, so one that is already true returns at once
     * without idling the looper. The final check fails the test if the condition never became
     * true.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(25)); // delayed steps run as in real time
        }
        assertTrue(done.call());
    }

    private static SharedPreferences prefs() {
        Context c = RuntimeEnvironment.getApplication();
        // The file name comes from the pref_label string resource, the same one the screens under
        // test read, so the assertions see the values those screens wrote.
        return c.getSharedPreferences(c.getString(R.string.pref_label), Context.MODE_PRIVATE);
    }

    /** The folder VideoLiveWallpaperService plays from. */
    private static File serviceFolder() {
        Context c = RuntimeEnvironment.getApplication();
        // Context.getDir puts an "app_" prefix on the name it is given, so this is a separate
        // folder beside the files directory and not the files directory itself.
        return new ContextWrapper(c).getDir(c.getFilesDir().getName(), Context.MODE_PRIVATE);
    }

    private static VideoDisplayActivity open(String id) {
        // The video is chosen only through the IMAGEID extra; setup() then takes the activity
        // through create, start, resume and visible before it is returned.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDisplayActivity.class).putExtra("IMAGEID", id);
        return Robolectric.buildActivity(VideoDisplayActivity.class, intent).setup().get();
    }

    /**
     * Returns whatever dialog was shown last once the caller's condition holds, so the condition
     * must be strict enough that the loading dialog cannot still be the latest one.
     */
    private static Dialog tapSetAndAwaitDialog(VideoDisplayActivity screen, Callable<Boolean> until) throws Exception {
        screen.findViewById(R.id.set_wallpaper_button).performClick();
        await(until);
        // Runs anything posted after the condition became true, such as the call that shows the
        // next dialog, before that dialog is read.
        shadowOf(getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void thePreviewPlaysMuted() throws Exception {
        VideoDisplayActivity screen = open("waterfall_01");
        // The player is created only after the preview has downloaded, so its presence is the
        // signal that loading is over.
        await(() -> screen.player != null);
        assertEquals(View.GONE, screen.findViewById(R.id.preview_progress).getVisibility());
        assertEquals(0f, screen.player.getVolume(), 0f);
        // The preview is written into the same folder the service plays from, under a fixed name,
        // and must not be empty.
        assertTrue(new File(serviceFolder(), "preview.mp4").length() > 0);
    }

    @Test
    public void setDownloadsTheVideoIntoTheServiceFolderAndHandsItOn() throws Exception {
        VideoDisplayActivity screen = open("waterfall_01");
        File kept = new File(serviceFolder(), "waterfall_01.mp4");
        // Waits for both the saved file and the bottom sheet, because the file can exist while the
        // loading dialog is still the latest dialog shown.
        Dialog sheet = tapSetAndAwaitDialog(screen, () -> kept.exists() && ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        // The progress bar's maximum was set from the download's size in bytes, so it has to equal
        // the length of the saved file.
        assertEquals(kept.length(), screen.downloadProgressBar.getMax());
        assertFalse(screen.loadingDialog.isShowing());

        assertTrue(sheet instanceof BottomSheetDialog);
        // Picking this option writes the three flags read below and starts the system live
        // wallpaper picker.
        sheet.findViewById(R.id.only_this_video_option).performClick();
        SharedPreferences prefs = prefs();
        assertFalse(prefs.getBoolean("AUTOLIVECHANGERENABLED", true));
        assertTrue(prefs.getBoolean("STARTLIVEWALLPAPERCHANGERWITHSPECIFICFILENAME", false));
        assertTrue(prefs.getBoolean("VIDEOCHANGED", false));
        // getNextStartedActivity removes the intent it returns, so each intent can be read only
        // once.
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        assertEquals(new ComponentName(screen, VideoLiveWallpaperService.class), picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // what the service's engine chooses when it starts
        assertEquals("waterfall_01", VideoFileLoader.getSavedVideoName(screen, prefs));
    }

    @Test
    public void failedDownloadOffersRetry() throws Exception {
        VideoDisplayActivity screen = open("no_such_video");
        // Any dialog that is not the loading dialog counts as the failure dialog, since nothing
        // else is shown when the download fails.
        Dialog failed = tapSetAndAwaitDialog(screen, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != screen.loadingDialog);
        assertFalse(screen.loadingDialog.isShowing());
        // A failed download must not leave a partial file where the service would find it.
        assertFalse(new File(serviceFolder(), "no_such_video.mp4").exists());

        ((AlertDialog) failed).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the retry click run its posted work, which shows the loading dialog again
        // for a second download.
        shadowOf(getMainLooper()).idle();
        assertTrue(screen.loadingDialog.isShowing());
    }

    @Test
    public void alreadySetSaysAllDoneAndOpensTheChangerSettings() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The permission grant lets setWallpaperComponent succeed under Robolectric; with the
        // service as the current wallpaper and the changer flag set, the screen takes the path
        // where the live wallpaper is already running.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, VideoLiveWallpaperService.class));
        prefs().edit().putBoolean("AUTOLIVEWALLPAPERCHANGERACTIVE", true).apply();

        VideoDisplayActivity screen = open("waterfall_01");
        // Only the file is awaited here, since in this path the dialog that follows the download
        // is the all-done alert and not the bottom sheet.
        Dialog allDone = tapSetAndAwaitDialog(screen, () -> new File(serviceFolder(), "waterfall_01.mp4").exists());
        ((AlertDialog) allDone).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(LiveWallpaperChangerSettingsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void liveWallpapersMarkedOnTheirScreenAreListedUnderFavourites() throws Exception {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme has to be set before setup() because the fragment's views are inflated during
        // onCreate.
        host.get().setTheme(R.style.DarkGreyTheme);
        AppCompatActivity tabHost = host.setup().get();
        LiveGalleryFragment liveTab = new LiveGalleryFragment();
        tabHost.getSupportFragmentManager().beginTransaction().add(android.R.id.content, liveTab).commitNow();
        RecyclerView grid = liveTab.getView().findViewById(R.id.recycler_view);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() >= 2);
        // RecyclerView creates view holders only during layout, so without an explicit measure and
        // layout findViewHolderForAdapterPosition would return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);

        String kept = null;
        // The first tile is marked and kept, while the second is marked and then unmarked again,
        // so the favourites list must end up holding exactly one entry.
        for (int i = 0; i < 2; i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            // The tile click starts VideoDisplayActivity, and its intent is replayed into a real
            // activity so the toggle can be driven.
            ActivityController<VideoDisplayActivity> video = Robolectric.buildActivity(VideoDisplayActivity.class, shadowOf(tabHost).getNextStartedActivity()).setup();
            TextView toggle = video.get().findViewById(R.id.favorite_toggle);
            assertEquals(video.get().getString(R.string.viewer_favourite_off), toggle.getText().toString());
            toggle.performClick();
            assertEquals(video.get().getString(R.string.viewer_favourite_on), toggle.getText().toString());
            if (i == 0) {
                kept = video.get().imageId;
            } else {
                toggle.performClick(); // unmarked again
                assertEquals(video.get().getString(R.string.viewer_favourite_off), toggle.getText().toString());
            }
            // Each screen is torn down before the next one is built, as when the user goes back to
            // the grid.
            video.pause().stop().destroy();
        }

        MyFavorites favourites = Robolectric.buildActivity(MyFavorites.class).setup().get();
        // Idling lets the favourites list load before its count is read.
        shadowOf(getMainLooper()).idle();
        RecyclerView list = favourites.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(favourites).getNextStartedActivity();
        // The favourites row must open the video by the same IMAGEID that was kept in the loop.
        assertEquals(kept, opened.getStringExtra("IMAGEID"));
        VideoDisplayActivity reopened = Robolectric.buildActivity(VideoDisplayActivity.class, opened).setup().get();
        // A fresh screen for the kept video starts with the toggle already on, so the mark
        // persists beyond the screen that set it.
        assertEquals(reopened.getString(R.string.viewer_favourite_on), ((TextView) reopened.findViewById(R.id.favorite_toggle)).getText().toString());
    }
}
