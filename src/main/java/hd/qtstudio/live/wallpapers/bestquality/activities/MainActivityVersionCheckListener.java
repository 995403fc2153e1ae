/*
 * Handles the Volley response of a version check. When the server reports a newer version the user
 * has not skipped, it builds an update dialog and posts it to MainActivity's UI thread. Fields
 * parsed from the first JSON object are stored in the activity's latestVersionCode, status and
 * changelog. The dialog and UpdateSkipListener read those fields later. The dialog's buttons use
 * UpdateNowListener, UpdateLaterListener and UpdateSkipListener, each holding this listener as
 * parent. UpdateDialogShowTask performs the actual show.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.os.Build;
import android.util.Log;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

final class MainActivityVersionCheckListener implements Response.Listener<String> {

    final MainActivity activity;
    /**
     * Version code of the running install, fixed at construction and compared against the server's
     * ver_code.
     */
    final int installedVersionCode;

    MainActivityVersionCheckListener(final MainActivity activity, final int installedVersionCode) {
        super();
        this.activity = activity;
        this.installedVersionCode = installedVersionCode;
    }

    @Override
    public void onResponse(final String response) {
        // When the activity reports it is not active, the response is dropped without parsing.
        if (activity.isActive) {
            try {
                // Expects a JSON array whose first element holds the fields. An empty array or a
                // non-array body throws, and the catch below only logs it.
                JSONObject object = new JSONArray(response).getJSONObject(0);
                if (object.has("ver_code")) {
                    // ver_code arrives as a string. A non-numeric value throws
                    // NumberFormatException, which is caught below, so imp_update and changes are
                    // then not read.
                    activity.latestVersionCode = Integer.valueOf(object.getString("ver_code"));
                }
                if (object.has("imp_update")) {
                    activity.status = object.getString("imp_update");
                }
                if (object.has("changes")) {
                    activity.changelog = object.getString("changes");
                }
                // Show the dialog only for a newer version that was not skipped before
                if (activity.latestVersionCode > installedVersionCode && activity.prefs.getInt("" + activity.latestVersionCode, 0) == 0) {
                    // Reached for, e.g., ver_code "42" with installedVersionCode 40 and no stored key "42".
                    // UpdateSkipListener stores that key.
                    final androidx.appcompat.app.AlertDialog.Builder dialogBuilder;
                    // On Lollipop and later the dialog uses the platform Material light
                    // no-action-bar dialog theme. Earlier versions get the builder's default
                    // theme.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
                    } else {
                        dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                    }
                    dialogBuilder.setTitle("✨ UPDATE AVAILABLE! ✨");
                    dialogBuilder.setPositiveButton("Update", new UpdateNowListener(this));
                    dialogBuilder.setNegativeButton("Later", new UpdateLaterListener(this));
                    // An imp_update value containing "yes" in any letter case, e.g. "YES", marks
                    // the update as required. The dialog then has no Skip button and cannot be
                    // cancelled.
                    if (!activity.status.toLowerCase().contains("yes")) {
                        dialogBuilder.setCancelable(true);
                        dialogBuilder.setNeutralButton("Skip", new UpdateSkipListener(this));
                    } else {
                        dialogBuilder.setCancelable(false);
                    }
                    // A null or empty changelog selects the generic message.
                    if (activity.changelog != null && activity.changelog.length() > 0) {
                        dialogBuilder.setMessage("Developer has rolled out an update for this App!\n\nChangelog:\n\n" + activity.changelog + "\n\nDon't forget to update this app to make the best use of it! \n\nThank You! :)");
                    } else {
                        dialogBuilder.setMessage("Developer has rolled out an update for this App! This update might have new features and bug fixes to improve user experience! Don't forget to update this app to make the best use of it! \n\nThank You! :)");
                    }
                    // The builder is handed to the UI thread because the dialog must be created
                    // and shown there.
                    if (activity.isActive) {
                        activity.runOnUiThread(new UpdateDialogShowTask(this, dialogBuilder));
                    }
                }
            } catch (Exception e) {
                // Any parse or dialog-building failure is only logged, and no dialog appears.
                Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
            }
        }
    }
}
