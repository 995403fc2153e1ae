/*
 * Waits for the interstitial that was shown after a wallpaper image finished downloading. When the
 * ad closes, it counts the interstitial, starts loading the next one and then performs the
 * deferred save, cache and share steps on the kept bitmap. Those steps match the no-ad path of the
 * download callback.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.graphics.Bitmap;

import com.google.android.gms.ads.AdListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class SaveImageAdListener extends AdListener {

    final ImageDownloadCallback callback;
    final Bitmap bitmap;

    SaveImageAdListener(ImageDownloadCallback callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public void onAdClosed() {
        // Counting and preloading come before the save work, so they still happen if saving fails.
        callback.activity.incrementInterstitialCount();
        callback.activity.loadInterstitialAd();
        try {
            callback.activity.downloadDialog.dismiss();

            // A SAVETOSDCARD request stops after saving to storage, with no cache copy and no
            // share.
            if(callback.fileName.equals("SAVETOSDCARD")){
                callback.activity.saveBitmap(bitmap,true);
                return;
            }else if(callback.activity.prefs.getBoolean("AUTOSAVEIMAGE",true)){
                callback.activity.saveBitmap(bitmap,false);
            }

            File cachePath = new File(callback.activity.getCacheDir(), "images");
            cachePath.mkdirs(); // don't forget to make the directory
            // The cached JPEG is named by the current wallpaper's id, read at close time rather
            // than when the ad was shown.
            FileOutputStream stream = new FileOutputStream(cachePath + "/" + callback.activity.wallpapers.get(callback.activity.currentIndex).getId());
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.close();

            // The cached file must be fully written and closed before the share action runs.
            callback.activity.handleShareAction(callback.fileName);
        } catch (FileNotFoundException e) {
            android.util.Log.e("LIVEWALLPAPERLOG","" + e.getMessage());
        } catch (IOException e) {
            android.util.Log.e("LIVEWALLPAPERLOG","" + e.getMessage());
        }catch (NullPointerException e) {
            // A null value hit during the save is logged and the rest of the steps are skipped.
            android.util.Log.e("LIVEWALLPAPERLOG","" + e.getMessage());
        }
    }
}
