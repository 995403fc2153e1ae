/*
 * Once an interstitial ad closes, this listener advances the ad counter and asks for the next ad.
 * It then saves the current wallpaper as a JPEG in the cache and calls the activity's share
 * handler with the stored action. Everything is read through parent.activity, so its wallpapers
 * list, currentIndex and imageFile must be set before the ad closes.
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

final class UhdShareAdListener extends AdListener {

    final UhdOptionClickListener parent;

    UhdShareAdListener(final UhdOptionClickListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onAdClosed() {
        // Counts this ad and preloads the next one before running the deferred share.
        parent.activity.incrementInterstitialCount();
        parent.activity.loadInterstitialAd();
        FileOutputStream out;
        File preview;
        try {
            // Same cache copy as the click path: writes a JPEG at quality 100 to
            // cacheDir/images/<fileName>, then runs the share.
            preview = new File(parent.activity.getCacheDir(), "images");
            // The result of mkdirs is ignored. An existing folder is fine, and a folder that
            // cannot be made shows up as a FileNotFoundException on the next line.
            preview.mkdirs();
            out = new FileOutputStream(preview.toString() + "/" + parent.activity.wallpapers.get(parent.activity.currentIndex).getId());
            // decodeFile returns null for an unreadable image. The resulting NullPointerException
            // is caught, and nothing is shared.
            try {
                BitmapFactory.decodeFile(parent.activity.imageFile.getAbsolutePath()).compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                // The finally block closes the stream even when the decode or compress step
                // throws.
                out.close();
            }
            // The share runs only after the file was written, because any caught exception skips
            // this line.
            parent.activity.handleShareAction(parent.action);
        } catch (FileNotFoundException e) {
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        } catch (IOException e) {
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        } catch (NullPointerException e) {
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        }
    }
}
