/*
 * Checks which video the wallpaper engine plays, given files and preferences set up beforehand.
 * Each test creates the service, writes four .mp4 files into the folder the service plays from and
 * sets preferences naming waterfall_01. startEngine then gives an engine whose surface exists, and
 * playing reads the file name of the current media item. The tests then change preferences,
 * visibility and the main looper's clock, and check which file plays.
 */
package hd.qtstudio.live.wallpapers.bestquality;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.view.SurfaceHolder;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoLiveWallpaperServiceTest {

    /**
     * A SurfaceHolder that answers every call with null, which is enough to pass to the engine's
     * surface callbacks without a real surface.
     */
    private final SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {SurfaceHolder.class}, (proxy, method, args) -> null);
    private VideoLiveWallpaperService service;
    private SharedPreferences prefs;

    /** Two kept videos in the service's folder, beside the preview and the last download; the screen handed on waterfall_01. */
    @Before
    public void setUp() throws Exception {
        service = Robolectric.setupService(VideoLiveWallpaperService.class);
        // Same folder the service uses: a private directory named after its files directory's
        // name.
        File folder = new ContextWrapper(service).getDir(service.getFilesDir().getName(), Context.MODE_PRIVATE);
        for (String name : new String[] {"ocean_waves", "waterfall_01", "preview", "final"}) {
            // The tests only check file names, so each file holds a single byte.
            Files.write(new File(folder, name + ".mp4").toPath(), new byte[] {1});
        }
        prefs = service.getSharedPreferences(service.getString(R.string.pref_label), Context.MODE_PRIVATE);
        prefs.edit().putBoolean("STARTLIVEWALLPAPERCHANGERWITHSPECIFICFILENAME", true)
                .putString("SPECIFICFILENAMEFORLIVEWALLPAPERSERVICE", "waterfall_01").putBoolean("VIDEOCHANGED", true).apply();
    }

    /**
     * The engine onCreateEngine makes, with its surface created. The system's attach, which marks an
     * engine as the home screen's (not a preview), doesn't run here, so isPreview answers that.
     */
    private VideoLiveWallpaperService.LiveEngine startEngine() {
        // Checks the type the real factory returns, then builds a separate engine whose isPreview
        // is fixed to false.
        assertTrue(service.onCreateEngine() instanceof VideoLiveWallpaperService.LiveEngine);
        VideoLiveWallpaperService.LiveEngine engine = service.new LiveEngine() {
            @Override
            public boolean isPreview() {
                return false;
            }
        };
        engine.onSurfaceCreated(holder);
        return engine;
    }

    private static String playing(VideoLiveWallpaperService.LiveEngine engine) {
        return engine.player.getCurrentMediaItem().playbackProperties.uri.getLastPathSegment();
    }

    @Test
    public void playsTheHandedOnVideoUntilTheSurfaceGoes() {
        VideoLiveWallpaperService.LiveEngine engine = startEngine();
        assertEquals("waterfall_01.mp4", playing(engine));
        assertFalse(prefs.getBoolean("VIDEOCHANGED", true));
        assertTrue(prefs.getBoolean("AUTOLIVEWALLPAPERCHANGERACTIVE", false));

        engine.onSurfaceDestroyed(holder);
        assertFalse(prefs.getBoolean("AUTOLIVEWALLPAPERCHANGERACTIVE", true));
    }

    @Test
    public void dueIntervalSwitchesToTheNextVideoWhenShown() {
        VideoLiveWallpaperService.LiveEngine engine = startEngine();
        engine.onVisibilityChanged(true);
        assertEquals("waterfall_01.mp4", playing(engine));

        // A change time one minute in the past makes the interval due the next time the engine is
        // shown.
        prefs.edit().putString("LIVETOBECHANGEWALLDATENTIME", DateTime.now().minusMinutes(1).toString()).apply();
        engine.onVisibilityChanged(true);
        // ocean_waves is the next kept video, with the preview and last-download files passed
        // over, and the choice is written back as the specific file name.
        assertEquals("ocean_waves.mp4", playing(engine));
        assertEquals("ocean_waves", prefs.getString("SPECIFICFILENAMEFORLIVEWALLPAPERSERVICE", ""));
    }

    @Test
    public void onlyThisVideoReloadsTheSavedOneAfterTheThirtySecondStop() {
        // With the changer off, only the saved file name decides what plays.
        prefs.edit().putBoolean("AUTOLIVECHANGERENABLED", false).apply();
        VideoLiveWallpaperService.LiveEngine engine = startEngine();
        // The saved name changes after the engine has started, and it only takes effect after a
        // long enough stop.
        prefs.edit().putString("SPECIFICFILENAMEFORLIVEWALLPAPERSERVICE", "ocean_waves").apply();

        engine.onVisibilityChanged(false);
        // 29 s hidden stays below the 30 s stop, so showing again keeps the current video.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(29));
        engine.onVisibilityChanged(true);
        assertEquals("waterfall_01.mp4", playing(engine));

        engine.onVisibilityChanged(false);
        // 31 s passes the stop, so showing again reloads from the saved name.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        engine.onVisibilityChanged(true);
        assertEquals("ocean_waves.mp4", playing(engine));
    }
}
