/*
 * Drives the app under Robolectric for a set number of seconds and logs to standard output what
 * each screen shows. start polls in 100 ms steps and advances the main looper by the same amount
 * each step. launch builds an activity from an intent. describe flattens its visible texts, plus
 * any dialog that is showing, into one line, and collect gathers those texts by walking the view
 * tree depth first.
 */
package hd.qtstudio.live.wallpapers.bestquality;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The start command (see README): Robolectric hosts the app. Starts the stub server, launches the
 * manifest's launcher activity with the application class, runs the main looper in step with the
 * clock so the real flow goes on, follows each hand-over to the next screen and prints the screen on
 * show and its texts whenever they change. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer.startOnce();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = launch(intent);
        // Holds the last line printed, so a screen is printed again only when its description
        // changes.
        String shown = "";
        // The run length comes from the start.seconds system property, 12 by default. At ten steps
        // a second, the default gives 120 steps.
        long seconds = Long.getLong("start.seconds", 12);
        for (int step = 0; step < seconds * 10; step++) {
            // The real sleep lets work on other threads move forward in real time alongside the
            // simulated clock.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Only intents for this package are followed. Others, or ones without a component, are
            // ignored and the current activity stays.
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(context.getPackageName())) {
                // launch has already printed the new screen, so its description becomes shown and
                // is not printed a second time.
                shown = describe(activity = launch(next));
            }
            String screen = describe(activity);
            if (!screen.equals(shown)) {
                System.out.println(screen);
                shown = screen;
            }
        }
        // Reads the stored database version at the end, which is 0 if it was never written.
        System.out.println("database version from the server: " + context.getSharedPreferences(
                context.getString(R.string.pref_label), 0).getInt("CURRENTDATABASEVERSION", 0));
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component whose class is an Activity, or this lookup or
        // the cast fails.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("== starting " + type.getSimpleName());
        // setup() drives the activity through create, start and resume before it is returned.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println(describe(activity));
        return activity;
    }

    private static String describe(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        // Only the most recent dialog is checked, so an older dialog that is still showing is left
        // out.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.add("| dialog:");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : "") + " shows: " + texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
