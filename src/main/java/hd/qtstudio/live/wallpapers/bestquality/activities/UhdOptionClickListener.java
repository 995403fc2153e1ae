/*
 * Handles the UHD choice in ImageDisplayActivity's quality dialog for the action given at
 * construction. It builds the expected local path for the current wallpaper; when no file is
 * there, it shows the loading dialog and starts a UHD download through the activity's
 * imageDownloader. When the file exists, Save only reports that, and any other action shares it:
 * either behind an interstitial when ads apply, or after writing a JPEG copy into the cache. It
 * writes quality, imageFile and imageUrl on the activity as it goes.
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

final class UhdOptionClickListener implements View.OnClickListener {

    /**
     * Reference to the {@link ImageDisplayActivity} to which this
     * {@link UhdOptionClickListener} object belongs to.
     */
    final ImageDisplayActivity activity;
    /**
     * Compared only with "SAVETOSDCARD"; any other value takes the share path and is passed on to
     * handleShareAction.
     */
    final String action;

    UhdOptionClickListener(final ImageDisplayActivity activity, final String action) {
        super();
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(final View v) {
        // Only the UHD file is looked up, and the quality is also part of the saved file name.
        activity.quality = "uhd";
        if (Environment.getExternalStorageDirectory() != null) {
            // Example: fileName "sea.jpg" gives <external>/Pictures/<foldername>/_uhdsea.jpg. When
            // external storage is null, the data directory is the base.
            activity.imageFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Pictures" + File.separator + activity.getResources().getString(R.string.foldername) + File.separator + "_" + activity.quality + activity.wallpapers.get(activity.currentIndex).getId());
        } else {
            activity.imageFile = new File(Environment.getDataDirectory().getAbsolutePath() + File.separator + "Pictures" + File.separator + activity.getResources().getString(R.string.foldername) + File.separator + "_" + activity.quality + activity.wallpapers.get(activity.currentIndex).getId());
        }
        // A missing file means downloading first. An existing file is either reported as already
        // saved or shared.
        if (!activity.imageFile.exists()) {
            // Not saved yet: download the UHD image first
            activity.selectionDialog.dismiss();
            // Uses the same wallpaper id that ends the local file name.
            activity.imageUrl = "https://wallpapers.example/images/UHD/" + activity.wallpapers.get(activity.currentIndex).getId();
            activity.setupLoadingDialog();
            activity.imageDownloader.download(activity.imageUrl, true);
        } else {
            // Dialogs are dismissed before any toast, ad or share.
            activity.dismissDialogs();
            // Saving a file that already exists only shows a toast, and only while the activity is
            // visible.
            if (action.equals("SAVETOSDCARD")) {
                if (activity.isVisible) {
                    new Handler(Looper.getMainLooper()).post(new UhdExistsToast(this));
                }
            } else {
                // Refreshes showInterstitial right before the condition below reads it.
                activity.updateInterstitialFlag();
                // The interstitial is shown only when it is loaded, the flag allows it, and
                // neither the ad-free trial nor the pro purchase applies. The share then runs from
                // UhdShareAdListener.
                if (activity.interstitialAd != null && activity.interstitialAd.isLoaded() && activity.showInterstitial && !activity.isAdFreeTrialActive() && !activity.prefs.getBoolean("PROVERSIONPURCHASED", false)) {
                    // Only this branch skips the cache copy, so the share here depends entirely on
                    // UhdShareAdListener.
                    activity.interstitialAd.show();
                    activity.interstitialAd.setAdListener(new UhdShareAdListener(this));
                } else {
                    // No ad is shown here: preload one if it isn't loaded, and share right away.
                    if (activity.interstitialAd != null && !activity.interstitialAd.isLoaded()) {
                        activity.loadInterstitialAd();
                    }
                    FileOutputStream out;
                    File preview;
                    try {
                        // Re-encodes the saved image as a JPEG at quality 100 into
                        // cacheDir/images, overwriting any earlier copy with the same name.
                        preview = new File(activity.getCacheDir(), "images");
                        // The mkdirs result is ignored; if the folder cannot be made, opening the
                        // stream below throws FileNotFoundException and nothing is shared.
                        preview.mkdirs();
                        // The copy is named by the wallpaper id alone, without the underscore and
                        // quality prefix.
                        out = new FileOutputStream(preview.toString() + "/" + activity.wallpapers.get(activity.currentIndex).getId());
                        try {
                            // decodeFile returns null for an unreadable image, so compress then
                            // throws NullPointerException, which the last catch logs; the stream
                            // is still closed by finally.
                            BitmapFactory.decodeFile(activity.imageFile.getAbsolutePath()).compress(Bitmap.CompressFormat.JPEG, 100, out);
                        } finally {
                            out.close();
                        }
                        // Reached only after the copy is written and closed; any failure before
                        // this point skips the share.
                        activity.handleShareAction(action);
                    } catch (FileNotFoundException e) {
                        // Every failure is only logged: the user gets no message and no share
                        // happens.
                        Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
                    } catch (IOException e) {
                        Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
                    } catch (NullPointerException e) {
                        Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
                    }
                }
            }
        }
    }
}
