/*
 * Dialog button handler that only closes its dialog, whichever button was pressed.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final ContainerLiveWallpapers container;

    DismissDialogListener(ContainerLiveWallpapers containerLiveWallpapers) {
        this.container = containerLiveWallpapers;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
