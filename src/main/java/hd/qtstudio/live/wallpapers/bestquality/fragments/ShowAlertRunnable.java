/*
 * Runnable that builds a new AlertDialog from the stored builder and shows it. Each run makes a
 * separate dialog, and it must run on the main thread, as showing a dialog requires.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import androidx.appcompat.app.AlertDialog;

class ShowAlertRunnable implements Runnable {
    final ContainerLiveWallpapers container;
    final AlertDialog.Builder alertDialogBuilder;

    ShowAlertRunnable(ContainerLiveWallpapers containerLiveWallpapers, AlertDialog.Builder alertDialogBuilder) {
        this.container = containerLiveWallpapers;
        this.alertDialogBuilder = alertDialogBuilder;
    }

    @Override
    public void run() {
        this.alertDialogBuilder.create().show();
    }
}
