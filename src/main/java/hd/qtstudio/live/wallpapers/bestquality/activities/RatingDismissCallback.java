package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.SharedPreferences;

class RatingDismissCallback implements com.codemybrainsout.ratingdialog.RatingDialog.Builder.RatingDialogListener {
    final CatGridOwner owner;

    RatingDismissCallback(CatGridOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onRatingSelected(float stars, boolean dialogShow) {
        // Turns off further rating prompts and records when.
        SharedPreferences.Editor t_editor = this.owner.activity.preferences.edit();
        t_editor.putBoolean("SHOWRATINGDIALOG", false);
        t_editor.apply();
        // 8 is View.GONE.
        this.owner.activity.rateAppOption.setVisibility(8);
        t_editor.putString("SHOWRATINGDIALOG_DATENTIME", this.owner.activity.currentDateTime());
        // Same editor, so this apply() writes the timestamp too.
        t_editor.apply();
    }
}
