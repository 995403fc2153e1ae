/*
 * Keeps one GalleryDatabase per process, built by Room over the "gallery_database" file, and gives
 * out the GalleryDao that GalleryDatabase_Impl supplies.
 */
package hd.qtstudio.live.wallpapers.bestquality.room;

import android.content.Context;

public abstract class GalleryDatabase extends androidx.room.RoomDatabase {
    private static GalleryDatabase instance;

    public abstract GalleryDao galleryDao();

    public static synchronized GalleryDatabase getInstance(Context context) {
        // Only the first call's context is used; later calls return the same instance and ignore
        // their argument.
        if (instance == null) {
            androidx.room.RoomDatabase.Builder<GalleryDatabase> builder = androidx.room.Room.databaseBuilder(context, GalleryDatabase.class, "gallery_database");
            builder.allowMainThreadQueries();
            builder.fallbackToDestructiveMigration();
            instance = builder.build();
        }
        return instance;
    }

}
