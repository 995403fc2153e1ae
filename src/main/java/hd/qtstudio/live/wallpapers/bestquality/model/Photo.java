/*
 * Holds one live wallpaper row. Every field except index is fixed by the constructor, and the
 * query classes fill index from the _id column after building each object.
 */
package hd.qtstudio.live.wallpapers.bestquality.model;

/**
 * A live wallpaper, a row of livewallpapers_album_info; name is its id.
 */
public class Photo {

    /**
     * Not final and not a constructor argument, so it stays 0 until setIndex is called.
     */
    private int index;
    /**
     * The query classes fill this from the id column, since there is no column called name.
     */
    private final String name;
    private final String catName;
    private final int viewCount;
    private final int favCount;
    private final int downloadCount;
    private final String editorsChoice;

    public Photo(String name, String catName, int viewCount, int favCount, int downloadCount, String editorsChoice) {
        this.name = name;
        this.catName = catName;
        this.viewCount = viewCount;
        this.favCount = favCount;
        this.downloadCount = downloadCount;
        this.editorsChoice = editorsChoice;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public String getCatName() {
        return catName;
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
