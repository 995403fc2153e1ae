/*
 * Dialog button handler that closes the dialog and starts buying the pro version product through
 * the billing processor held statically by AutoWallpaperChangerActivity.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import android.content.DialogInterface;

import hd.qtstudio.live.wallpapers.bestquality.activities.AutoWallpaperChangerActivity;

class ProVersionDialogListener implements DialogInterface.OnClickListener {
    final ContainerLiveWallpapers container;

    ProVersionDialogListener(ContainerLiveWallpapers containerLiveWallpapers) {
        this.container = containerLiveWallpapers;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // The container must still be attached, because getActivity() supplies the activity the
        // purchase flow runs from.
        AutoWallpaperChangerActivity.billingProcessor.purchase(this.container.getActivity(), "hd.qtstudio.live.wallpapers.bestquality.proversion");
    }
}
