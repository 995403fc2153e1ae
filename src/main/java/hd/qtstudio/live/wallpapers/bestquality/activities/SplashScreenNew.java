/*
 * Splash screen that checks for a network, then requests the server's database version while a
 * 2-second fallback task waits. Without a network it shows a non-cancelable dialog with Retry and
 * Settings buttons. onCreate builds the three handler and runnable pairs and the request queue
 * before checkInternetConnection, which uses them. openMainScreen, and onPause while finishing,
 * both call cancelPendingWork, which stops callbacks and requests and nulls the handlers and
 * queue, so startTimers then does nothing.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import hd.qtstudio.live.wallpapers.bestquality.R;
import hd.qtstudio.live.wallpapers.bestquality.application.AdLoader;
import hd.qtstudio.live.wallpapers.bestquality.utils.ThemePreferences;

public class SplashScreenNew  extends AppCompatActivity {

    Runnable startRunnable;

    Handler startHandler;
    private Runnable fallbackRunnable;
    Handler fallbackHandler;
    private Runnable timeoutRunnable;
    private Handler timeoutHandler;
    private ThemePreferences themeHelper;
    private RequestQueue requestQueue;
    TextView startingInfoView;
    TextView skipButton;
    private JsonArrayRequest versionRequest;
    /**
     * Eight status strings, valid indexes 0 to 7.
     */
    String[] loadingMessages = {"Starting...","Checking Database...","Loading Database...","Just a Moment...","Wait for it...","100% Nearly done...","Maybe Check Internet Connection? No?","You can skip anyways..."};

    int messageIndex = 0;


    final void checkInternetConnection() {
        if (hasInternet()) {
            scheduleVersionCheck();
            return;
        }
        // Offline: builds a non-cancelable dialog whose Retry and Settings buttons have their own
        // listeners, and shows it on the UI thread.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("No Internet Connection!");
        builder.setMessage("Application cannot load due to no Internet Connection");
        builder.setCancelable(false);
        builder.setNegativeButton("Retry", new SplashDialogListener(this));
        builder.setPositiveButton("Settings", new SplashSettingsDialogListener(this));
        runOnUiThread(new SplashDialogShowRunnable(this, builder));
    }


    private boolean hasInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        boolean connected = false;
        if (connectivityManager != null) {
            try {
                // Only the presence of an active network is checked; a missing service or an
                // exception leaves the result false.
                connected = connectivityManager.getActiveNetworkInfo() != null;
            } catch (Exception e) {
                // a failed lookup counts as offline
            }
        }
        return connected;
    }


    private void requestDatabaseVersion() {
        // GET with no body; the result goes to the version listener and failures go to the splash
        // error listener.
        versionRequest = new SplashJsonArrayRequest(this, Request.Method.GET, "https://primaryhost.example/scripts/get_database_version.php", null, new SplashVersionResponseListener(this), new SplashErrorListener(this));
        versionRequest.setShouldCache(false);
        // The tag lets cancelAll in cancelPendingWork drop this request.
        versionRequest.setTag("SplashScreenNew");
        requestQueue.add(versionRequest);
        // A 2500 ms timeout, one retry and multiplier 1.0 give at most two attempts of 2.5 s each.
        versionRequest.setRetryPolicy(new DefaultRetryPolicy(2500, 1, 1.0f));
    }


    /**
     * Left empty, so the back key does nothing while the splash is showing.
     */
    @Override
    public void onBackPressed() {
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        themeHelper = new ThemePreferences(this);
        try {
            // Resolves the saved theme name to a style id. setTheme runs before setContentView so
            // the layout inflates with that theme, and an exception falls back to DarkGreyTheme.
            setTheme(getResources().getIdentifier(themeHelper.getTheme(), "style", getPackageName()));
        } catch (Exception e) {
            setTheme(R.style.DarkGreyTheme);
        }
        setContentView(R.layout.activity_splash_screen_new);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        startingInfoView = (TextView) findViewById(R.id.text_starting_info);
        skipButton = (TextView) findViewById(R.id.skip_btn);
        timeoutHandler = new Handler();
        timeoutRunnable = new SplashButtonTask(this);
        startHandler = new Handler();
        startRunnable = new TextRotationTask(this);
        fallbackHandler = new Handler();
        fallbackRunnable = new SplashContinueTask(this);
        ((AdLoader) getApplication()).initAds();
        checkInternetConnection();
    }

    /**
     * Cleans up first, so no splash timer or response fires after MainActivity starts, then
     * finishes the splash.
     */
    final void openMainScreen() {
        cancelPendingWork();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Each handler and the queue are nulled after clearing, so a second call finds nothing to do.
     */
    private void cancelPendingWork() {
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }
        timeoutRunnable = null;
        if (startHandler != null) {
            startHandler.removeCallbacksAndMessages(null);
            startHandler = null;
        }
        startRunnable = null;
        if (fallbackHandler != null) {
            fallbackHandler.removeCallbacksAndMessages(null);
            fallbackHandler = null;
        }
        fallbackRunnable = null;
        if (versionRequest != null) {
            versionRequest.cancel();
            versionRequest = null;
        }
        if (requestQueue != null) {
            // Also drops any other request tagged "SplashScreenNew"; stop() ends the queue's threads.
            requestQueue.cancelAll("SplashScreenNew");
            requestQueue.stop();
            requestQueue = null;
        }
    }


    /**
     * Starts the 4-second timeout task and the text rotation together; after cleanup, the null
     * handlers make this a no-op.
     */
    final void startTimers() {
        if (timeoutHandler != null && startHandler != null) {
            timeoutHandler.postDelayed(timeoutRunnable, 4000L);
            startHandler.post(startRunnable);
        }
    }

    private void scheduleVersionCheck() {
        // The fallback is posted before the request, so it runs after 2 s whether or not the
        // version has arrived, unless cleanup removes it first.
        fallbackHandler.postDelayed(fallbackRunnable, 2000L);
        requestDatabaseVersion();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Cleans up only when finishing, so a pause that keeps the activity alive leaves the
        // timers and the request running.
        if (isFinishing()) {
            cancelPendingWork();
        }
    }
}
