/*
 * Swipe-refresh callback that forwards every pull to reloadCategories on the CategoriesFragment it
 * was built with.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final CategoriesFragment owner;

    RefreshListener(CategoriesFragment owner){
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.reloadCategories();
    }
}
