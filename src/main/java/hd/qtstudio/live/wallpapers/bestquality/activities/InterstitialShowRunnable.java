package hd.qtstudio.live.wallpapers.bestquality.activities;

class InterstitialShowRunnable implements Runnable {
    final CatGridOwner owner;

    InterstitialShowRunnable(CatGridOwner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Only shows the owner activity's progress dialog.
        this.owner.activity.progressDialog.show();
    }
}
