package hd.qtstudio.live.wallpapers.bestquality.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import hd.qtstudio.live.wallpapers.bestquality.model.Photo;
import hd.qtstudio.live.wallpapers.bestquality.model.Wallpaper;
import hd.qtstudio.live.wallpapers.bestquality.model.WallpaperItem;
import hd.qtstudio.live.wallpapers.bestquality.repository.GalleryRepository;

import java.util.List;

/**
 * Pass-through to a GalleryRepository built from the application; it holds no state besides that
 * repository.
 */
public class LiveWallpaperViewModel extends AndroidViewModel {
    private GalleryRepository repository;

    public LiveWallpaperViewModel(Application application) {
        super(application);
        repository = new GalleryRepository(application);
    }

    /**
     * The observe methods return the repository's LiveData unchanged. The query behind each is set
     * by the repository call, not by this method's name.
     */
    public LiveData<List<WallpaperItem>> observeRecentWallpapers(String categoryId) {
        return repository.getCategoryCollections(categoryId);
    }

    /**
     * Names differ across the layer: categories are Wallpaper rows stored with insertWallpaper,
     * wallpapers are WallpaperItem rows stored with insertCollection, and live wallpapers are
     * Photo rows stored with insertPhoto.
     */
    public void insertCategory(Wallpaper wallpaperModel) {
        repository.insertWallpaper(wallpaperModel);
    }

    public void insertWallpaper(WallpaperItem collectionModel) {
        repository.insertCollection(collectionModel);
    }

    public void insertLiveWallpaper(Photo photoModel) {
        repository.insertPhoto(photoModel);
    }

    public LiveData<List<WallpaperItem>> observeWallpapersByTag(String tag) {
        return repository.getCategoryCollectionsOrderedByViews(tag);
    }

    public void deleteAllWallpapers() {
        repository.deleteCollections();
    }

    public LiveData<List<WallpaperItem>> observeFeaturedWallpapers(String type) {
        return repository.getCategoryCollectionsOrderedByDownloads(type);
    }

    public void deleteAllCategories() {
        repository.deleteWallpapers();
    }

    public LiveData<List<WallpaperItem>> observeWallpapersByCategory(String categoryId) {
        return repository.getCategoryCollectionsOrderedByFavorites(categoryId);
    }

    public void deleteAllLiveWallpapers() {
        repository.deletePhotos();
    }

    public LiveData<List<Wallpaper>> observeCategories() {
        return repository.getAllWallpapers();
    }

    public LiveData<List<Photo>> observeLiveWallpapersByCollection(String setId) {
        return repository.getCategoryPhotos(setId);
    }

    public LiveData<List<WallpaperItem>> observeAllWallpapers() {
        return repository.getCollectionsOrderedByDownloads();
    }

    public LiveData<List<Photo>> observeLiveWallpapersByName(String videoUri) {
        return repository.getCategoryPhotosOrderedByViews(videoUri);
    }

    public LiveData<List<WallpaperItem>> observeLatestWallpapers() {
        return repository.getCollectionsOrderedByViews();
    }

    public LiveData<List<Photo>> observeLiveWallpapersByCategory(String categoryId) {
        return repository.getCategoryPhotosOrderedByDownloads(categoryId);
    }

    public LiveData<List<WallpaperItem>> observeDownloadedWallpapers() {
        return repository.getCollectionsOrderedByFavorites();
    }

    public LiveData<List<Photo>> observeLiveWallpapersByPackage(String packageName) {
        return repository.getCategoryPhotosOrderedByFavorites(packageName);
    }

    /**
     * Both counters return a plain int, not LiveData.
     */
    public int countLiveWallpapers(String category) {
        return repository.countPhotos(category);
    }

    public LiveData<List<WallpaperItem>> observeWallpapersByOrder() {
        return repository.getAllCollections();
    }

    public int countWallpapers(String collection) {
        return repository.countCollectionItems(collection);
    }

    public LiveData<List<Photo>> observeLiveWallpapersPopular() {
        return repository.getPhotosOrderedByFavorites();
    }

    public LiveData<List<Photo>> observeLiveWallpapersRecent() {
        return repository.getPhotosOrderedByDownloads();
    }

    public LiveData<List<Photo>> observeLiveWallpapersSelected() {
        return repository.getEditorsChoicePhotos();
    }

    public LiveData<List<Photo>> observeLiveWallpapersFavorite() {
        return repository.getPhotosOrderedByViews();
    }

    public LiveData<List<WallpaperItem>> observeWallpapersFeatured() {
        return repository.getEditorsChoiceCollections();
    }

    public LiveData<List<Photo>> observeLiveWallpapersDownloaded() {
        return repository.getAllPhotos();
    }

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
