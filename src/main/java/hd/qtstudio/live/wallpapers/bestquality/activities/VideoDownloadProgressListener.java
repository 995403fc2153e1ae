package hd.qtstudio.live.wallpapers.bestquality.activities;

import hd.qtstudio.live.wallpapers.bestquality.utils.MemoryFormatter;

class VideoDownloadProgressListener implements c.c.e_2 {
    final VideoDisplayActivity activity;

    VideoDownloadProgressListener(VideoDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.c.k progress) {
        // Both values are cast to int. Byte counts above 2147483647 would wrap. For example,
        // a=5242880 and b=10485760 put the bar at half.
        this.activity.downloadProgressBar.setMax((int) progress.b);
        this.activity.downloadProgressBar.setProgress((int) progress.a);
        this.activity.downloadPercentageText.setText(MemoryFormatter.formatMegabytesPair(progress.a, progress.b));
    }
}
