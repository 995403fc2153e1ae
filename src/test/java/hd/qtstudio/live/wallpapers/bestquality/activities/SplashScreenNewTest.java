/*
 * Checks SplashScreenNew under Robolectric: online, it stores the database version the server
 * reports and hands over to MainActivity. Offline, it offers Retry, which shows a fresh dialog,
 * and Settings, which starts both MainActivity and the system settings. Its timers change the
 * status message and reveal a skip button that leads on. Looper time is advanced with idle and
 * idleFor so posted and delayed steps run in order.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.appcompat.app.AlertDialog;

import hd.qtstudio.live.wallpapers.bestquality.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenNewTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the class, so the splash's database-version request has a server to
        // reach.
        stubserver.StubServer.startOnce();
    }

    @Test
    public void storesTheServersDatabaseVersionAndHandsOverToTheMainScreen() throws Exception {
        SplashScreenNew splash = Robolectric.buildActivity(SplashScreenNew.class).setup().get();
        // Up to 200 rounds of 25 ms, idling each time, until the splash finishes, which it does
        // after handing over.
        for (int i = 0; i < 200 && !splash.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
        // The version the server reports is expected to be stored as 2 under
        // CURRENTDATABASEVERSION.
        assertEquals(2, splash.getSharedPreferences(splash.getString(R.string.pref_label), Context.MODE_PRIVATE)
                .getInt("CURRENTDATABASEVERSION", 0));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withoutNetworkOffersRetryAndSettings() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the splash shows a dialog instead of requesting the version.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashScreenNew splash = Robolectric.buildActivity(SplashScreenNew.class).setup().get();
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Retry", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        // The network is still missing, so Retry leads to a new dialog rather than reusing the old
        // one.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(again != dialog && again.isShowing());

        // The positive button starts two activities. MainActivity is started first and settings
        // second, the order in which getNextStartedActivity returns them.
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // the system settings open, and the app goes on to the main screen, as the main screen's twin does
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals("android.settings.SETTINGS", shadowOf(splash).getNextStartedActivity().getAction());
    }

    @Test
    public void theTimersRotateTheMessagesAndTheSkipButtonLeadsOn() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashScreenNew splash = Robolectric.buildActivity(SplashScreenNew.class).setup().get();
        // startTimers is called directly so the message and skip timing can be stepped through
        // with looper time.
        splash.startTimers();
        shadowOf(getMainLooper()).idle();
        assertEquals("Starting...", splash.startingInfoView.getText().toString());
        // By 1500 ms the message has moved on, but the skip button is still hidden.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("Checking Database...", splash.startingInfoView.getText().toString());
        assertFalse(splash.skipButton.isShown());

        // A further 2500 ms, 4000 ms in all, brings the skip button into view.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(splash.skipButton.isShown());
        // Skip starts MainActivity and finishes the splash.
        splash.skipButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
