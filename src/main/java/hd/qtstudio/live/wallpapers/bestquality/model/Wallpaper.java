package hd.qtstudio.live.wallpapers.bestquality.model;

/**
 * A category tile (a row of categories) or a "more apps" tile: title is the id, previewUrl the shown
 * name, downloadUrl the live wallpapers flag and category the package name.
 */
public class Wallpaper {

    private int position;
    private final String title;
    private final String previewUrl;
    private final String downloadUrl;
    private final String category;

    public Wallpaper(String title, String previewUrl, String downloadUrl, String category) {
        this.title = title;
        this.previewUrl = previewUrl;
        this.downloadUrl = downloadUrl;
        this.category = category;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getCategory() {
        return category;
    }
}
