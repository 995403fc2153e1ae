/*
 * Takes the text typed into the rating dialog's feedback form on the category grid screen and
 * sends it two ways. First, it opens an email chooser with the text, the device details and, if
 * the file exists, the debug log. Then it POSTs the text through the grid activity's request
 * queue. The request is kept in the activity's infoRequest field and tagged with the activity's
 * TAG, so it can be matched or cancelled by that tag.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.android.volley.Request;

import hd.qtstudio.live.wallpapers.bestquality.R;
import hd.qtstudio.live.wallpapers.bestquality.utils.DeviceUtils;

import java.io.File;

class FeedbackSubmitCallback implements com.codemybrainsout.ratingdialog.RatingDialog.Builder.RatingDialogFormListener {
    final CatGridRateClickListener owner;

    FeedbackSubmitCallback(CatGridRateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFormSubmitted(String feedback) {
        File sdPictures = new File(new File(Environment.getExternalStorageDirectory(), "Pictures"), this.owner.activity.getApplicationContext().getString(R.string.foldername));
        File debugFile = new File(sdPictures, "debuglog.txt");
        Uri debugLogUri = Uri.fromFile(debugFile);
        Intent i = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", this.owner.activity.getString(R.string.mail_id), null));
        i.putExtra("android.intent.extra.SUBJECT", this.owner.activity.getString(R.string.app_name) + " - Feedback");
        // The typed feedback comes first, then five line breaks, then the user agent.
        i.putExtra("android.intent.extra.TEXT", feedback + "\n\n\n\n\n" + DeviceUtils.getUserAgent());
        if (debugFile.exists()) {
            i.putExtra("android.intent.extra.STREAM", debugLogUri);
        }
        this.owner.activity.startActivity(Intent.createChooser(i, "Send email..."));
        // With null listeners the reply and any error go unobserved.
        this.owner.activity.infoRequest = new FeedbackRequest(this, Request.Method.POST, "https://feedback-api.example/scripts/user_feedback.php", null, null, feedback);
        this.owner.activity.infoRequest.setShouldCache(false);
        this.owner.activity.infoRequest.setTag(CatGridViewActivity.TAG);
        this.owner.activity.requestQueue.add(this.owner.activity.infoRequest);
    }
}
