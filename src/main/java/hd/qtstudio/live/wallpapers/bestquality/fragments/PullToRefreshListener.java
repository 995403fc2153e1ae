/*
 * Swipe-to-refresh handler for a GalleryFragment. Each pull first sets the fragment's sort order
 * to "random" and then asks it to refresh its gallery, so the refresh uses that order.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class PullToRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final GalleryFragment fragment;
    
    PullToRefreshListener(GalleryFragment galleryFragment){
        fragment = galleryFragment;
    }
    
    @Override
    public void onRefresh() {
        fragment.sortOrder = "random";
        fragment.refreshGallery();
    }
}
