/*
 * Holds one static wallpaper row. Every field except rowId is final and set by the constructor,
 * and the query classes set rowId from the _id column after building each item.
 */
package hd.qtstudio.live.wallpapers.bestquality.model;

import java.io.Serializable;

/** A static wallpaper, a row of album_info. Serializable: the viewer gets the list through a Bundle. */
public class WallpaperItem implements Serializable {

    /**
     * Left at 0 until setRowId runs, because the constructor takes no row id.
     */
    private int rowId;
    private final String id;
    private final String catName;
    /**
     * Filled from the uhd column; the live wallpaper type, Photo, has no matching field.
     */
    private final String uhd;
    private final int viewCount;
    private final int favCount;
    private final int downloadCount;
    private final String editorsChoice;

    /**
     * The argument order is id, catname, uhd, then viewcount, favcount, downloadcount and
     * editorschoice. The query classes pass cursor values in exactly this order, and the three
     * counters are all ints, so swapping two of them still compiles.
     */
    public WallpaperItem(String id, String catName, String uhd, int viewCount, int favCount,
                         int downloadCount, String editorsChoice) {
        this.id = id;
        this.catName = catName;
        this.uhd = uhd;
        this.viewCount = viewCount;
        this.favCount = favCount;
        this.downloadCount = downloadCount;
        this.editorsChoice = editorsChoice;
    }

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    /** The served file name: the favourite key, the cache name and the image name sent to the server. */
    public String getId() {
        return id;
    }

    public String getCatName() {
        return catName;
    }

    public String getUhd() {
        return uhd;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getFavCount() {
        return favCount;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public String getEditorsChoice() {
        return editorsChoice;
    }
}
