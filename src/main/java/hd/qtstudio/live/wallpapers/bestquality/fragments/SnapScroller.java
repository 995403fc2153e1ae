/*
 * Smooth scroller whose vertical snap preference is SNAP_TO_START, so a scroll it drives ends with
 * the target item aligned to the top edge.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import android.content.Context;

class SnapScroller extends androidx.recyclerview.widget.LinearSmoothScroller {
    final GalleryFragment fragment;
    
    SnapScroller(GalleryFragment galleryFragment, Context context){
        super(context);
        fragment = galleryFragment;
    }
    
    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
