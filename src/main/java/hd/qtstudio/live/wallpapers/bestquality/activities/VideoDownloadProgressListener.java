/*
 * Progress listener for the video download that updates the activity's progress bar and the text
 * showing the downloaded size against the total size.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import hd.qtstudio.live.wallpapers.bestquality.utils.MemoryFormatter;

class VideoDownloadProgressListener implements com.downloader.OnProgressListener {
    final VideoDisplayActivity activity;

    VideoDownloadProgressListener(VideoDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(com.downloader.Progress progress) {
        // Byte counts are cast to int, so both the bar's max and its progress hold raw byte
        // values, while MemoryFormatter formats the size text.
        this.activity.downloadProgressBar.setMax((int) progress.totalBytes);
        this.activity.downloadProgressBar.setProgress((int) progress.currentBytes);
        this.activity.downloadPercentageText.setText(MemoryFormatter.formatMegabytesPair(progress.currentBytes, progress.totalBytes));
    }
}
