/*
 * Holds a tile's four strings, which are fixed at construction, plus a mutable position that stays
 * 0 until setPosition is called.
 */
package hd.qtstudio.live.wallpapers.bestquality.model;

/**
 * A category tile (a row of categories) or a "more apps" tile: its id, shown name, live wallpapers
 * flag and package name.
 */
public class Wallpaper {

    private int position;
    private final String id;
    private final String name;
    private final String liveWallpapers;
    private final String packageName;

    /**
     * The four values are stored exactly as given; nothing here checks them for null or empty.
     */
    public Wallpaper(String id, String name, String liveWallpapers, String packageName) {
        this.id = id;
        this.name = name;
        this.liveWallpapers = liveWallpapers;
        this.packageName = packageName;
    }

    public int getPosition() {
        return position;
    }

    /**
     * This is the only setter, so position is the one field that can change after construction.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLiveWallpapers() {
        return liveWallpapers;
    }

    public String getPackageName() {
        return packageName;
    }
}
