package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.codemybrainsout.ratingdialog.RatingDialog;

/**
 * The rate item's handler: builds the rating dialog into the grid's ratingDialog and shows it
 * while the grid is active. Ratings below 4 open the feedback form.
 */
class CatGridRateClickListener implements View.OnClickListener {
    final CatGridViewActivity activity;

    CatGridRateClickListener(CatGridViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.ratingDialog = new RatingDialog.Builder(activity).threshold(4)
                .onRatingChanged(new CatGridRatingDialogListener(this))
                .onRatingBarFormSumbit(new FeedbackSubmitCallback(this)).build();
        if (activity.active) {
            new Handler(Looper.getMainLooper()).post(new RatingDialogShowRunnable(this));
        }
    }
}
