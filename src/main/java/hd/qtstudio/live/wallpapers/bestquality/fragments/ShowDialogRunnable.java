/*
 * Runnable that creates and shows a new AlertDialog from its stored builder on each run. Like any
 * dialog display, it must run on the main thread.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import androidx.appcompat.app.AlertDialog;

class ShowDialogRunnable implements Runnable {
    final ContainerLiveWallpapers container;
    final AlertDialog.Builder dialogBuilder;

    ShowDialogRunnable(ContainerLiveWallpapers containerLiveWallpapers, AlertDialog.Builder dialogBuilder) {
        this.container = containerLiveWallpapers;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void run() {
        this.dialogBuilder.create().show();
    }
}
