package hd.qtstudio.live.wallpapers.bestquality.fragments;

import android.content.Context;

/**
 * Keeps its fragment; the override below always returns -1.
 */
class SnapScroller extends androidx.recyclerview.widget.t {
    final GalleryFragment fragment;
    
    SnapScroller(GalleryFragment galleryFragment, Context context){
        super(context);
        fragment = galleryFragment;
    }
    
    @Override
    protected int j() {
        return -1;
    }
}
