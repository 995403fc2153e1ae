/*
 * Handles a rating chosen in the rating dialog. It sets the SHOWRATINGDIALOG preference to false,
 * hides MainActivity's rate-app option and records the time of the rating.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.SharedPreferences;
import android.view.View;

final class MainActivityRatingDialogListener implements com.codemybrainsout.ratingdialog.RatingDialog.Builder.RatingDialogListener {

    final MainActivity activity;

    MainActivityRatingDialogListener(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onRatingSelected(final float rating, final boolean thanksShown) {
        final SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putBoolean("SHOWRATINGDIALOG", false);
        editor.apply();
        activity.rateAppOption.setVisibility(View.GONE);
        // The timestamp comes from activity.currentTimeString() and is written through the same
        // editor as the flag, followed by a second apply.
        editor.putString("SHOWRATINGDIALOG_DATENTIME", activity.currentTimeString());
        editor.apply();
    }
}
