/*
 * Receives progress, results and errors from the image saver for the image display activity.
 * Progress goes to the UI through posted runnables. A finished bitmap may first wait behind an
 * interstitial ad. Otherwise it is saved, cached under the wallpaper's id and passed to the share
 * action. Errors walk a fixed list of alternate hosts and give up on the fifth straight failure.
 * The activity's attempts, imageUrl and downloadProgress fields carry state between these calls.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import hd.qtstudio.live.wallpapers.bestquality.utils.ImageSaver;

class ImageDownloadCallback implements ImageSaver.SaveListener {

    final ImageDisplayActivity activity;
    final String fileName;

    ImageDownloadCallback(ImageDisplayActivity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void onProgress(int progress) {
        try{
            // The value is stored on the activity first, so the posted runnable reads the latest
            // progress when it runs.
            activity.downloadProgress = progress;
            // Progress is drawn only while the activity is visible; otherwise the number is just
            // kept.
            if(activity.isVisible) new Handler(Looper.getMainLooper()).post(new DownloadProgressRunnable(this));
        }catch(Exception ex){
            android.util.Log.e("LIVEWALLPAPERLOG",""+ex.getMessage());
        }
    }

    @Override
    public void onResult(Bitmap bitmap) {
        // Any success clears the retry count, so the next failure starts again at the first
        // alternate host.
        activity.attempts = 0;
        if(!activity.isLoadingAd) {
            activity.updateInterstitialFlag();
            if (activity.interstitialAd != null) {
                // The ad is shown only when it is loaded, the interstitial flag is set, no ad-free
                // trial is active and the pro version was not bought.
                if (activity.interstitialAd.isLoaded() && activity.showInterstitial) {
                    if(!activity.isAdFreeTrialActive()){
                        if(!activity.prefs.getBoolean("PROVERSIONPURCHASED",false)){
                            activity.interstitialAd.show();
                            // Returning here hands the save and share work to the new listener,
                            // which runs them after the ad closes with the same bitmap.
                            activity.interstitialAd.setAdListener(new SaveImageAdListener(this,bitmap));
                            return;
                        }
                    }
                } else if (!activity.interstitialAd.isLoaded()) {
                    activity.loadInterstitialAd(); //if an interstitial ad was not loaded, then reattempt
                }
            }
            try {
                activity.downloadDialog.dismiss();

                // The SAVETOSDCARD name saves to storage and returns, skipping the cache copy and
                // the share action.
                if(fileName.equals("SAVETOSDCARD")){
                    activity.saveBitmap(bitmap,true);
                    return;
                }else if(activity.prefs.getBoolean("AUTOSAVEIMAGE",true)){
                    activity.saveBitmap(bitmap,false);
                }

                File cachePath = new File(activity.getCacheDir(), "images");
                cachePath.mkdirs(); // don't forget to make the directory
                // The cache file name is the current wallpaper's id, so saving the same wallpaper
                // again overwrites its earlier cached copy.
                FileOutputStream stream = new FileOutputStream(cachePath + "/" + activity.wallpapers.get(activity.currentIndex).getId());
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                stream.close();

                // The share action runs only after the JPEG is written and the stream is closed.
                activity.handleShareAction(fileName);
            } catch (FileNotFoundException e) {
                android.util.Log.e("LIVEWALLPAPERLOG","" + e.getMessage());
            } catch (IOException e) {
                android.util.Log.e("LIVEWALLPAPERLOG","" + e.getMessage());
            }catch (NullPointerException e) {
                android.util.Log.e("LIVEWALLPAPERLOG","" + e.getMessage());
            }}
    }

    @Override
    public void onError(ImageSaver.ImageSaveException e) {
        // After four failures the fifth one lands here. Failures one to four raise attempts to
        // 1–4; at 4 no case matches, so the third alternate URL is tried once more.
        if(activity.attempts>=4){
            activity.attempts = 0;
            // The URL is put back on the first Full_HD host so that a later try starts from the
            // default source.
            activity.imageUrl = "https://img-host.example/images/Full_HD/" + activity.wallpapers.get(activity.currentIndex).getId(); //reset to the full hd image
            activity.downloadDialog.dismiss();
            try{
                // Code -1 suggests trying Full-HD; any other code shows the generic download
                // error.
                if(e.getCode()==-1){
                    if(activity.isVisible) new Handler(Looper.getMainLooper()).post(new FullHdErrorToast(this));
                }else{
                    if(activity.isVisible) new Handler(Looper.getMainLooper()).post(new DownloadErrorToast(this));
                }
            }catch(Exception ex){
                android.util.Log.e("LIVEWALLPAPERLOG",""+ex.getMessage());
            }
            if (!activity.hasReadPermission()){
                // Request code 1 identifies this permission request in the activity's result
                // callback.
                ActivityCompat.requestPermissions(activity,new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);
            }
        }
        else{
            activity.attempts++;
            if(activity.quality!=null) {
                // Only the exact value fhd picks the Full_HD paths; any other non-null quality
                // uses the UHD paths on the same three hosts.
                if (activity.quality.equals("fhd")) {
                    switch (activity.attempts){
                        case 1: activity.imageUrl = "https://static-host.example/staticwallpapers/images/Full_HD/" + activity.wallpapers.get(activity.currentIndex).getId(); break;
                        case 2: activity.imageUrl = "https://www.img-host.example/images/Full_HD/" + activity.wallpapers.get(activity.currentIndex).getId(); break;
                        case 3: activity.imageUrl = "https://www.static-host.example/staticwallpapers/images/Full_HD/" + activity.wallpapers.get(activity.currentIndex).getId(); break;
                    }
                } else {
                    switch (activity.attempts){
                        case 1: activity.imageUrl = "https://static-host.example/staticwallpapers/images/UHD/" + activity.wallpapers.get(activity.currentIndex).getId(); break;
                        case 2: activity.imageUrl = "https://www.img-host.example/images/UHD/" + activity.wallpapers.get(activity.currentIndex).getId(); break;
                        case 3: activity.imageUrl = "https://www.static-host.example/staticwallpapers/images/UHD/" + activity.wallpapers.get(activity.currentIndex).getId(); break;
                    }
                }
            }else{
                //no quality set: default to the full hd image
                switch (activity.attempts){
                    case 1: activity.imageUrl = "https://static-host.example/staticwallpapers/images/Full_HD/" + activity.wallpapers.get(activity.currentIndex).getId(); break;
                    case 2: activity.imageUrl = "https://www.img-host.example/images/Full_HD/" + activity.wallpapers.get(activity.currentIndex).getId(); break;
                    case 3: activity.imageUrl = "https://www.static-host.example/staticwallpapers/images/Full_HD/" + activity.wallpapers.get(activity.currentIndex).getId(); break;
                }
            }
            // The loading dialog is built again if its progress bar is missing, before the retry
            // starts.
            if(activity.downloadProgressBar==null) activity.setupLoadingDialog();
            activity.imageDownloader.download(activity.imageUrl,true);
        }
    }
}
