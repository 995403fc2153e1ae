package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.SharedPreferences;
import android.view.View;

final class MainActivityRatingDialogListener implements c.b.a.i.a_2.b_2 {

    final MainActivity activity;

    MainActivityRatingDialogListener(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(final float rating, final boolean thanksShown) {
        // Any outcome turns the SHOWRATINGDIALOG flag off, hides the rate option and records the
        // time.
        final SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putBoolean("SHOWRATINGDIALOG", false);
        editor.apply();
        activity.rateAppOption.setVisibility(View.GONE);
        editor.putString("SHOWRATINGDIALOG_DATENTIME", activity.currentTimeString());
        editor.apply();
    }
}
