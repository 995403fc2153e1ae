package hd.qtstudio.live.wallpapers.bestquality.activities;

class CatGridShowDialogTask implements Runnable {
    final CatGridViewActivity activity;
    final androidx.appcompat.app.AlertDialog.Builder dialogHolder;

    CatGridShowDialogTask(CatGridViewActivity activity, androidx.appcompat.app.AlertDialog.Builder dialogHolder) {
        this.activity = activity;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void run() {
        // Any exception from building or showing the dialog is dropped without a log.
        try {
            this.dialogHolder.create().show();
        } catch (Exception e) {
        }
    }
}
