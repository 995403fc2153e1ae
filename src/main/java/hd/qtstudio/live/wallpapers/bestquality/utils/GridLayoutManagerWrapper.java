/*
 * Subclasses GridLayoutManager without changing any behaviour, passing only the context and the
 * column count through.
 */
package hd.qtstudio.live.wallpapers.bestquality.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The grid layout manager the wallpaper grids use, spanCount columns wide.
 */
public class GridLayoutManagerWrapper extends GridLayoutManager {
    public GridLayoutManagerWrapper(Context context, int spanCount) {
        super(context, spanCount);
    }
}
