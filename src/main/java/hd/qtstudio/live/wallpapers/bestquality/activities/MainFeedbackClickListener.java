/*
 * Opens an email chooser from a click on the main screen. The email goes to the app's feedback
 * address resource, with the app name and " - Feedback" as the subject and the user agent below
 * blank lines as the body. The debug log from the app's Pictures folder is attached only when that
 * file is present.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import hd.qtstudio.live.wallpapers.bestquality.R;
import hd.qtstudio.live.wallpapers.bestquality.utils.DeviceUtils;

import java.io.File;

class MainFeedbackClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainFeedbackClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        File sdPictures = new File(new File(Environment.getExternalStorageDirectory(), "Pictures"), this.activity.getApplicationContext().getString(R.string.foldername));
        File debugFile = new File(sdPictures, "debuglog.txt");
        Uri debugLogUri = Uri.fromFile(debugFile);
        Intent i = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", this.activity.getString(R.string.mail_id), null));
        i.putExtra("android.intent.extra.SUBJECT", this.activity.getString(R.string.app_name) + " - Feedback");
        i.putExtra("android.intent.extra.TEXT", "\n\n\n\n\n" + DeviceUtils.getUserAgent());
        // When the file is absent, the extra is left out, so the mail app gets no attachment.
        if (debugFile.exists()) {
            i.putExtra("android.intent.extra.STREAM", debugLogUri);
        }
        this.activity.startActivity(Intent.createChooser(i, "Send email..."));
    }
}
