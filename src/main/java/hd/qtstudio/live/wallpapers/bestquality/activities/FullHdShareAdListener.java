/*
 * Finishes a Full HD share or set-as that was put off behind an interstitial. All state comes from
 * the click listener's activity and action, read when the ad closes. The copy goes to the same
 * cacheDir/images path that handleShareAction builds its content URI from, so the two paths must
 * stay in step.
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
 * share that the click put off.
 */
class FullHdShareAdListener extends AdListener {
    /**
     * Supplies both the activity whose fields are read and the action passed to handleShareAction.
     */
    final FullHdOptionClickListener clickListener;

    FullHdShareAdListener(FullHdOptionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAdClosed() {
        // Counting and reloading come before the copy, so a failed copy still leaves the next ad
        // loading.
        this.clickListener.activity.incrementInterstitialCount();
        // loadInterstitialAd skips the request when an ad is already loaded or loading.
        this.clickListener.activity.loadInterstitialAd();
        try {
            File destination = new File(this.clickListener.activity.getCacheDir(), "images");
            // mkdirs has no effect when the folder already exists, and its result is not checked.
            destination.mkdirs();
            // Target is <cacheDir>/images/<fileName>; an existing copy there is overwritten.
            FileOutputStream out = new FileOutputStream(destination + "/" + this.clickListener.activity.wallpapers.get(this.clickListener.activity.currentIndex).getId());
            // decodeFile returns null for a missing or unreadable file; that ends in the
            // NullPointerException branch below.
            try {
                // The saved Full HD file is decoded and rewritten as JPEG at quality 100.
                BitmapFactory.decodeFile(this.clickListener.activity.imageFile.getAbsolutePath()).compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                // The stream is closed even if compress throws.
                out.close();
            }
            // Share runs only after a successful copy; every caught error just logs.
            this.clickListener.activity.handleShareAction(this.clickListener.action);
        } catch (FileNotFoundException e) {
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        } catch (IOException e) {
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        } catch (NullPointerException e) {
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        }
    }
}
