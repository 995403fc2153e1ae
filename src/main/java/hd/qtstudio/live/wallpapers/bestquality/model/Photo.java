package hd.qtstudio.live.wallpapers.bestquality.model;

/**
 * A live wallpaper, a row of livewallpapers_album_info: name is the id, url the category, width,
 * height and size the view, favourite and download counts, description the editor's choice.
 */
public class Photo {

    private int index;
    private final String name;
    private final String url;
    private final int width;
    private final int height;
    private final int size;
    private final String description;

    public Photo(String name, String url, int width, int height, int size, String description) {
        this.name = name;
        this.url = url;
        this.width = width;
        this.height = height;
        this.size = size;
        this.description = description;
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

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getSize() {
        return size;
    }

    public String getDescription() {
        return description;
    }
}
