/*
 * Job that reminds a user who has not opened the app for more than 14 days, then plans its own
 * next run. onStartJob stores the application context and calls checkLastOpenAndNotify, which
 * loads the notification switches and the last-open time from shared preferences into the fields.
 * Only when the main switch is on and the gap exceeds the limit does it schedule the next job and
 * post the notification, which reads the sound and vibration fields set just before. Otherwise
 * this run posts nothing and schedules nothing further.
 */
package hd.qtstudio.live.wallpapers.bestquality.jobService;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import hd.qtstudio.live.wallpapers.bestquality.R;
import hd.qtstudio.live.wallpapers.bestquality.activities.SplashScreenNew;
import hd.qtstudio.live.wallpapers.bestquality.utils.RequestCodes;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.format.ISODateTimeFormat;

public class Eng_Notification_Receiver extends JobService {
    private static String mainNotificationKey = "MAINNOTIFICATION";
    private static String soundNotificationKey = "NOTIFICATIONSOUND";
    private static String vibrationNotificationKey = "NOTIFICATIONVIBRATION";
    SharedPreferences prefs;
    /**
     * Application context stored by onStartJob; it must be set before checkLastOpenAndNotify,
     * which uses it at once.
     */
    Context context;
    /**
     * Defaults mirror the preference fallbacks; checkLastOpenAndNotify overwrites all three before
     * postNotification reads them.
     */
    boolean soundEnabled = true;
    boolean mainEnabled = true;
    boolean vibrationEnabled = false;


    /**
     * Gives whole seconds from end to start. Joda measures new Duration(end, start) as
     * start minus end. When start is not later, the result is 0. The long is narrowed to int.
     */
    private int secondsBetween(DateTime start, DateTime end) {


        Duration duration = new Duration(end,start);

        if (duration.getStandardSeconds() > 0)
        return (int) duration.getStandardSeconds();
        else
            return 0;

    }



    private void checkLastOpenAndNotify(final JobParameters parameters) {

        prefs = context.getSharedPreferences(context.getString(R.string.pref_label), Context.MODE_PRIVATE);


        soundEnabled = prefs.getBoolean(soundNotificationKey, true);
        mainEnabled = prefs.getBoolean(mainNotificationKey, true);
        vibrationEnabled = prefs.getBoolean(vibrationNotificationKey, false);

        // A missing timestamp falls back to a fixed past date, so a user with no stored open time
        // passes the 14-day check below whenever the main switch is on.
        DateTime lastOpenDateTime = ISODateTimeFormat.dateTime().parseDateTime(prefs.getString("APP_OPEN_DATENTIME", "1994-12-31T18:20:55.445Z"));
        // Arguments are now and the last-open time, so secondsBetween returns now minus last open;
        // 1209600 seconds is 14 days (14 × 86400).
        if (this.mainEnabled && secondsBetween(DateTime.now(), lastOpenDateTime) > 1209600) {
            int hours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            Boolean nextday;
            // From 10:00 to 23:59 the next reminder goes at least a week out; from midnight to
            // 09:59 it goes to the next calendar day.
            if (hours >= 10 && hours <=23) {
                nextday = false;
            } else {
                nextday = true;
            }
            scheduleNotification(nextday);
            postNotification();
            jobFinished(parameters, false);
        }
    }

    // The come-back notification: app name, one line, a tap opens the app; sound and vibration as
    // set (on API 26+ through a channel per combination, as a channel's sound cannot change).
    private void postNotification() {
        NotificationManager manager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        // Sound on and vibration off gives the channel id COMEBACK_SOUND; each of the four
        // combinations gets its own id.
        String channelId = "COMEBACK" + (soundEnabled ? "_SOUND" : "") + (vibrationEnabled ? "_VIBRATE" : "");
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(channelId, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            if (!soundEnabled) channel.setSound(null, null);
            channel.enableVibration(vibrationEnabled);
            manager.createNotificationChannel(channel);
        }
        Intent intent = new Intent(context, SplashScreenNew.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.come_back_notification_text))
                .setAutoCancel(true)
                .setDefaults((soundEnabled ? Notification.DEFAULT_SOUND : 0) | (vibrationEnabled ? Notification.DEFAULT_VIBRATE : 0))
                .setContentIntent(PendingIntent.getActivity(context, RequestCodes.NOTIFICATION_REQUEST_CODE, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // A fixed id means a newer come-back notification replaces one still showing.
        manager.notify(RequestCodes.NOTIFICATION_REQUEST_CODE, builder.build());
    }

    private void scheduleNotification(Boolean nextDay) {


        Calendar c = Calendar.getInstance(TimeZone.getDefault());

        Date startDate = c.getTime();

        // nextInt(13) gives 0..12, so the hour is 10..22; minutes and seconds stay as they were at
        // startDate.
        c.set(Calendar.HOUR_OF_DAY, 10 + new Random().nextInt(13));

        // The day moves by 1, or by 7..11 since nextInt(5) is 0..4; Calendar is lenient by
        // default, so a day past month end rolls into the next month. As the day always advances,
        // endDate is after startDate.
        c.set(Calendar.DAY_OF_MONTH, nextDay ? c.get(Calendar.DAY_OF_MONTH) + 1 : c.get(Calendar.DAY_OF_MONTH) + (new Random().nextInt(5) + 7 ));


        Date endDate = c.getTime();



        ComponentName serviceName = new ComponentName(getApplicationContext(), Eng_Notification_Receiver.class);
        JobScheduler scheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);


        JobInfo.Builder builder = null;


        // Example: at 15:00 with 9 days drawn and hour 12, the delay is 9 × 86,400,000 − 3 ×
        // 3,600,000 = 766,800,000 ms; even the largest deadline below, under 17 days, stays below
        // Integer.MAX_VALUE, so the int casts keep the value.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // do something for phones running an SDK before nougat
            builder = new JobInfo.Builder(RequestCodes.NOTIFICATION_REQUEST_CODE, serviceName)
                    .setPersisted(true)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setMinimumLatency((int) (endDate.getTime() - startDate.getTime()));

        }
        else {        // do something for phones running nougat or later

            int minWindow = (int) (endDate.getTime() - startDate.getTime());

            // Advances from endDate, not from now, so the deadline falls 1 or 5 days after the
            // earliest run time.
            c.set(Calendar.DAY_OF_MONTH, nextDay ? c.get(Calendar.DAY_OF_MONTH) + 1 : c.get(Calendar.DAY_OF_MONTH) + 5);

            int maxWindow = (int) (c.getTime().getTime() - startDate.getTime());

            // Both branches use the notification request code as the job id, so scheduling
            // replaces any pending job with that id.
            builder = new JobInfo.Builder(RequestCodes.NOTIFICATION_REQUEST_CODE, serviceName)
                    .setPersisted(true)
                    .setMinimumLatency(minWindow)
                    .setOverrideDeadline(maxWindow)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);

        }

        // Schedule


        scheduler.schedule(builder.build());

    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        context = getApplicationContext();
        checkLastOpenAndNotify(params);
        // False tells the system the work finished within this call.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // False asks the system not to reschedule a stopped job.
        return false;
    }
}
