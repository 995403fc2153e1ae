/*
 * Finishes a share or set-as that was put off behind an interstitial. It reads imageFile,
 * currentIndex and wallpapers from the activity only when the ad closes. The copy goes to the same
 * cacheDir/images path that handleShareAction builds its content URI from, so the two must stay in
 * step.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Runs once the interstitial closes: counts it, preloads the next ad, then does the cache copy and
 * share that were put off.
 */
class ImageDisplayShareAdListener extends AdListener {
    /**
     * This is passed to handleShareAction, where SETAS opens the "Set as" chooser and any other
     * value opens the share sheet.
     */
    final String action;
    final ImageDisplayActivity activity;

    ImageDisplayShareAdListener(ImageDisplayActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onAdClosed() {
        // Counting and reloading come first, so a failed copy still leaves the next ad loading.
        this.activity.incrementInterstitialCount();
        this.activity.loadInterstitialAd();
        try {
            File destination = new File(this.activity.getCacheDir(), "images");
            destination.mkdirs();
            // Target is <cacheDir>/images/<fileName>; an existing copy is overwritten.
            FileOutputStream out = new FileOutputStream(destination + "/" + this.activity.wallpapers.get(this.activity.currentIndex).getId());
            // A null decode ends in the NullPointerException branch below.
            try {
                // The saved file is rewritten as JPEG at quality 100.
                BitmapFactory.decodeFile(this.activity.imageFile.getAbsolutePath()).compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                // The finally block closes the stream even when compress throws.
                out.close();
            }
            // Share runs only after a successful copy; every caught error just logs.
            this.activity.handleShareAction(this.action);
        } catch (FileNotFoundException e) {
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        } catch (IOException e) {
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        } catch (NullPointerException e) {
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        }
    }
}
