package hd.qtstudio.live.wallpapers.bestquality.room;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Schema callback for GalleryDatabase_Impl, which passes version 1. The SQL in a and the expected
 * columns in g describe the same three tables, so a change to one must be made in the other too.
 */
class GalleryDatabaseCallback extends androidx.room.u.a_2 {
    final GalleryDatabase_Impl database;

    GalleryDatabaseCallback(GalleryDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    // Creates the tables and stores the schema identity hash.
    @Override
    public void a(b.p.a.b_2 db) {
        // IF NOT EXISTS lets this run against a file that already holds the tables without
        // failing.
        db.a("CREATE TABLE IF NOT EXISTS `album_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `catname` TEXT, `uhd` TEXT, `viewcount` INTEGER NOT NULL, `favcount` INTEGER NOT NULL, `downloadcount` INTEGER NOT NULL, `editorschoice` TEXT)");
        db.a("CREATE TABLE IF NOT EXISTS `categories` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `title` TEXT, `liveWallpapers` TEXT, `package_name` TEXT)");
        db.a("CREATE TABLE IF NOT EXISTS `livewallpapers_album_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `catname` TEXT, `viewcount` INTEGER NOT NULL, `favcount` INTEGER NOT NULL, `downloadcount` INTEGER NOT NULL, `editorschoice` TEXT)");
        db.a("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash equals the first hash given to androidx.room.u in GalleryDatabase_Impl, so
        // change both together whenever a table changes. OR REPLACE keeps a single row under the
        // fixed id however often this runs.
        db.a("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '835b34c5701e31d12a2a5dbe2361dbb6')");
    }

    // Drops every table of the schema.
    @Override
    public void b(b.p.a.b_2 db) {
        // room_master_table is not dropped; a later run of a overwrites its row.
        db.a("DROP TABLE IF EXISTS `album_info`");
        db.a("DROP TABLE IF EXISTS `categories`");
        db.a("DROP TABLE IF EXISTS `livewallpapers_album_info`");
    }

    // Notifies the registered callbacks that the database was created.
    @Override
    protected void c(b.p.a.b_2 db) {
        // A null list means nothing is registered. The size is read once, before the loop starts.
        if (this.database.h != null) {
            int size = this.database.h.size();
            for (int i = 0; i < size; i++) {
                ((androidx.room.s.b_2) this.database.h.get(i)).a(db);
            }
        }
    }

    // Keeps the opened database and notifies the registered callbacks.
    @Override
    public void d(b.p.a.b_2 db) {
        // The field is assigned first, so database.a already holds db when database.a(db) and the
        // callbacks run.
        this.database.a = db;
        this.database.a(db);
        if (this.database.h != null) {
            int size = this.database.h.size();
            for (int i = 0; i < size; i++) {
                ((androidx.room.s.b_2) this.database.h.get(i)).b(db);
            }
        }
    }

    @Override
    public void e(b.p.a.b_2 db) {
    }

    @Override
    public void f(b.p.a.b_2 db) {
        androidx.room.b.b_2.a(db);
    }

    // Checks that each table matches the expected schema.
    @Override
    protected void g(b.p.a.b_2 db) {
        // The capacity matches the eight columns. Each entry mirrors the CREATE TABLE in a: the
        // boolean is true exactly for the NOT NULL columns and _id, and only _id carries 1.
        HashMap albumColumns = new HashMap(8);
        albumColumns.put("_id", new androidx.room.b.c_2.a_2("_id", "INTEGER", true, 1));
        albumColumns.put("id", new androidx.room.b.c_2.a_2("id", "TEXT", false, 0));
        albumColumns.put("catname", new androidx.room.b.c_2.a_2("catname", "TEXT", false, 0));
        albumColumns.put("uhd", new androidx.room.b.c_2.a_2("uhd", "TEXT", false, 0));
        albumColumns.put("viewcount", new androidx.room.b.c_2.a_2("viewcount", "INTEGER", true, 0));
        albumColumns.put("favcount", new androidx.room.b.c_2.a_2("favcount", "INTEGER", true, 0));
        albumColumns.put("downloadcount", new androidx.room.b.c_2.a_2("downloadcount", "INTEGER", true, 0));
        albumColumns.put("editorschoice", new androidx.room.b.c_2.a_2("editorschoice", "TEXT", false, 0));
        // The empty sets mean no foreign keys and no indices are expected; adding either in a
        // needs a matching entry here.
        androidx.room.b.c_2 expectedAlbums = new androidx.room.b.c_2("album_info", albumColumns, new HashSet(0), new HashSet(0));
        androidx.room.b.c_2 foundAlbums = androidx.room.b.c_2.a(db, "album_info");
        // The first table that differs throws, so the tables after it go unchecked. The message
        // shows both the expected and the found form.
        if (!expectedAlbums.equals(foundAlbums)) {
            throw new IllegalStateException("Migration didn't properly handle album_info(hd.qtstudio.live.wallpapers.bestquality.models.Gallery).\n Expected:\n" + expectedAlbums + "\n Found:\n" + foundAlbums);
        }
        // Five columns, following the same rules as album_info.
        HashMap categoryColumns = new HashMap(5);
        categoryColumns.put("_id", new androidx.room.b.c_2.a_2("_id", "INTEGER", true, 1));
        categoryColumns.put("id", new androidx.room.b.c_2.a_2("id", "TEXT", false, 0));
        categoryColumns.put("title", new androidx.room.b.c_2.a_2("title", "TEXT", false, 0));
        categoryColumns.put("liveWallpapers", new androidx.room.b.c_2.a_2("liveWallpapers", "TEXT", false, 0));
        categoryColumns.put("package_name", new androidx.room.b.c_2.a_2("package_name", "TEXT", false, 0));
        androidx.room.b.c_2 expectedCategories = new androidx.room.b.c_2("categories", categoryColumns, new HashSet(0), new HashSet(0));
        androidx.room.b.c_2 foundCategories = androidx.room.b.c_2.a(db, "categories");
        if (!expectedCategories.equals(foundCategories)) {
            throw new IllegalStateException("Migration didn't properly handle categories(hd.qtstudio.live.wallpapers.bestquality.models.Category).\n Expected:\n" + expectedCategories + "\n Found:\n" + foundCategories);
        }
        // Same columns as album_info except uhd.
        HashMap liveWallpaperColumns = new HashMap(7);
        liveWallpaperColumns.put("_id", new androidx.room.b.c_2.a_2("_id", "INTEGER", true, 1));
        liveWallpaperColumns.put("id", new androidx.room.b.c_2.a_2("id", "TEXT", false, 0));
        liveWallpaperColumns.put("catname", new androidx.room.b.c_2.a_2("catname", "TEXT", false, 0));
        liveWallpaperColumns.put("viewcount", new androidx.room.b.c_2.a_2("viewcount", "INTEGER", true, 0));
        liveWallpaperColumns.put("favcount", new androidx.room.b.c_2.a_2("favcount", "INTEGER", true, 0));
        liveWallpaperColumns.put("downloadcount", new androidx.room.b.c_2.a_2("downloadcount", "INTEGER", true, 0));
        liveWallpaperColumns.put("editorschoice", new androidx.room.b.c_2.a_2("editorschoice", "TEXT", false, 0));
        androidx.room.b.c_2 expectedLiveWallpapers = new androidx.room.b.c_2("livewallpapers_album_info", liveWallpaperColumns, new HashSet(0), new HashSet(0));
        androidx.room.b.c_2 foundLiveWallpapers = androidx.room.b.c_2.a(db, "livewallpapers_album_info");
        if (!expectedLiveWallpapers.equals(foundLiveWallpapers)) {
            throw new IllegalStateException("Migration didn't properly handle livewallpapers_album_info(hd.qtstudio.live.wallpapers.bestquality.models.GalleryLiveWallpapers).\n Expected:\n" + expectedLiveWallpapers + "\n Found:\n" + foundLiveWallpapers);
        }
    }
}
