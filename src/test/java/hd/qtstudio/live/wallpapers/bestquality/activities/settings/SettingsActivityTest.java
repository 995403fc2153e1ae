/*
 * Drives SettingsActivity row by row and checks that each choice is stored under the preference
 * key the rest of the app reads, along with its visible effect. A row click usually opens a dialog
 * or flips a switch; the tests click through, idle the main looper where work is posted, and then
 * read the preferences, the labels, the cache folder, the messaging topics, or the intent the
 * screen starts. Screens that restart themselves are followed by building a new activity from the
 * captured intent.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities.settings;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.firebase.messaging.FirebaseMessaging;

import hd.qtstudio.live.wallpapers.bestquality.R;
import hd.qtstudio.live.wallpapers.bestquality.activities.SplashScreenNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences(app.getString(R.string.pref_label), 0);

    private static SettingsActivity start() {
        // setup() takes the activity through create, start, resume and visible, so its rows and
        // labels are filled in when it is returned.
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void aChosenThemeIsStoredAndTheScreenRestartsInIt() {
        SettingsActivity screen = start();
        screen.findViewById(R.id.themeChooserContainer).performClick();
        // Choosing a theme stores its name, then finishes this screen and starts a new one,
        // because a theme applies only when an activity is created.
        ShadowDialog.getLatestDialog().findViewById(R.id.theme_red_button).performClick();

        assertEquals("RedTheme", prefs.getString("APPTHEMEPREF", ""));
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertTrue(screen.isFinishing());
        // The captured restart intent is replayed so the new screen reads the stored theme during
        // its own creation.
        SettingsActivity restarted = Robolectric.buildActivity(SettingsActivity.class, restart).setup().get();
        assertEquals(R.style.RedTheme, restarted.getThemeResId());
    }

    @Test
    public void previewQualityIsStoredUnderTheViewersKey() {
        SettingsActivity screen = start();
        screen.findViewById(R.id.preview_image_quality_tx).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.option_high_quality_image).performClick();
        // The default passed here is "low", so the assertion holds only if "high" was actually
        // written.
        assertEquals("high", prefs.getString("PREVIEWQUALITY", "low"));
    }

    @Test
    public void autoSaveCacheSizeClearCacheAndClearOnExit() throws Exception {
        // Puts 2048 bytes in a subfolder of the cache, so the size shown must count nested files;
        // 2048 / 1024 gives the "2 kB" expected below.
        File cached = new File(app.getCacheDir(), "images/set.png");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SettingsActivity screen = start();
        TextView size = screen.findViewById(R.id.cachesize_tx);
        assertEquals("2 kB", size.getText().toString());

        screen.findViewById(R.id.cachecontainer).performClick();
        // Clearing removes the nested file itself, and the label is refreshed to "0 Bytes" without
        // reopening the screen.
        assertFalse(cached.exists());
        assertEquals("0 Bytes", size.getText().toString());

        screen.findViewById(R.id.autoSave_Image_container).performClick();
        screen.findViewById(R.id.clearcache_on_exit_container).performClick();
        // Each default passed to getBoolean is the opposite of the expected value, so a key that
        // was never written fails the assertion.
        assertFalse(prefs.getBoolean("AUTOSAVEIMAGE", true));
        assertFalse(((SwitchCompat) screen.findViewById(R.id.autoSave_Image_toggle)).isChecked());
        assertTrue(prefs.getBoolean("CLEARCACHEONEXIT", false));
    }

    @Test
    public void clearDataRestartsAtTheSplashWithTheDatabaseToRebuild() {
        SettingsActivity screen = start();
        screen.findViewById(R.id.cleardatabasecontainer).performClick();
        // Idling lets the confirmation dialog be shown before the test reads it.
        shadowOf(getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        // Clearing data resets these keys, so the splash screen treats the next start as one that
        // has to build the database again.
        assertEquals(1000, prefs.getInt("DATABASEVERSION", 0));
        assertTrue(prefs.getBoolean("ISITFIRSTTIMEOPENINGCAT", false));
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(SplashScreenNew.class.getName(), restart.getComponent().getClassName());
        // the old screens go with the task only when the restart starts a new one
        int newClearedTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with both flags checks that each one is set while ignoring any other flags on
        // the intent.
        assertEquals(newClearedTask, restart.getFlags() & newClearedTask);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void notificationsOffLeaveTheTopicsAndSoundAndVibrationAreStored() {
        // Subscribing first means the switch-off below has a topic to leave.
        FirebaseMessaging.getInstance().subscribeToTopic("DAILYNOTIFICATION");
        SettingsActivity screen = start();
        screen.findViewById(R.id.main_nottificaion_container).performClick();
        assertFalse(prefs.getBoolean("MAINNOTIFICATION", true));
        // Turning notifications off unsubscribes from the daily topic, and turning them on again
        // subscribes to the ENABLED topic.
        assertFalse(FirebaseMessaging.getSubscribedTopics().contains("DAILYNOTIFICATION"));
        screen.findViewById(R.id.main_nottificaion_container).performClick();
        assertTrue(FirebaseMessaging.getSubscribedTopics().contains("ENABLED"));

        screen.findViewById(R.id.nottificaion_sound_container).performClick();
        screen.findViewById(R.id.nottificaion_vibrate_container).performClick();
        assertFalse(prefs.getBoolean("NOTIFICATIONSOUND", true));
        assertTrue(prefs.getBoolean("NOTIFICATIONVIBRATION", false));
    }

    @Test
    public void consentRowOnlyInTheEeaAndItsFormKeepsTheAnswer() {
        // With the consent library left at its defaults, the location is not in the EEA, so the
        // personalisation row stays hidden.
        assertEquals(View.GONE, start().findViewById(R.id.ad_personalise_container).getVisibility());

        ConsentInformation consent = ConsentInformation.getInstance(app);
        // Marking the location as in the EEA or unknown is what makes the row appear on the next
        // screen.
        consent.setRequestLocationInEeaOrUnknown(true);
        consent.setConsentStatus(ConsentStatus.PERSONALIZED);
        SettingsActivity screen = start();
        View row = screen.findViewById(R.id.ad_personalise_container);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        shadowOf(getMainLooper()).idle();
        // Opening the form must not change an answer already given, so the status read back is
        // still PERSONALIZED.
        assertEquals(ConsentStatus.PERSONALIZED, consent.getConsentStatus());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ad_personalise_text).getVisibility());
    }
}
