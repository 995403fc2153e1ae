/*
 * Holds a single list of wallpaper items in one enum instance. takeWallpapers returns it and
 * clears the slot, so each stored list is handed out once. After that, hasWallpapers reports false
 * until setWallpapers stores another non-empty list.
 */
package hd.qtstudio.live.wallpapers.bestquality.cache;

import hd.qtstudio.live.wallpapers.bestquality.model.WallpaperItem;

import java.util.List;

public enum WallpaperHolder {
    INSTANCE;

    private List<WallpaperItem> wallpapers;

    public static List<WallpaperItem> takeWallpapers() {
        List<WallpaperItem> temp = INSTANCE.wallpapers;
        INSTANCE.wallpapers = null;
        return temp;
    }

    public static void setWallpapers(List<WallpaperItem> allWallpapers) {
        INSTANCE.wallpapers = allWallpapers;
    }

    public static boolean hasWallpapers(){
        return INSTANCE.wallpapers != null && INSTANCE.wallpapers.size() != 0;
    }

}
