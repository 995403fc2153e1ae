/*
 * Handles a star rating chosen in the grid screen's rating dialog. It stores in the activity's
 * preferences that the dialog should not be shown again, along with the current date and time, and
 * hides the grid's rate option.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.SharedPreferences;
import android.view.View;

class CatGridRatingDialogListener implements com.codemybrainsout.ratingdialog.RatingDialog.Builder.RatingDialogListener {
    final CatGridRateClickListener owner;

    CatGridRatingDialogListener(CatGridRateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onRatingSelected(float stars, boolean dialogShow) {
        SharedPreferences.Editor t_editor = this.owner.activity.preferences.edit();
        t_editor.putBoolean("SHOWRATINGDIALOG", false);
        t_editor.apply();
        this.owner.activity.rateAppOption.setVisibility(View.GONE);
        t_editor.putString("SHOWRATINGDIALOG_DATENTIME", this.owner.activity.currentDateTime());
        t_editor.apply();
    }
}
