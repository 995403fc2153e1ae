/*
 * Runnable that builds and shows an alert dialog for the grid activity; any exception from create
 * or show is swallowed, so a failed dialog is simply not shown.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

class CatGridShowDialogTask implements Runnable {
    final CatGridViewActivity activity;
    final androidx.appcompat.app.AlertDialog.Builder dialogBuilder;

    CatGridShowDialogTask(CatGridViewActivity activity, androidx.appcompat.app.AlertDialog.Builder dialogBuilder) {
        this.activity = activity;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void run() {
        try {
            this.dialogBuilder.create().show();
        } catch (Exception e) {
        }
    }
}
