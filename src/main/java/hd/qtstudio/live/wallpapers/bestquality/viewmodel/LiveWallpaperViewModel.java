/*
 * ViewModel that passes every call straight to one GalleryRepository, created from the Application
 * when the ViewModel is built. Its names differ from the repository's. Wallpaper objects are
 * called categories here and are stored as the repository's wallpapers. WallpaperItem objects are
 * called wallpapers here and map to the repository's collections. Photo objects are called live
 * wallpapers here and map to photos. Methods that return LiveData follow later changes, while the
 * count methods return a plain int computed at call time.
 */
package hd.qtstudio.live.wallpapers.bestquality.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import hd.qtstudio.live.wallpapers.bestquality.model.Photo;
import hd.qtstudio.live.wallpapers.bestquality.model.Wallpaper;
import hd.qtstudio.live.wallpapers.bestquality.model.WallpaperItem;
import hd.qtstudio.live.wallpapers.bestquality.repository.GalleryRepository;

import java.util.List;

public class LiveWallpaperViewModel extends AndroidViewModel {
    private GalleryRepository repository;

    public LiveWallpaperViewModel(Application application) {
        super(application);
        repository = new GalleryRepository(application);
    }

    /**
     * The observe methods return the repository's LiveData unchanged.
     */
    public LiveData<List<WallpaperItem>> observeCategoryWallpapers(String category) {
        return repository.getCategoryCollections(category);
    }

    /**
     * A Wallpaper is stored as a category through the repository's insertWallpaper.
     */
    public void insertCategory(Wallpaper wallpaperModel) {
        repository.insertWallpaper(wallpaperModel);
    }

    /**
     * A WallpaperItem goes through insertCollection, not insertWallpaper.
     */
    public void insertWallpaper(WallpaperItem collectionModel) {
        repository.insertCollection(collectionModel);
    }

    /**
     * A Photo, named a live wallpaper here, goes through insertPhoto.
     */
    public void insertLiveWallpaper(Photo photoModel) {
        repository.insertPhoto(photoModel);
    }

    /**
     * The three ordered variants for a category (views, downloads, favorites) each map to the
     * repository query of the same ordering.
     */
    public LiveData<List<WallpaperItem>> observeCategoryWallpapersOrderedByViews(String category) {
        return repository.getCategoryCollectionsOrderedByViews(category);
    }

    /**
     * This removes the WallpaperItem collections only; Wallpaper categories are removed by
     * deleteAllCategories.
     */
    public void deleteAllWallpapers() {
        repository.deleteCollections();
    }

    public LiveData<List<WallpaperItem>> observeCategoryWallpapersOrderedByDownloads(String category) {
        return repository.getCategoryCollectionsOrderedByDownloads(category);
    }

    /**
     * Categories are the repository's wallpapers, so this calls deleteWallpapers.
     */
    public void deleteAllCategories() {
        repository.deleteWallpapers();
    }

    public LiveData<List<WallpaperItem>> observeCategoryWallpapersOrderedByFavorites(String category) {
        return repository.getCategoryCollectionsOrderedByFavorites(category);
    }

    /**
     * This clears the Photo entries through deletePhotos.
     */
    public void deleteAllLiveWallpapers() {
        repository.deletePhotos();
    }

    /**
     * The category list is the repository's full Wallpaper list.
     */
    public LiveData<List<Wallpaper>> observeCategories() {
        return repository.getAllWallpapers();
    }

    /**
     * A category's live wallpapers come from the repository's photos for that category.
     */
    public LiveData<List<Photo>> observeCategoryLiveWallpapers(String category) {
        return repository.getCategoryPhotos(category);
    }

    public LiveData<List<WallpaperItem>> observeWallpapersOrderedByDownloads() {
        return repository.getCollectionsOrderedByDownloads();
    }

    public LiveData<List<Photo>> observeCategoryLiveWallpapersOrderedByViews(String category) {
        return repository.getCategoryPhotosOrderedByViews(category);
    }

    public LiveData<List<WallpaperItem>> observeWallpapersOrderedByViews() {
        return repository.getCollectionsOrderedByViews();
    }

    public LiveData<List<Photo>> observeCategoryLiveWallpapersOrderedByDownloads(String category) {
        return repository.getCategoryPhotosOrderedByDownloads(category);
    }

    public LiveData<List<WallpaperItem>> observeWallpapersOrderedByFavorites() {
        return repository.getCollectionsOrderedByFavorites();
    }

    public LiveData<List<Photo>> observeCategoryLiveWallpapersOrderedByFavorites(String category) {
        return repository.getCategoryPhotosOrderedByFavorites(category);
    }

    /**
     * Both counters return a plain int, not LiveData.
     */
    public int countLiveWallpapers(String category) {
        return repository.countPhotos(category);
    }

    public LiveData<List<WallpaperItem>> observeAllWallpapers() {
        return repository.getAllCollections();
    }

    /**
     * This counts the WallpaperItem collection entries in the category, while countLiveWallpapers
     * above counts the Photo entries.
     */
    public int countWallpapers(String category) {
        return repository.countCollectionItems(category);
    }

    public LiveData<List<Photo>> observeLiveWallpapersOrderedByFavorites() {
        return repository.getPhotosOrderedByFavorites();
    }

    public LiveData<List<Photo>> observeLiveWallpapersOrderedByDownloads() {
        return repository.getPhotosOrderedByDownloads();
    }

    /**
     * Editors' choice exists separately for Photo entries here and for WallpaperItem entries
     * below.
     */
    public LiveData<List<Photo>> observeEditorsChoiceLiveWallpapers() {
        return repository.getEditorsChoicePhotos();
    }

    public LiveData<List<Photo>> observeLiveWallpapersOrderedByViews() {
        return repository.getPhotosOrderedByViews();
    }

    public LiveData<List<WallpaperItem>> observeEditorsChoiceWallpapers() {
        return repository.getEditorsChoiceCollections();
    }

    public LiveData<List<Photo>> observeAllLiveWallpapers() {
        return repository.getAllPhotos();
    }

    /**
     * The five counts that take no category cover all categories, all collections, all photos and
     * the two editors' choice sets, each returned as an int at call time.
     */
    public int getCategoryCount() {
        return repository.getCategoryCount();
    }

    public int getWallpaperCount() {
        return repository.getCollectionCount();
    }

    public int getEditorsChoiceLiveWallpaperCount() {
        return repository.getEditorsChoicePhotoCount();
    }

    public int getLiveWallpaperCount() {
        return repository.getPhotoCount();
    }

    public int getEditorsChoiceWallpaperCount() {
        return repository.getEditorsChoiceCollectionCount();
    }
}
