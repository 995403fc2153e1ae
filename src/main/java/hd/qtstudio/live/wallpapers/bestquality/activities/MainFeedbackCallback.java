/*
 * Takes the text from the main screen's feedback form and sends it two ways. First, it opens an
 * email chooser with the text, the user agent and, if the file exists, the debug log. Then it
 * queues a POST of the same text on the main activity's request queue. The request is stored in
 * the activity's feedbackRequest field and tagged with its requestTag.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.android.volley.Request;

import hd.qtstudio.live.wallpapers.bestquality.R;
import hd.qtstudio.live.wallpapers.bestquality.utils.DeviceUtils;

import java.io.File;

class MainFeedbackCallback implements com.codemybrainsout.ratingdialog.RatingDialog.Builder.RatingDialogFormListener {
    final MainActivity activity;

    MainFeedbackCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFormSubmitted(String feedback) {
        File sdPictures = new File(new File(Environment.getExternalStorageDirectory(), "Pictures"), this.activity.getApplicationContext().getString(R.string.foldername));
        File debugFile = new File(sdPictures, "debuglog.txt");
        Uri debugLogUri = Uri.fromFile(debugFile);
        Intent i = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", this.activity.getString(R.string.mail_id), null));
        i.putExtra("android.intent.extra.SUBJECT", this.activity.getString(R.string.app_name) + " - Feedback");
        // Example: feedback "slow" produces a body of "slow", five newlines, then the user agent
        // string.
        i.putExtra("android.intent.extra.TEXT", feedback + "\n\n\n\n\n" + DeviceUtils.getUserAgent());
        if (debugFile.exists()) {
            i.putExtra("android.intent.extra.STREAM", debugLogUri);
        }
        this.activity.startActivity(Intent.createChooser(i, "Send email..."));
        // Both listeners ignore the outcome.
        this.activity.feedbackRequest = new FeedbackPostRequest(this, Request.Method.POST, "https://feedback-api.example/scripts/user_feedback.php", new MainFeedbackResponseListener(this), new MainFeedbackErrorListener(this), feedback);
        this.activity.feedbackRequest.setShouldCache(false);
        // The tag lets the activity cancel this request together with its other requests under the
        // same tag.
        this.activity.feedbackRequest.setTag(this.activity.requestTag);
        this.activity.requestQueue.add(this.activity.feedbackRequest);
    }
}
