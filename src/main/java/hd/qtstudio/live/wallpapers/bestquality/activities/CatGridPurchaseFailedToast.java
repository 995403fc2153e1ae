/*
 * Shows a long toast on the category grid activity telling the user that a purchase was not
 * completed.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

class CatGridPurchaseFailedToast implements Runnable {

    final CatGridViewActivity activity;

    CatGridPurchaseFailedToast(CatGridViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        android.widget.Toast.makeText(activity, "Purchase not Completed!", android.widget.Toast.LENGTH_LONG).show();
    }
}
