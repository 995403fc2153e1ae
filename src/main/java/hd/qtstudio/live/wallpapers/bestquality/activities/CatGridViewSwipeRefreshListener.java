/*
 * Swipe-to-refresh handler for CatGridViewActivity. Regular categories reload with a random sort
 * order.
 */
package hd.qtstudio.live.wallpapers.bestquality.activities;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class CatGridViewSwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final CatGridViewActivity activity;

    CatGridViewSwipeRefreshListener(final CatGridViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (activity.category != null && !activity.category.equals("disclaimer") && !activity.category.equals("favorite")) {
            // The sort order is set before reloadItems so that the reload uses it.
            activity.sortOrder = "random";
            activity.reloadItems();
        } else {
            // No reload runs for disclaimer, favorite or null categories, so the spinner the swipe
            // started is stopped here.
            activity.swipeRefresh.setRefreshing(false);
        }
    }
}
