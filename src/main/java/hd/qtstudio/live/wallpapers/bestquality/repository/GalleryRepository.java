/*
 * Wraps the gallery DAO. The constructor fetches the DAO once through GalleryDatabase.getInstance,
 * and each member then forwards a single call with no caching, checks or threading of its own.
 * List reads return LiveData, so callers get rows by observing it. The insert, delete and count
 * members return directly on the calling thread. The category filters pass the given string
 * straight through as the LIKE pattern.
 */
package hd.qtstudio.live.wallpapers.bestquality.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import hd.qtstudio.live.wallpapers.bestquality.model.Photo;
import hd.qtstudio.live.wallpapers.bestquality.model.Wallpaper;
import hd.qtstudio.live.wallpapers.bestquality.model.WallpaperItem;
import hd.qtstudio.live.wallpapers.bestquality.room.GalleryDao;
import hd.qtstudio.live.wallpapers.bestquality.room.GalleryDatabase;

import java.util.List;

/**
 * One DAO call per member, picked by its SQL. Wallpaper =
 * category, Collection = static wallpaper (album_info), Photo = live wallpaper. The four filtered
 * members of each kind run catname LIKE ? ordered by random, views, downloads and favourites.
 */
public class GalleryRepository {
    /**
     * Obtained once in the constructor and shared by every member; the repository keeps no other
     * state.
     */
    private final GalleryDao dao;

    /**
     * The Application is used only to reach GalleryDatabase.getInstance; nothing else is kept from
     * it.
     */
    public GalleryRepository(Application application) {
        dao = GalleryDatabase.getInstance(application).galleryDao();
    }

    /**
     * Each insert passes one object through unchanged; what a repeated key does is decided by the
     * DAO method, not here.
     */
    public void insertWallpaper(Wallpaper wallpaper) {
        dao.insertCategory(wallpaper);
    }

    public void insertCollection(WallpaperItem collection) {
        dao.insertGallery(collection);
    }

    public void insertPhoto(Photo photo) {
        dao.insertLiveWallpaper(photo);
    }

    // DELETE FROM livewallpapers_album_info
    public void deletePhotos() {
        dao.deleteAllLiveWallpapers();
    }

    /**
     * Clears the gallery table as a whole, with no category filter; it is the static counterpart
     * of deletePhotos.
     */
    public void deleteCollections() {
        dao.deleteAllGalleries();
    }

    // DELETE FROM categories
    public void deleteWallpapers() {
        dao.deleteAllCategories();
    }

    /**
     * Returns every category as LiveData; the row order comes from the DAO query.
     */
    public LiveData<List<Wallpaper>> getAllWallpapers() {
        return dao.getAllCategories();
    }

    // album_info ORDER BY random()
    public LiveData<List<WallpaperItem>> getAllCollections() {
        return dao.getAllGalleries();
    }

    // ORDER BY viewcount DESC
    public LiveData<List<WallpaperItem>> getCollectionsOrderedByViews() {
        return dao.getGalleriesOrderedByViews();
    }

    // ORDER BY downloadcount DESC
    public LiveData<List<WallpaperItem>> getCollectionsOrderedByDownloads() {
        return dao.getGalleriesOrderedByDownloads();
    }

    // ORDER BY favcount DESC
    public LiveData<List<WallpaperItem>> getCollectionsOrderedByFavorites() {
        return dao.getGalleriesOrderedByFavorites();
    }

    // editorschoice = 'yes' ORDER BY random()
    public LiveData<List<WallpaperItem>> getEditorsChoiceCollections() {
        return dao.getEditorsChoiceGalleries();
    }

    // livewallpapers_album_info ORDER BY random()
    public LiveData<List<Photo>> getAllPhotos() {
        return dao.getAllLiveWallpapers();
    }

    // ORDER BY viewcount DESC
    public LiveData<List<Photo>> getPhotosOrderedByViews() {
        return dao.getLiveWallpapersOrderedByViews();
    }

    // ORDER BY downloadcount DESC
    public LiveData<List<Photo>> getPhotosOrderedByDownloads() {
        return dao.getLiveWallpapersOrderedByDownloads();
    }

    // ORDER BY favcount DESC
    public LiveData<List<Photo>> getPhotosOrderedByFavorites() {
        return dao.getLiveWallpapersOrderedByFavorites();
    }

    // editorschoice = 'yes' ORDER BY random()
    public LiveData<List<Photo>> getEditorsChoicePhotos() {
        return dao.getEditorsChoiceLiveWallpapers();
    }

    // catname LIKE ? ORDER BY random()
    public LiveData<List<WallpaperItem>> getCategoryCollections(String category) {
        return dao.getCategoryGalleries(category);
    }

    // catname LIKE ? ORDER BY viewcount DESC
    public LiveData<List<WallpaperItem>> getCategoryCollectionsOrderedByViews(String category) {
        return dao.getCategoryGalleriesOrderedByViews(category);
    }

    // catname LIKE ? ORDER BY downloadcount DESC
    public LiveData<List<WallpaperItem>> getCategoryCollectionsOrderedByDownloads(String category) {
        return dao.getCategoryGalleriesOrderedByDownloads(category);
    }

    // catname LIKE ? ORDER BY favcount DESC
    public LiveData<List<WallpaperItem>> getCategoryCollectionsOrderedByFavorites(String category) {
        return dao.getCategoryGalleriesOrderedByFavorites(category);
    }

    // catname LIKE ? ORDER BY random()
    public LiveData<List<Photo>> getCategoryPhotos(String category) {
        return dao.getCategoryLiveWallpapers(category);
    }

    // catname LIKE ? ORDER BY viewcount DESC
    public LiveData<List<Photo>> getCategoryPhotosOrderedByViews(String category) {
        return dao.getCategoryLiveWallpapersOrderedByViews(category);
    }

    // catname LIKE ? ORDER BY downloadcount DESC
    public LiveData<List<Photo>> getCategoryPhotosOrderedByDownloads(String category) {
        return dao.getCategoryLiveWallpapersOrderedByDownloads(category);
    }

    // catname LIKE ? ORDER BY favcount DESC
    public LiveData<List<Photo>> getCategoryPhotosOrderedByFavorites(String category) {
        return dao.getCategoryLiveWallpapersOrderedByFavorites(category);
    }

    // Count(*) FROM categories
    public int getCategoryCount() {
        return dao.countAllCategories();
    }

    // Count(*) FROM album_info
    public int getCollectionCount() {
        return dao.countAllGalleries();
    }

    // Count(*) FROM livewallpapers_album_info
    public int getPhotoCount() {
        return dao.countAllLiveWallpapers();
    }

    // Count(*) FROM livewallpapers_album_info WHERE editorschoice = 'yes'
    public int getEditorsChoicePhotoCount() {
        return dao.countEditorsChoiceLiveWallpapers();
    }

    // Count(*) FROM album_info WHERE editorschoice = 'yes'
    public int getEditorsChoiceCollectionCount() {
        return dao.countEditorsChoiceGalleries();
    }

    // Count(*) FROM livewallpapers_album_info WHERE catname LIKE ?
    public int countPhotos(String category) {
        return dao.countLiveWallpapersInCategory(category);
    }

    // Count(*) FROM album_info WHERE catname LIKE ?
    public int countCollectionItems(String category) {
        return dao.countGalleriesInCategory(category);
    }
}
