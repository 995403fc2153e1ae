package hd.qtstudio.live.wallpapers.bestquality.activities;

class ShowDialogRunnable implements Runnable {

    final MainActivity activity;

    ShowDialogRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // consentForm must be set before this runs, or the call throws.
        activity.consentForm.show();
    }
}
