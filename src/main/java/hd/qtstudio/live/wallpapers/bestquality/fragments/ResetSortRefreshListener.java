/*
 * Pull-to-refresh handler for a live gallery fragment that puts its sort order back to random
 * before asking it to reload.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class ResetSortRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final LiveGalleryFragment owner;

    ResetSortRefreshListener(LiveGalleryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.sortOrder = "random";
        owner.reload();
    }
}
