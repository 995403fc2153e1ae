/*
 * Room data access for three tables, album_info, livewallpapers_album_info and categories,
 * implementing GalleryDao by hand. Each insert runs its entity adapter inside a transaction, each
 * delete-all runs a shared DELETE statement in one, and each list query is built as a
 * RoomSQLiteQuery, handed to a query Callable and wrapped by live() into LiveData that watches the
 * single table it reads. Count methods instead run their query at once on the calling thread
 * through count(), which closes the cursor and releases the query. The adapters, statements and
 * queries all receive this instance and the same database.
 */
package hd.qtstudio.live.wallpapers.bestquality.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import hd.qtstudio.live.wallpapers.bestquality.model.Photo;
import hd.qtstudio.live.wallpapers.bestquality.model.Wallpaper;
import hd.qtstudio.live.wallpapers.bestquality.model.WallpaperItem;

import java.util.List;
import java.util.concurrent.Callable;

@Dao
public final class AlbumDao implements GalleryDao {
    /**
     * The one database that every adapter, statement, transaction and query in this class runs
     * against.
     */
    final RoomDatabase database;
    /**
     * Created once in the constructor and reused by every call, as are the other adapters and
     * shared statements below.
     */
    private final AlbumInfoInsertionAdapter galleryInsert;
    private final CategoryInsertionAdapter categoryInsert;
    private final LiveWallpapersAlbumInfoInsertionAdapter liveWallpaperInsert;
    private final ClearAlbumInfoStatement galleryClear;
    private final ClearCategoriesStatement categoryClear;
    private final ClearLiveWallpapersAlbumInfoStatement liveWallpaperClear;

    public AlbumDao(RoomDatabase database) {
        this.database = database;
        galleryInsert = new AlbumInfoInsertionAdapter(this, database);
        categoryInsert = new CategoryInsertionAdapter(this, database);
        liveWallpaperInsert = new LiveWallpapersAlbumInfoInsertionAdapter(this, database);
        galleryClear = new ClearAlbumInfoStatement(this, database);
        categoryClear = new ClearCategoriesStatement(this, database);
        liveWallpaperClear = new ClearLiveWallpapersAlbumInfoStatement(this, database);
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertGallery(WallpaperItem gallery) {
        insert(galleryInsert, gallery);
    }

    /**
     * Removes every row in one statement inside a transaction; LiveData built by live() on
     * album_info is invalidated once it commits.
     */
    @Query("DELETE FROM album_info")
    public void deleteAllGalleries() {
        clear(galleryClear);
    }

    /**
     * random() reorders rows each time the query runs, so every re-run after a table change yields
     * a new order.
     */
    @Query("SELECT * FROM album_info ORDER BY random()")
    public LiveData<List<WallpaperItem>> getAllGalleries() {
        return live("album_info", new ShuffledGalleriesQuery(this, RoomSQLiteQuery.acquire("SELECT * FROM album_info ORDER BY random()", 0)));
    }

    @Query("SELECT * FROM album_info WHERE catname LIKE :category ORDER BY downloadcount DESC")
    public LiveData<List<WallpaperItem>> getCategoryGalleriesOrderedByDownloads(String category) {
        // LIKE with no wildcards in category matches the whole value, ignoring ASCII case under
        // SQLite's default; % or _ inside category act as wildcards, and a null category binds
        // NULL, which matches no rows.
        return live("album_info", new CategoryGalleriesByDownloadsQuery(this, bound("SELECT * FROM album_info WHERE catname LIKE ? ORDER BY downloadcount DESC", category)));
    }

    @Query("SELECT * FROM album_info WHERE catname LIKE :category ORDER BY viewcount DESC")
    public LiveData<List<WallpaperItem>> getCategoryGalleriesOrderedByViews(String category) {
        return live("album_info", new CategoryGalleriesByViewsQuery(this, bound("SELECT * FROM album_info WHERE catname LIKE ? ORDER BY viewcount DESC", category)));
    }

    @Query("SELECT * FROM album_info WHERE catname LIKE :category ORDER BY favcount DESC")
    public LiveData<List<WallpaperItem>> getCategoryGalleriesOrderedByFavorites(String category) {
        // Highest favcount first; rows with equal counts have no set order among themselves.
        return live("album_info", new CategoryGalleriesByFavoritesQuery(this, bound("SELECT * FROM album_info WHERE catname LIKE ? ORDER BY favcount DESC", category)));
    }

    @Query("SELECT * FROM album_info ORDER BY downloadcount DESC")
    public LiveData<List<WallpaperItem>> getGalleriesOrderedByDownloads() {
        return live("album_info", new GalleriesByDownloadsQuery(this, RoomSQLiteQuery.acquire("SELECT * FROM album_info ORDER BY downloadcount DESC", 0)));
    }

    /**
     * 'yes' is compared exactly and with case, so values such as 'Yes' are left out.
     */
    @Query("SELECT * FROM album_info WHERE editorschoice = 'yes' ORDER BY random()")
    public LiveData<List<WallpaperItem>> getEditorsChoiceGalleries() {
        return live("album_info", new EditorsChoiceGalleriesQuery(this, RoomSQLiteQuery.acquire("SELECT * FROM album_info WHERE editorschoice = 'yes' ORDER BY random()", 0)));
    }

    @Query("SELECT * FROM album_info ORDER BY favcount DESC")
    public LiveData<List<WallpaperItem>> getGalleriesOrderedByFavorites() {
        return live("album_info", new GalleriesByFavoritesQuery(this, RoomSQLiteQuery.acquire("SELECT * FROM album_info ORDER BY favcount DESC", 0)));
    }

    @Query("SELECT * FROM album_info ORDER BY viewcount DESC")
    public LiveData<List<WallpaperItem>> getGalleriesOrderedByViews() {
        return live("album_info", new GalleriesByViewsQuery(this, RoomSQLiteQuery.acquire("SELECT * FROM album_info ORDER BY viewcount DESC", 0)));
    }

    @Query("SELECT * FROM album_info WHERE catname LIKE :category ORDER BY random()")
    public LiveData<List<WallpaperItem>> getCategoryGalleries(String category) {
        return live("album_info", new ShuffledCategoryGalleriesQuery(this, bound("SELECT * FROM album_info WHERE catname LIKE ? ORDER BY random()", category)));
    }

    @Query("SELECT * FROM livewallpapers_album_info ORDER BY random()")
    public LiveData<List<Photo>> getAllLiveWallpapers() {
        // Same pattern as the gallery queries but reading livewallpapers_album_info into Photo
        // rows; its LiveData watches that table only, so album_info changes do not re-run it.
        return live("livewallpapers_album_info", new ShuffledLiveWallpapersQuery(this, RoomSQLiteQuery.acquire("SELECT * FROM livewallpapers_album_info ORDER BY random()", 0)));
    }

    @Query("SELECT * FROM livewallpapers_album_info WHERE catname LIKE :category ORDER BY downloadcount DESC")
    public LiveData<List<Photo>> getCategoryLiveWallpapersOrderedByDownloads(String category) {
        return live("livewallpapers_album_info", new CategoryLiveWallpapersByDownloadsQuery(this, bound("SELECT * FROM livewallpapers_album_info WHERE catname LIKE ? ORDER BY downloadcount DESC", category)));
    }

    @Query("SELECT * FROM livewallpapers_album_info ORDER BY viewcount DESC")
    public LiveData<List<Photo>> getLiveWallpapersOrderedByViews() {
        return live("livewallpapers_album_info", new LiveWallpapersByViewsQuery(this, RoomSQLiteQuery.acquire("SELECT * FROM livewallpapers_album_info ORDER BY viewcount DESC", 0)));
    }

    @Query("SELECT * FROM livewallpapers_album_info WHERE editorschoice = 'yes' ORDER BY random()")
    public LiveData<List<Photo>> getEditorsChoiceLiveWallpapers() {
        return live("livewallpapers_album_info", new EditorsChoiceLiveWallpapersQuery(this, RoomSQLiteQuery.acquire("SELECT * FROM livewallpapers_album_info WHERE editorschoice = 'yes' ORDER BY random()", 0)));
    }

    @Query("SELECT * FROM livewallpapers_album_info ORDER BY favcount DESC")
    public LiveData<List<Photo>> getLiveWallpapersOrderedByFavorites() {
        return live("livewallpapers_album_info", new LiveWallpapersByFavoritesQuery(this, RoomSQLiteQuery.acquire("SELECT * FROM livewallpapers_album_info ORDER BY favcount DESC", 0)));
    }

    @Query("SELECT * FROM livewallpapers_album_info ORDER BY downloadcount DESC")
    public LiveData<List<Photo>> getLiveWallpapersOrderedByDownloads() {
        return live("livewallpapers_album_info", new LiveWallpapersByDownloadsQuery(this, RoomSQLiteQuery.acquire("SELECT * FROM livewallpapers_album_info ORDER BY downloadcount DESC", 0)));
    }

    @Query("SELECT * FROM livewallpapers_album_info WHERE catname LIKE :category ORDER BY random()")
    public LiveData<List<Photo>> getCategoryLiveWallpapers(String category) {
        return live("livewallpapers_album_info", new ShuffledCategoryLiveWallpapersQuery(this, bound("SELECT * FROM livewallpapers_album_info WHERE catname LIKE ? ORDER BY random()", category)));
    }

    @Query("SELECT * FROM livewallpapers_album_info WHERE catname LIKE :category ORDER BY viewcount DESC")
    public LiveData<List<Photo>> getCategoryLiveWallpapersOrderedByViews(String category) {
        return live("livewallpapers_album_info", new CategoryLiveWallpapersByViewsQuery(this, bound("SELECT * FROM livewallpapers_album_info WHERE catname LIKE ? ORDER BY viewcount DESC", category)));
    }

    @Query("SELECT * FROM livewallpapers_album_info WHERE catname LIKE :category ORDER BY favcount DESC")
    public LiveData<List<Photo>> getCategoryLiveWallpapersOrderedByFavorites(String category) {
        return live("livewallpapers_album_info", new CategoryLiveWallpapersByFavoritesQuery(this, bound("SELECT * FROM livewallpapers_album_info WHERE catname LIKE ? ORDER BY favcount DESC", category)));
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertLiveWallpaper(Photo album) {
        insert(liveWallpaperInsert, album);
    }

    @Query("DELETE FROM categories")
    public void deleteAllCategories() {
        clear(categoryClear);
    }

    @Query("SELECT * FROM categories ORDER BY _id ASC")
    public LiveData<List<Wallpaper>> getAllCategories() {
        // Ascending _id gives a stable order, unlike the random() lists.
        return live("categories", new CategoryQuery(this, RoomSQLiteQuery.acquire("SELECT * FROM categories ORDER BY _id ASC", 0)));
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertCategory(Wallpaper category) {
        insert(categoryInsert, category);
    }

    @Query("DELETE FROM livewallpapers_album_info")
    public void deleteAllLiveWallpapers() {
        clear(liveWallpaperClear);
    }

    @Query("SELECT Count(*) FROM livewallpapers_album_info WHERE editorschoice = 'yes'")
    public int countEditorsChoiceLiveWallpapers() {
        // Runs at once rather than through LiveData, so the result is a snapshot that does not
        // update when the table changes.
        return count(RoomSQLiteQuery.acquire("SELECT Count(*) FROM livewallpapers_album_info WHERE editorschoice = 'yes'", 0));
    }

    @Query("SELECT Count(*) FROM album_info WHERE catname LIKE :category")
    public int countGalleriesInCategory(String category) {
        // With a null category the LIKE test is NULL for every row, so the count is 0.
        return count(bound("SELECT Count(*) FROM album_info WHERE catname LIKE ?", category));
    }

    @Query("SELECT Count(*) FROM album_info")
    public int countAllGalleries() {
        return count(RoomSQLiteQuery.acquire("SELECT Count(*) FROM album_info", 0));
    }

    @Query("SELECT Count(*) FROM livewallpapers_album_info")
    public int countAllLiveWallpapers() {
        return count(RoomSQLiteQuery.acquire("SELECT Count(*) FROM livewallpapers_album_info", 0));
    }

    @Query("SELECT Count(*) FROM album_info WHERE editorschoice = 'yes'")
    public int countEditorsChoiceGalleries() {
        // The same exact 'yes' test as getEditorsChoiceGalleries, so on unchanged data this count
        // equals that list's size.
        return count(RoomSQLiteQuery.acquire("SELECT Count(*) FROM album_info WHERE editorschoice = 'yes'", 0));
    }

    @Query("SELECT Count(*) FROM livewallpapers_album_info WHERE catname LIKE :category")
    public int countLiveWallpapersInCategory(String category) {
        return count(bound("SELECT Count(*) FROM livewallpapers_album_info WHERE catname LIKE ?", category));
    }

    @Query("SELECT Count(*) FROM categories")
    public int countAllCategories() {
        return count(RoomSQLiteQuery.acquire("SELECT Count(*) FROM categories", 0));
    }

    /**
     * Commit happens only if adapter.insert returns; if it throws, setTransactionSuccessful is
     * skipped and endTransaction in finally rolls the insert back.
     */
    private <T> void insert(EntityInsertionAdapter<T> adapter, T item) {
        database.beginTransaction();
        try {
            adapter.insert(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    private void clear(SharedSQLiteStatement statement) {
        // The statement is acquired before the transaction and released in finally after it ends,
        // so it goes back for reuse even if the delete throws.
        SupportSQLiteStatement stmt = statement.acquire();
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            statement.release(stmt);
        }
    }

    private <T> LiveData<T> live(String table, Callable<T> callable) {
        // Only the named table is observed: the Callable re-runs when that table is invalidated,
        // such as after the insert or delete methods above commit; false means the query itself is
        // not wrapped in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{table}, false, callable);
    }

    private static RoomSQLiteQuery bound(String sql, String arg) {
        // One argument, bound at index 1 because SQLite parameter indexes start at 1; null is
        // bound as SQL NULL rather than as text.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        if (arg == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, arg);
        }
        return query;
    }

    private int count(RoomSQLiteQuery query) {
        // Runs synchronously on the calling thread; the cursor it returns is closed in the finally
        // below.
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            // Count(*) yields one row even for an empty table, so the 0 fallback only covers a
            // cursor with no rows.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            // Releasing after the cursor is closed returns the query to Room's pool, so a query
            // passed to count must not be used again.
            query.release();
        }
    }
}
