/*
 * Exercises the screen that lists the videos kept for the automatic wallpaper changer. video
 * creates empty .mp4 files in the service's folder, and runChanger makes the live wallpaper
 * service the current wallpaper and writes the changer's preference flags. start builds the
 * activity and drains the main looper, and shows searches a view tree for text. The tests cover
 * the empty state, the list with preview, delete and two rescans, the set button with and without
 * a running changer, and the hint shown when the changer runs but is switched off.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import hd.qtstudio.live.wallpapers.bestquality.R;
import hd.qtstudio.live.wallpapers.bestquality.VideoLiveWallpaperService;
import hd.qtstudio.live.wallpapers.bestquality.activities.settings.LiveWallpaperChangerSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AutoWallpaperChangerTest {

    /**
     * Files and preferences made through this context are the ones the activity under test reads.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** A video in the folder the live wallpaper service plays from. */
    private File video(String name) throws Exception {
        // Same folder rule the service uses: a private directory named after the files directory's
        // name. The file is left empty.
        File file = new File(app.getDir(app.getFilesDir().getName(), 0), name + ".mp4");
        // createNewFile leaves an existing file as it is, so calling this twice with one name
        // still gives one video.
        file.createNewFile();
        return file;
    }

    /** Makes this app's service the running live wallpaper, with the changer on or off. */
    private void runChanger(boolean enabled) throws Exception {
        // Granted before the call below, which needs it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, VideoLiveWallpaperService.class));
        // commit writes synchronously, so the flags are in place before the activity reads them.
        app.getSharedPreferences(app.getString(R.string.pref_label), 0).edit()
                .putBoolean("AUTOLIVEWALLPAPERCHANGERACTIVE", true).putBoolean("AUTOLIVECHANGERENABLED", enabled).commit();
    }

    private static AutoWallpaperChangerActivity start() {
        AutoWallpaperChangerActivity screen = Robolectric.buildActivity(AutoWallpaperChangerActivity.class).setup().get();
        // Drains main-thread work the activity posted while starting, so the views hold their
        // settled state.
        shadowOf(getMainLooper()).idle();
        return screen;
    }

    private static boolean shows(View view, String text) {
        // Matches on contains, so a label only needs to include the text. The search goes depth
        // first and stops at the first hit.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void emptyFolderShowsTheEmptyViewAndNoButton() {
        AutoWallpaperChangerActivity screen = start();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_files_section).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.floating_setas).getVisibility());
    }

    @Test
    public void listsTheVideosPreviewsDeletesAndRescans() throws Exception {
        File waterfall = video("waterfall_01");
        AutoWallpaperChangerActivity screen = start();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());

        // Tapping a row opens the video preview with the file name, without its extension, as
        // IMAGEID.
        list.getChildAt(0).performClick();
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoDisplayActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("waterfall_01", preview.getStringExtra("IMAGEID"));

        // Removing deletes the file from disk, and the list goes back to the empty state.
        list.getChildAt(0).findViewById(R.id.btn_remove).performClick();
        assertFalse(waterfall.exists());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_files_section).getVisibility());

        // Files added after start appear only on a rescan, first triggered by pull to refresh,
        // then by the reload menu item.
        video("ocean_waves");
        // No swipe is simulated, so the layout's stored refresh listener is read by reflection and
        // called directly.
        SwipeRefreshLayout pull = screen.findViewById(R.id.view_refresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        assertEquals(1, list.getAdapter().getItemCount());
        video("neon_flow");
        shadowOf(screen).clickMenuItem(R.id.options_reload);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.floating_setas).getVisibility());
    }

    @Test
    public void buttonOpensThePickerOrSaysAllDoneWhenTheChangerRuns() throws Exception {
        video("waterfall_01");
        AutoWallpaperChangerActivity screen = start();
        screen.findViewById(R.id.floating_setas).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        assertEquals(new ComponentName(app, VideoLiveWallpaperService.class),
                picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        // Once this service is the wallpaper and the changer is on, the button shows a dialog
        // instead of opening the picker.
        runChanger(true);
        screen.findViewById(R.id.floating_setas).performClick();
        shadowOf(getMainLooper()).idle();
        AlertDialog allDone = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(allDone.isShowing());
        // The dialog's positive button leads on to the changer settings screen.
        allDone.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(LiveWallpaperChangerSettingsActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hintWhenTheRunningChangerIsSwitchedOff() throws Exception {
        // Changer active but disabled, so the screen must show the not-active hint on start.
        runChanger(false);
        AutoWallpaperChangerActivity screen = start();
        assertTrue(shows(screen.getWindow().getDecorView(), "Auto Live Wallpaper Changer is NOT ACTIVE!"));
    }
}
