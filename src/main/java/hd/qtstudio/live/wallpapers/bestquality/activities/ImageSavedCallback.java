/*
 * Receives the outcome of an ImageSaver write for the image display activity. Success does
 * nothing, while an error may be toasted and may lead to a storage permission request, depending
 * on showResult and on whether the activity is visible.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.Manifest;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import hd.qtstudio.live.wallpapers.bestquality.utils.ImageSaver;

/**
 * Result of writing the downloaded image to Pictures: a failure is told to the user only for Save,
 * not for the silent auto-save of Set as and Share.
 */
class ImageSavedCallback implements ImageSaver.SaveCallback {
    final ImageDisplayActivity activity;
    final boolean showResult;

    ImageSavedCallback(ImageDisplayActivity activity, boolean showResult) {
        this.activity = activity;
        this.showResult = showResult;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(ImageSaver.ImageSaveException e) {
        // Both checks must pass; with showResult false or a hidden activity the error is dropped
        // silently.
        if (showResult && activity.isVisible) {
            // Prefixing "" turns a null message into the text "null" instead of passing null to
            // the toast.
            Toast.makeText(activity, "" + e.getMessage(), Toast.LENGTH_LONG).show();
            if (!activity.hasReadPermission()) {
                // Request code 1 is the code the activity's permission result callback receives
                // for this request.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
    }
}
