/*
 * Declares the data access for three record kinds: Wallpaper for the category methods,
 * WallpaperItem for the gallery methods and Photo for the live wallpaper methods. Lookups return
 * LiveData lists, inserts take one object, counts return a plain int, and the three delete methods
 * take no arguments. GalleryDatabase_Impl backs this interface with an AlbumDao made once on the
 * first galleryDao() call. Its clearAllTables runs deleteAllGalleries, deleteAllLiveWallpapers and
 * deleteAllCategories in that order.
 */
package hd.qtstudio.live.wallpapers.bestquality.room;

import androidx.lifecycle.LiveData;

import hd.qtstudio.live.wallpapers.bestquality.model.Photo;
import hd.qtstudio.live.wallpapers.bestquality.model.Wallpaper;
import hd.qtstudio.live.wallpapers.bestquality.model.WallpaperItem;

import java.util.List;

public interface GalleryDao {

    //categories
    LiveData<List<Wallpaper>> getAllCategories();

    void insertCategory(Wallpaper category);

    void deleteAllLiveWallpapers();

    /**
     * Count methods return an int fixed at call time rather than LiveData, so a caller that needs
     * a fresh number must call again; GalleryDatabase allows these calls on the main thread.
     */
    int countEditorsChoiceGalleries();

    // galleries

    LiveData<List<WallpaperItem>> getAllGalleries();

    void insertGallery(WallpaperItem galleryItem);

    /**
     * The category lookups take the value as given; an empty string is passed
     * through unchanged.
     */
    LiveData<List<WallpaperItem>> getCategoryGalleriesOrderedByFavorites(String category);

    LiveData<List<WallpaperItem>> getCategoryGalleriesOrderedByDownloads(String category);

    LiveData<List<WallpaperItem>> getCategoryGalleries(String category);

    LiveData<List<WallpaperItem>> getCategoryGalleriesOrderedByViews(String category);

    void deleteAllGalleries();

    int countAllGalleries();

    int countGalleriesInCategory(String catId);


    LiveData<List<WallpaperItem>> getGalleriesOrderedByFavorites();

    LiveData<List<WallpaperItem>> getEditorsChoiceGalleries();

    LiveData<List<WallpaperItem>> getGalleriesOrderedByDownloads();

    LiveData<List<WallpaperItem>> getGalleriesOrderedByViews();

    //livewallpapers
    LiveData<List<Photo>> getLiveWallpapersOrderedByViews();

    LiveData<List<Photo>> getCategoryLiveWallpapersOrderedByFavorites(String category);

    LiveData<List<Photo>> getCategoryLiveWallpapersOrderedByViews(String category);

    LiveData<List<Photo>> getCategoryLiveWallpapersOrderedByDownloads(String category);

    LiveData<List<Photo>> getCategoryLiveWallpapers(String category);

    LiveData<List<Photo>> getAllLiveWallpapers();

    /**
     * Each insert takes a single object, so a list must be inserted one element at a time.
     */
    void insertLiveWallpaper(Photo livewallpaper);

    void deleteAllCategories();

    LiveData<List<Photo>> getEditorsChoiceLiveWallpapers();

    LiveData<List<Photo>> getLiveWallpapersOrderedByFavorites();

    LiveData<List<Photo>> getLiveWallpapersOrderedByDownloads();

    int countAllLiveWallpapers();

    int countAllCategories();

    int countEditorsChoiceLiveWallpapers();

    int countLiveWallpapersInCategory(String id);

}
