/*
 * Download listener for the full live wallpaper video. On completion it resumes a paused preview
 * download, shows an interstitial ad when allowed or else goes straight to wallpaper setup, and
 * copies final.mp4 in the cache to a file named after the image id. On error it logs server
 * errors, then retries by raising fullRetryCount and starting the download again.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import java.io.File;

import hd.qtstudio.live.wallpapers.bestquality.utils.DebugLog;

class FinalVideoCallback implements com.downloader.OnDownloadListener {
    final VideoDisplayActivity activity;

    FinalVideoCallback(VideoDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadComplete() {
        this.activity.loadingDialog.dismiss();
        if (com.downloader.PRDownloader.getStatus(this.activity.previewDownloadId) == com.downloader.Status.PAUSED) {
            com.downloader.PRDownloader.resume(this.activity.previewDownloadId);
        }

        this.activity.checkShowInterstitial();

        // The ad is shown only when it is loaded, the activity's showInterstitial flag is set, no
        // ad-free trial is running and the pro version has not been bought.
        if (this.activity.interstitialAd != null && this.activity.interstitialAd.isLoaded() && this.activity.showInterstitial && !this.activity.isAdFreeTrialRunning() && !this.activity.preferences.getBoolean("PROVERSIONPURCHASED", false)) {
            this.activity.interstitialAd.show();
            this.activity.interstitialAd.setAdListener(new AdClosedListener(this));
        } else {
            this.activity.checkWallpaperSetup();
        }

        this.activity.copyFile(new File(this.activity.cacheDir, "final.mp4"), new File(this.activity.cacheDir, this.activity.imageId + ".mp4"));
    }

    @Override
    public void onError(com.downloader.Error error) {
        if (error.isServerError()) {
            DebugLog.writeDebugLog(this.activity.getApplicationContext(), "Error Loading Final Live Wallpaper (" + this.activity.imageId + ") : ServerError: " + error.isServerError());
        }
        this.activity.fullRetryCount += 1;
        this.activity.startFullVideoDownload();
    }
}
