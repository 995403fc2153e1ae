/*
 * Checks that Eng_Notification_Receiver, run as a job service, posts its come-back notification
 * only once the stored last-open time is more than fourteen days old. The test calls onStartJob
 * directly twice, first with a last open thirteen days ago and then fifteen, and reads the
 * notification manager and job scheduler between the calls. The notification's channel must carry
 * the sound and vibration choices stored in preferences.
 */
package hd.qtstudio.live.wallpapers.bestquality.jobService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.SharedPreferences;

import hd.qtstudio.live.wallpapers.bestquality.R;
import hd.qtstudio.live.wallpapers.bestquality.activities.SplashScreenNew;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EngNotificationReceiverTest {

    @Test
    public void comeBackNotificationOnlyAfterFourteenDaysWithTheSoundAndVibrationSet() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences(app.getString(R.string.pref_label), 0);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        // setupService creates the service and calls onCreate, so onStartJob can be called
        // directly.
        Eng_Notification_Receiver job = Robolectric.setupService(Eng_Notification_Receiver.class);

        // Thirteen days is under the limit, so the job must post nothing and schedule nothing.
        prefs.edit().putString("APP_OPEN_DATENTIME", DateTime.now().minusDays(13).toString()).commit();
        job.onStartJob(null);
        assertEquals(0, shadowOf(notifications).size());
        assertTrue(jobs.getAllPendingJobs().isEmpty());

        // Fifteen days is past the limit; the sound and vibration flags written with it are read
        // when the channel is built.
        prefs.edit().putString("APP_OPEN_DATENTIME", DateTime.now().minusDays(15).toString())
                .putBoolean("NOTIFICATIONSOUND", false).putBoolean("NOTIFICATIONVIBRATION", true).commit();
        job.onStartJob(null);
        // The first notification is taken, since the earlier call posted none.
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.app_name), shadowOf(notification).getContentTitle());
        assertEquals(app.getString(R.string.come_back_notification_text), shadowOf(notification).getContentText());
        // Tapping the notification opens the app through SplashScreenNew.
        assertEquals(SplashScreenNew.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // The channel is checked rather than the notification, since on newer platforms the
        // channel's sound and vibration settings are what apply.
        assertNull(notifications.getNotificationChannel(notification.getChannelId()).getSound());
        assertTrue(notifications.getNotificationChannel(notification.getChannelId()).shouldVibrate());
        // After posting, the job schedules a job with id 105.
        assertEquals(105, jobs.getAllPendingJobs().get(0).getId());
    }
}
