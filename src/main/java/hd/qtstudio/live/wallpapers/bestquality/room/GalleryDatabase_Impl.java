package hd.qtstudio.live.wallpapers.bestquality.room;

import b.p.a.c_2;

import java.util.HashMap;

public final class GalleryDatabase_Impl extends GalleryDatabase {
    private volatile GalleryDao galleryDao;

    // Builds the open helper from the database configuration.
    @Override
    protected c_2 a(androidx.room.a_2 config) {
        // The version must agree with the callback's, and the first hash must equal the one a
        // writes into room_master_table.
        androidx.room.u helper = new androidx.room.u(config, new GalleryDatabaseCallback(this, 1), "835b34c5701e31d12a2a5dbe2361dbb6", "88ac385dd26a916a39eb2f407d3aa679");
        c_2.b_2.a_2 builder = c_2.b_2.a(config.b);
        builder.a(config.c);
        builder.a(helper);
        return config.a.a(builder.a());
    }

    // Tracks changes to the three tables.
    @Override
    protected androidx.room.g_2 d() {
        // Exactly these three table names are passed; both maps are empty.
        return new androidx.room.g_2(this, new HashMap(0), new HashMap(0), "album_info", "categories", "livewallpapers_album_info");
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
}
