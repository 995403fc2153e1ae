/*
 * Handler for the "Later" button of the update dialog. It only dismisses the dialog and stores
 * nothing, so the same version is offered again on a later check.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import android.content.DialogInterface;

final class UpdateLaterListener implements DialogInterface.OnClickListener {

    final MainActivityVersionCheckListener parent;

    UpdateLaterListener(final MainActivityVersionCheckListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
