package hd.qtstudio.live.wallpapers.bestquality.room;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class GalleryDatabase_Impl extends GalleryDatabase {
    private volatile GalleryDao galleryDao;

    // Builds the open helper from the database configuration.
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration config) {
        // The version must agree with the callback's, and the first hash must equal the one createAllTables
        // writes into room_master_table.
        androidx.room.RoomOpenHelper helper = new androidx.room.RoomOpenHelper(config, new GalleryDatabaseCallback(this, 1), "835b34c5701e31d12a2a5dbe2361dbb6", "88ac385dd26a916a39eb2f407d3aa679");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        builder.name(config.name);
        builder.callback(helper);
        return config.sqliteOpenHelperFactory.create(builder.build());
    }

    // Tracks changes to the three tables.
    @Override
    protected androidx.room.InvalidationTracker createInvalidationTracker() {
        // Exactly these three table names are passed; both maps are empty.
        return new androidx.room.InvalidationTracker(this, new HashMap(0), new HashMap(0), "album_info", "categories", "livewallpapers_album_info");
    }

    /**
     * Double-checked locking: the DAO is built at most once, and volatile makes the one built
     * inside the lock visible to other threads.
     */
    @Override
    public GalleryDao galleryDao() {
        if (this.galleryDao != null) {
            return this.galleryDao;
        }
        synchronized (this) {
            if (this.galleryDao == null) {
                this.galleryDao = new AlbumDao(this);
            }
        }
        return this.galleryDao;
    }

    // Empties the three tables (abstract in RoomDatabase; nothing calls it).
    @Override
    public void clearAllTables() {
        galleryDao().deleteAllGalleries();
        galleryDao().deleteAllLiveWallpapers();
        galleryDao().deleteAllCategories();
    }

/**
 * Schema callback for GalleryDatabase_Impl, which passes version 1. The SQL in createAllTables and the expected
 * columns in validateMigration describe the same three tables, so a change to one must be made in the other too.
 */
static class GalleryDatabaseCallback extends androidx.room.RoomOpenHelper.Delegate {
    final GalleryDatabase_Impl database;

    GalleryDatabaseCallback(GalleryDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    // Creates the tables and stores the schema identity hash.
    @Override
    public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // IF NOT EXISTS lets this run against a file that already holds the tables without
        // failing.
        db.execSQL("CREATE TABLE IF NOT EXISTS `album_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `catname` TEXT, `uhd` TEXT, `viewcount` INTEGER NOT NULL, `favcount` INTEGER NOT NULL, `downloadcount` INTEGER NOT NULL, `editorschoice` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `title` TEXT, `liveWallpapers` TEXT, `package_name` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `livewallpapers_album_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `catname` TEXT, `viewcount` INTEGER NOT NULL, `favcount` INTEGER NOT NULL, `downloadcount` INTEGER NOT NULL, `editorschoice` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash equals the first hash given to RoomOpenHelper in GalleryDatabase_Impl, so
        // change both together whenever a table changes. OR REPLACE keeps a single row under the
        // fixed id however often this runs.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '835b34c5701e31d12a2a5dbe2361dbb6')");
    }

    // Drops every table of the schema.
    @Override
    public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // room_master_table is not dropped; a later run of createAllTables overwrites its row.
        db.execSQL("DROP TABLE IF EXISTS `album_info`");
        db.execSQL("DROP TABLE IF EXISTS `categories`");
        db.execSQL("DROP TABLE IF EXISTS `livewallpapers_album_info`");
    }

    // Notifies the registered callbacks that the database was created.
    @Override
    protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // A null list means nothing is registered. The size is read once, before the loop starts.
        if (this.database.mCallbacks != null) {
            int size = this.database.mCallbacks.size();
            for (int i = 0; i < size; i++) {
                ((androidx.room.RoomDatabase.Callback) this.database.mCallbacks.get(i)).onCreate(db);
            }
        }
    }

    // Keeps the opened database and notifies the registered callbacks.
    @Override
    public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // The field is assigned first, so mDatabase already holds db when internalInitInvalidationTracker(db) and the
        // callbacks run.
        this.database.mDatabase = db;
        this.database.internalInitInvalidationTracker(db);
        if (this.database.mCallbacks != null) {
            int size = this.database.mCallbacks.size();
            for (int i = 0; i < size; i++) {
                ((androidx.room.RoomDatabase.Callback) this.database.mCallbacks.get(i)).onOpen(db);
            }
        }
    }

    @Override
    public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
    }

    @Override
    public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
    }

    // Checks that each table matches the expected schema.
    @Override
    protected void validateMigration(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // The capacity matches the eight columns. Each entry mirrors the CREATE TABLE in createAllTables: the
        // boolean is true exactly for the NOT NULL columns and _id, and only _id carries 1.
        HashMap albumColumns = new HashMap(8);
        albumColumns.put("_id", new androidx.room.util.TableInfo.Column("_id", "INTEGER", true, 1));
        albumColumns.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", false, 0));
        albumColumns.put("catname", new androidx.room.util.TableInfo.Column("catname", "TEXT", false, 0));
        albumColumns.put("uhd", new androidx.room.util.TableInfo.Column("uhd", "TEXT", false, 0));
        albumColumns.put("viewcount", new androidx.room.util.TableInfo.Column("viewcount", "INTEGER", true, 0));
        albumColumns.put("favcount", new androidx.room.util.TableInfo.Column("favcount", "INTEGER", true, 0));
        albumColumns.put("downloadcount", new androidx.room.util.TableInfo.Column("downloadcount", "INTEGER", true, 0));
        albumColumns.put("editorschoice", new androidx.room.util.TableInfo.Column("editorschoice", "TEXT", false, 0));
        // The empty sets mean no foreign keys and no indices are expected; adding either in createAllTables
        // needs a matching entry here.
        androidx.room.util.TableInfo expectedAlbums = new androidx.room.util.TableInfo("album_info", albumColumns, new HashSet(0), new HashSet(0));
        androidx.room.util.TableInfo foundAlbums = androidx.room.util.TableInfo.read(db, "album_info");
        // The first table that differs throws, so the tables after it go unchecked. The message
        // shows both the expected and the found form.
        if (!expectedAlbums.equals(foundAlbums)) {
            throw new IllegalStateException("Migration didn't properly handle album_info(hd.qtstudio.live.wallpapers.bestquality.models.Gallery).\n Expected:\n" + expectedAlbums + "\n Found:\n" + foundAlbums);
        }
        // Five columns, following the same rules as album_info.
        HashMap categoryColumns = new HashMap(5);
        categoryColumns.put("_id", new androidx.room.util.TableInfo.Column("_id", "INTEGER", true, 1));
        categoryColumns.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", false, 0));
        categoryColumns.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", false, 0));
        categoryColumns.put("liveWallpapers", new androidx.room.util.TableInfo.Column("liveWallpapers", "TEXT", false, 0));
        categoryColumns.put("package_name", new androidx.room.util.TableInfo.Column("package_name", "TEXT", false, 0));
        androidx.room.util.TableInfo expectedCategories = new androidx.room.util.TableInfo("categories", categoryColumns, new HashSet(0), new HashSet(0));
        androidx.room.util.TableInfo foundCategories = androidx.room.util.TableInfo.read(db, "categories");
        if (!expectedCategories.equals(foundCategories)) {
            throw new IllegalStateException("Migration didn't properly handle categories(hd.qtstudio.live.wallpapers.bestquality.models.Category).\n Expected:\n" + expectedCategories + "\n Found:\n" + foundCategories);
        }
        // Same columns as album_info except uhd.
        HashMap liveWallpaperColumns = new HashMap(7);
        liveWallpaperColumns.put("_id", new androidx.room.util.TableInfo.Column("_id", "INTEGER", true, 1));
        liveWallpaperColumns.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", false, 0));
        liveWallpaperColumns.put("catname", new androidx.room.util.TableInfo.Column("catname", "TEXT", false, 0));
        liveWallpaperColumns.put("viewcount", new androidx.room.util.TableInfo.Column("viewcount", "INTEGER", true, 0));
        liveWallpaperColumns.put("favcount", new androidx.room.util.TableInfo.Column("favcount", "INTEGER", true, 0));
        liveWallpaperColumns.put("downloadcount", new androidx.room.util.TableInfo.Column("downloadcount", "INTEGER", true, 0));
        liveWallpaperColumns.put("editorschoice", new androidx.room.util.TableInfo.Column("editorschoice", "TEXT", false, 0));
        androidx.room.util.TableInfo expectedLiveWallpapers = new androidx.room.util.TableInfo("livewallpapers_album_info", liveWallpaperColumns, new HashSet(0), new HashSet(0));
        androidx.room.util.TableInfo foundLiveWallpapers = androidx.room.util.TableInfo.read(db, "livewallpapers_album_info");
        if (!expectedLiveWallpapers.equals(foundLiveWallpapers)) {
            throw new IllegalStateException("Migration didn't properly handle livewallpapers_album_info(hd.qtstudio.live.wallpapers.bestquality.models.GalleryLiveWallpapers).\n Expected:\n" + expectedLiveWallpapers + "\n Found:\n" + foundLiveWallpapers);
        }
    }
}
}
