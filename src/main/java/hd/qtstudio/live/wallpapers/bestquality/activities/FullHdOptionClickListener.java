/*
 * Reacts to a tap on the Full HD choice. It first sets quality and imageFile on the activity, then
 * takes one of three paths. A missing file starts a download through the activity's ImageSaver
 * behind the loading dialog. An existing file either gets a notice (save) or is re-encoded into
 * the cache folder and passed to handleShareAction. When an interstitial is due, the copy and
 * share move into FullHdShareAdListener, which reads imageFile and currentIndex again only when
 * the ad closes.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import hd.qtstudio.live.wallpapers.bestquality.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Handles the full-HD save or share option: downloads the image when absent, otherwise reports it
 * exists or shares it, possibly after an interstitial.
 */
class FullHdOptionClickListener implements View.OnClickListener {
    /**
     * This is the action string given to downloadImage. Only SAVETOSDCARD is tested here; every
     * other value takes the share or set-as branch.
     */
    final String action;
    final ImageDisplayActivity activity;

    FullHdOptionClickListener(ImageDisplayActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // Must be set before the path is built, because the filename prefix uses it.
        this.activity.quality = "fhd";
        if (Environment.getExternalStorageDirectory() != null) {
            // Example: file "a.jpg" maps to <external storage>/Pictures/<foldername>/_fhda.jpg.
            this.activity.imageFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Pictures" + File.separator + this.activity.getResources().getString(R.string.foldername) + File.separator + "_" + this.activity.quality + this.activity.wallpapers.get(this.activity.currentIndex).getId());
        } else {
            // Same layout under the data directory when external storage is null.
            this.activity.imageFile = new File(Environment.getDataDirectory().getAbsolutePath() + File.separator + "Pictures" + File.separator + this.activity.getResources().getString(R.string.foldername) + File.separator + "_" + this.activity.quality + this.activity.wallpapers.get(this.activity.currentIndex).getId());
        }
        // Missing file: close the option dialog and download the full-HD image instead of sharing.
        if (!this.activity.imageFile.exists()) {
            this.activity.selectionDialog.dismiss();
            // The server path uses the plain file name, without the "_fhd" prefix.
            this.activity.imageUrl = "https://wallpaper-cdn.example/images/Full_HD/" + this.activity.wallpapers.get(this.activity.currentIndex).getId();
            // setupLoadingDialog runs first, so downloadDialog and its progress views exist before
            // the download is started.
            this.activity.setupLoadingDialog();
            this.activity.imageDownloader.download(this.activity.imageUrl, true);
        } else if (this.action.equals("SAVETOSDCARD")) {
            // Only the quality chooser is closed here; no loading dialog was opened on this path.
            this.activity.dismissDialogs();
            if (this.activity.isVisible) {
                // The toast is posted to the main looper and shown only while the activity is
                // visible.
                new Handler(Looper.getMainLooper()).post(new FullHdExistsToast(this));
            }
        } else {
            this.activity.dismissDialogs();
            // Refreshes showInterstitial, which the check below reads.
            this.activity.updateInterstitialFlag();
            // Skip the ad when any holds: no ad object, ad not loaded, flag off, trial active, or
            // pro purchased.
            if (this.activity.interstitialAd == null || !this.activity.interstitialAd.isLoaded() || !this.activity.showInterstitial || this.activity.isAdFreeTrialActive() || this.activity.prefs.getBoolean("PROVERSIONPURCHASED", false)) {
                // Preload only when an ad object exists but has not loaded.
                if (!(this.activity.interstitialAd == null || this.activity.interstitialAd.isLoaded())) {
                    this.activity.loadInterstitialAd();
                }
                // Copy the saved image into the cache folder before sharing it
                try {
                    // Target is <cacheDir>/images/<fileName>, overwritten if present; a null
                    // decode ends in the NullPointerException branch.
                    File destination = new File(this.activity.getCacheDir(), "images");
                    destination.mkdirs();
                    // The stream is opened before decoding, so a failed decode still leaves an
                    // empty or truncated file at this path.
                    FileOutputStream out = new FileOutputStream(destination + "/" + this.activity.wallpapers.get(this.activity.currentIndex).getId());
                    try {
                        // Quality 100 re-encodes the saved image as JPEG at the highest setting.
                        BitmapFactory.decodeFile(this.activity.imageFile.getAbsolutePath()).compress(Bitmap.CompressFormat.JPEG, 100, out);
                    } finally {
                        // The finally block closes the stream even when compress throws.
                        out.close();
                    }
                    // Share runs only after a successful copy.
                    this.activity.handleShareAction(this.action);
                } catch (FileNotFoundException e) {
                    // Each catch only logs, and handleShareAction is skipped.
                    Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
                } catch (IOException e) {
                    Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
                } catch (NullPointerException e) {
                    Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
                }
            } else {
                // With the ad shown, the copy and share happen in FullHdShareAdListener once it
                // closes.
                this.activity.interstitialAd.show();
                // This replaces ImageDisplayAdListener from onCreate, so closing this ad runs the
                // deferred copy and share and also advances the counter.
                this.activity.interstitialAd.setAdListener(new FullHdShareAdListener(this));
            }
        }
    }
}
