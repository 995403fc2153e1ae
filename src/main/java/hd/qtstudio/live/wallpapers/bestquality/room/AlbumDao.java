package hd.qtstudio.live.wallpapers.bestquality.room;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import hd.qtstudio.live.wallpapers.bestquality.model.Photo;
import hd.qtstudio.live.wallpapers.bestquality.model.Wallpaper;
import hd.qtstudio.live.wallpapers.bestquality.model.WallpaperItem;

import java.util.List;

/**
 * Room DAO over album_info (WallpaperItem), livewallpapers_album_info (Photo) and categories
 * (Wallpaper). Each query's ORDER BY decides the order, so check it when picking a method.
 */
@Dao
public interface AlbumDao {
    /**
     * REPLACE deletes a row with the same primary key and inserts the new one, so reinserting
     * never throws a conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertGallery(WallpaperItem gallery);

    @Query("DELETE FROM album_info")
    void deleteAllGalleries();

    /**
     * random() reshuffles on every run, and LiveData reruns the query after any change to the
     * table.
     */
    @Query("SELECT * FROM album_info ORDER BY random()")
    LiveData<List<WallpaperItem>> getAllGalleries();

    /**
     * LIKE matches case-insensitively for ASCII. The caller must add % or _ to get a partial
     * match.
     */
    @Query("SELECT * FROM album_info WHERE catname LIKE :category ORDER BY downloadcount DESC")
    LiveData<List<WallpaperItem>> getGalleriesByAlbum(String category);

    @Query("SELECT * FROM album_info WHERE catname LIKE :category ORDER BY viewcount DESC")
    LiveData<List<WallpaperItem>> getGalleriesByTitle(String category);

    @Query("SELECT * FROM album_info WHERE catname LIKE :category ORDER BY favcount DESC")
    LiveData<List<WallpaperItem>> getGalleriesByCategory(String category);

    @Query("SELECT * FROM album_info ORDER BY downloadcount DESC")
    LiveData<List<WallpaperItem>> getGalleriesOrderedByDownloads();

    /**
     * Only rows with editorschoice = 'yes', in shuffled order.
     */
    @Query("SELECT * FROM album_info WHERE editorschoice = 'yes' ORDER BY random()")
    LiveData<List<WallpaperItem>> getGalleriesOrderedByFavorites();

    /**
     * Sorted by favcount.
     */
    @Query("SELECT * FROM album_info ORDER BY favcount DESC")
    LiveData<List<WallpaperItem>> getGalleriesOrderedByViews();

    /**
     * Sorted by viewcount.
     */
    @Query("SELECT * FROM album_info ORDER BY viewcount DESC")
    LiveData<List<WallpaperItem>> getGalleriesOrderedByRating();

    @Query("SELECT * FROM album_info WHERE catname LIKE :category ORDER BY random()")
    LiveData<List<WallpaperItem>> getGalleriesByKeyword(String category);

    @Query("SELECT * FROM livewallpapers_album_info ORDER BY random()")
    LiveData<List<Photo>> getLiveWallpaperListQuery();

    @Query("SELECT * FROM livewallpapers_album_info WHERE catname LIKE :category ORDER BY downloadcount DESC")
    LiveData<List<Photo>> getLiveWallpapersAlbums(String category);

    @Query("SELECT * FROM livewallpapers_album_info ORDER BY viewcount DESC")
    LiveData<List<Photo>> getLiveWallpaperListSecondQuery();

    @Query("SELECT * FROM livewallpapers_album_info WHERE editorschoice = 'yes' ORDER BY random()")
    LiveData<List<Photo>> getLiveWallpapersOrderedByViews();

    @Query("SELECT * FROM livewallpapers_album_info ORDER BY favcount DESC")
    LiveData<List<Photo>> getLiveWallpapersOrderedByFavorites();

    @Query("SELECT * FROM livewallpapers_album_info ORDER BY downloadcount DESC")
    LiveData<List<Photo>> getLiveWallpapersOrderedByDownloads();

    @Query("SELECT * FROM livewallpapers_album_info WHERE catname LIKE :category ORDER BY random()")
    LiveData<List<Photo>> getLiveWallpapersByTitle(String category);

    @Query("SELECT * FROM livewallpapers_album_info WHERE catname LIKE :category ORDER BY viewcount DESC")
    LiveData<List<Photo>> getLiveWallpapersByGallery(String category);

    @Query("SELECT * FROM livewallpapers_album_info WHERE catname LIKE :category ORDER BY favcount DESC")
    LiveData<List<Photo>> getLiveWallpapersByCategory(String category);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLiveWallpaper(Photo album);

    /**
     * Clears the categories table.
     */
    @Query("DELETE FROM categories")
    void deleteAllLiveWallpapers();

    @Query("SELECT * FROM categories ORDER BY _id ASC")
    LiveData<List<Wallpaper>> getAllCategories();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCategory(Wallpaper category);

    /**
     * Clears livewallpapers_album_info.
     */
    @Query("DELETE FROM livewallpapers_album_info")
    void deleteAllAlbums();

    /**
     * Counts only editors' choice rows in livewallpapers_album_info. It runs synchronously, so
     * call it off the main thread.
     */
    @Query("SELECT Count(*) FROM livewallpapers_album_info WHERE editorschoice = 'yes'")
    int countAllAlbums();

    @Query("SELECT Count(*) FROM album_info WHERE catname LIKE :category")
    int countGalleriesInCategory(String category);

    @Query("SELECT Count(*) FROM album_info")
    int countAllGalleries();

    @Query("SELECT Count(*) FROM livewallpapers_album_info")
    int countAllLiveWallpaperAlbums();

    /**
     * Counts editors' choice rows in album_info.
     */
    @Query("SELECT Count(*) FROM album_info WHERE editorschoice = 'yes'")
    int countAllCategories();

    @Query("SELECT Count(*) FROM livewallpapers_album_info WHERE catname LIKE :category")
    int countLiveWallpapersInCategory(String category);

    /**
     * Counts rows in categories.
     */
    @Query("SELECT Count(*) FROM categories")
    int countAllLiveWallpapers();
}
