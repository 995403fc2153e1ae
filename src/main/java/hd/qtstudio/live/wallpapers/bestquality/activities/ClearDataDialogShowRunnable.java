package hd.qtstudio.live.wallpapers.bestquality.activities;

class ClearDataDialogShowRunnable implements Runnable {

    final ClearDataClickListener owner;
    final androidx.appcompat.app.n.a_2 dialogBuilder;

    ClearDataDialogShowRunnable(ClearDataClickListener o, androidx.appcompat.app.n.a_2 b) {

        owner = o;
        dialogBuilder = b;
    }

    /**
     * Posted to the main looper by ClearDataClickListener, so the dialog appears on the UI thread.
     */
    @Override
    public void run() {

        androidx.appcompat.app.n dialog = dialogBuilder.a();
        dialog.show();

    }
}
