/*
 * Drives ImageDisplayActivity under Robolectric and checks what its clicks and page changes lead
 * to. Each viewer is built from an intent carrying a start index and a list of WallpaperItem,
 * either through open or through a real tap on a StaticImageAdapter grid. The tests then check the
 * category label and pager position, the result sent back on back, view-count requests seen on its
 * requestQueue, the favourites set in shared preferences, the ad-free trial dialog, and the Full
 * HD files written under Pictures/HDLiveWallpapers. Network work finishes off the main thread, so
 * await polls a condition while draining the main looper.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;

import hd.qtstudio.live.wallpapers.bestquality.R;
import hd.qtstudio.live.wallpapers.bestquality.adapter.StaticImageAdapter;
import hd.qtstudio.live.wallpapers.bestquality.cache.WallpaperHolder;
import hd.qtstudio.live.wallpapers.bestquality.model.WallpaperItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ImageDisplayActivityTest {

    /**
     * Runs once before any test in the class, so the server from stubserver.StubServer is up
     * before a viewer issues its first request.
     */
    @BeforeClass
    public static void startServer() {
        stubserver.StubServer.startOnce();
    }

    /**
     * Polls up to 200 times, 25 ms apart, for about 5 s in all. Each round idles the main looper
     * so callbacks posted by background work get to run. The condition is checked before the first
     * sleep, so one that already holds costs nothing, and the final assert fails the test if it
     * never held.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /** Opened on the first id with the ARRAY alone (no list left in WallpaperHolder). */
    private static ImageDisplayActivity open(String... ids) {
        // The result is dropped. Taking whatever the holder kept from an earlier test leaves the
        // viewer with only the ARRAY extra, as the javadoc above requires.
        WallpaperHolder.takeWallpapers();
        ArrayList<WallpaperItem> list = new ArrayList<>();
        for (String id : ids) {
            // Every item gets category "nature", which the favourite test later expects back as
            // the CAT extra of the category screen.
            list.add(new WallpaperItem(id, "nature", "yes", 0, 0, 0, "no"));
        }
        // IMAGENUM 0 makes the viewer start on the first id passed in.
        Intent intent = new Intent().putExtra("IMAGENUM", 0).putExtra("ARRAY", list);
        return Robolectric.buildActivity(ImageDisplayActivity.class, intent).setup().get();
    }

    /** A social-menu button, then the chooser's Full HD option. */
    private static void chooseFullHd(ImageDisplayActivity viewer, int button) {
        // The click only posts the chooser dialog. Idling lets it show before getLatestDialog is
        // read; otherwise the Full HD click could land on an older dialog or on null.
        viewer.findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.fhd_image_tx).performClick();
    }

    private static File saved(String name) {
        // Callers pass the file name, such as "_fhd" plus the image id, and the save, set-as and
        // missing-image tests look for it here on external storage.
        return new File(Environment.getExternalStorageDirectory(), "Pictures/HDLiveWallpapers/" + name);
    }

    @Test
    public void gridTapOpensThatWallpaperAndBackReturnsItsPosition() throws Exception {
        ArrayList<WallpaperItem> all = new ArrayList<>();
        // Sixty items cycle through four image names; item 55 gets 55 % 4 + 1 = 4, so
        // nature_04.jpg. Category "cat" + i makes the label show which position the viewer landed
        // on.
        for (int i = 0; i < 60; i++) {
            all.add(new WallpaperItem("nature_0" + (i % 4 + 1) + ".jpg", "cat" + i, "yes", 0, 0, 0, "no"));
        }
        // A plain Activity hosts the real StaticImageAdapter, so the tap builds the same intent
        // the app's grid does.
        Activity grid = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recycler = new RecyclerView(grid);
        recycler.setLayoutManager(new LinearLayoutManager(grid));
        recycler.setAdapter(new StaticImageAdapter(grid, all));
        grid.setContentView(recycler);
        recycler.scrollToPosition(55);
        // Scrolling only requests the move, and idling lays position 55 out.
        // findViewHolderForAdapterPosition returns null for an item that isn't laid out.
        shadowOf(getMainLooper()).idle();
        recycler.findViewHolderForAdapterPosition(55).itemView.performClick();
        // The adapter starts the viewer for a result. The captured intent is reused for both runs
        // below.
        Intent intent = shadowOf(grid).getNextStartedActivityForResult().intent;

        // first with the full list from WallpaperHolder, then (holder taken) with the ARRAY slice alone
        for (int run = 0; run < 2; run++) {
            // On run 0 the full 60-item list is still in WallpaperHolder, so the pager sits at 55.
            // On run 1 the first viewer has taken that list, so only the ARRAY slice is left, and
            // index 40 of that slice is the same tapped item, as the label "cat55" shows both
            // times.
            ImageDisplayActivity viewer = Robolectric.buildActivity(ImageDisplayActivity.class, intent).setup().get();
            assertEquals("cat55", ((TextView) viewer.findViewById(R.id.category_label)).getText().toString());
            assertEquals(run == 0 ? 55 : 40, ((ViewPager) viewer.findViewById(R.id.view_pager)).getCurrentItem());
            // The viewer is marked as not the task root, as it is when started from the grid,
            // before back is pressed.
            shadowOf(viewer).setIsTaskRoot(false);
            viewer.onBackPressed();
            shadowOf(getMainLooper()).idle();
            // Both runs return 55, the position in the full list, not the pager index of 40 used
            // in run 1, so the grid can find the item again.
            assertEquals(55, shadowOf(viewer).getResultIntent().getIntExtra("ARRAYPOSITION", -1));
        }
    }

    @Test
    public void swipingToAPageSendsItsViewCount() throws Exception {
        ImageDisplayActivity viewer = open("nature_01.jpg", "nature_02.jpg");
        List<String> sent = new ArrayList<>();
        // Records the URL and form body of every request the viewer's queue finishes, so the test
        // can look for the view-count call among them.
        viewer.requestQueue.addRequestFinishedListener(r -> {
            try {
                sent.add(r.getUrl() + "?" + new String(r.getBody()));
            } catch (AuthFailureError e) {
                // getBody declares AuthFailureError, which a lambda can't throw, so it is turned
                // into an AssertionError that fails the test.
                throw new AssertionError(e);
            }
        });
        ((ViewPager) viewer.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Volley's form body ends each parameter with '&'
        await(() -> sent.contains("https://primaryhost.example/scripts/update_view_count.php?imagename=nature_02.jpg&"));
    }

    @Test
    public void favouriteIsStoredAndTheLabelOpensTheCategory() {
        // Only nature_02.jpg is opened, so the toggle acts on that id.
        ImageDisplayActivity viewer = open("nature_02.jpg");
        // The same preference file the app uses, named by R.string.pref_label, is read back after
        // each click.
        SharedPreferences prefs = viewer.getSharedPreferences(viewer.getString(R.string.pref_label), Context.MODE_PRIVATE);
        // The first click adds the id and the second removes it, so the toggle is checked in both
        // directions.
        viewer.findViewById(R.id.favorite_toggle).performClick();
        assertTrue(prefs.getStringSet("FAVORITES", null).contains("nature_02.jpg"));
        viewer.findViewById(R.id.favorite_toggle).performClick();
        assertFalse(prefs.getStringSet("FAVORITES", null).contains("nature_02.jpg"));

        // The label starts CatGridViewActivity with the item's category, "nature" as set in open.
        viewer.findViewById(R.id.category_label).performClick();
        Intent category = shadowOf(viewer).getNextStartedActivity();
        assertEquals(CatGridViewActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("nature", category.getStringExtra("CAT"));
    }

    @Test
    public void rewardedVideoGivesAdFreeTimeAndProStaysUnpaid() throws Exception {
        ImageDisplayActivity viewer = open("nature_03.jpg");
        // remove_ads posts an offer dialog, and idling lets it show before its positive (watch)
        // button is pressed.
        viewer.findViewById(R.id.remove_ads).performClick();
        shadowOf(getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the trial is active and a dialog is showing again. The collapsed ad
        // container, at height 0, then shows that the banner space was removed.
        await(() -> viewer.isAdFreeTrialActive() && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, viewer.findViewById(R.id.adViewContainer).getLayoutParams().height);

        // the offer again: Buy Pro has no store to answer, so the app stays unpaid
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // PROVERSIONPURCHASED has to stay false, since nothing completes a purchase.
        assertFalse(viewer.getSharedPreferences(viewer.getString(R.string.pref_label), Context.MODE_PRIVATE)
                .getBoolean("PROVERSIONPURCHASED", false));
    }

    @Test
    public void saveFullHdWritesTheServedImageOnce() throws Exception {
        ImageDisplayActivity viewer = open("nature_01.jpg");
        File file = saved("_fhdnature_01.jpg");
        chooseFullHd(viewer, R.id.fab_save);
        // Checking the decoded width, not just a non-empty file, shows the bytes are a whole image
        // of the size the server sends.
        await(() -> file.length() > 0 && BitmapFactory.decodeFile(file.getPath()).getWidth() == 540);

        // A second save of the same id finds the file and only shows a toast, so the file is
        // written once.
        chooseFullHd(viewer, R.id.fab_save);
        shadowOf(getMainLooper()).idle();
        assertEquals("Image Already Exists!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setAsDownloadsThenShareReusesTheSavedImage() throws Exception {
        ImageDisplayActivity viewer = open("space_01.jpg");
        chooseFullHd(viewer, R.id.fab_set_as);
        // Set As is done once the chooser has started and the Full HD file has been saved.
        await(() -> shadowOf(viewer).peekNextStartedActivity() != null && saved("_fhdspace_01.jpg").length() > 0);
        // The started intent is a chooser, so the real ATTACH_DATA intent sits in its
        // EXTRA_INTENT.
        Intent setAs = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        // The data URI comes from the app's FileProvider authority, and the file behind it is a
        // copy under cache/images named by the plain id.
        assertEquals("hd.qtstudio.live.wallpapers.bestquality.fileprovider", setAs.getData().getAuthority());
        assertTrue(new File(viewer.getCacheDir(), "images/space_01.jpg").length() > 0);

        chooseFullHd(viewer, R.id.fab_share);
        // No file wait is needed here, because share uses the image already saved by Set As.
        await(() -> shadowOf(viewer).peekNextStartedActivity() != null);
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The last path segment matches the cache copy's name, space_01.jpg, not the "_fhd" file
        // on external storage.
        assertEquals("space_01.jpg", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
    }

    @Test
    public void imageMissingOnEveryHostEndsWithTheFullHdHint() throws Exception {
        // An id the server has on no host runs every download attempt to failure.
        ImageDisplayActivity viewer = open("missing_01.jpg");
        chooseFullHd(viewer, R.id.fab_save);
        await(() -> "Error! Try Full-HD Image!".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure toast no partial file is left at the save path.
        assertFalse(saved("_fhdmissing_01.jpg").exists());
    }
}
