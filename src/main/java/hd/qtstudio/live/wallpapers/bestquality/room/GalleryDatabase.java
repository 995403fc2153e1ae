package hd.qtstudio.live.wallpapers.bestquality.room;

import android.content.Context;

public abstract class GalleryDatabase extends androidx.room.s {
    private static GalleryDatabase instance;

    public abstract GalleryDao galleryDao();

    /**
     * Synchronized, so concurrent first calls build only one instance. Only the first caller's
     * context is used; later contexts are ignored.
     */
    public static synchronized GalleryDatabase getInstance(Context context) {
        if (instance == null) {
            androidx.room.s.a_2 builder = androidx.room.r.a(context, GalleryDatabase.class, "gallery_database");
            builder.a();
            builder.c();
            instance = (GalleryDatabase) builder.b();
        }
        return instance;
    }

}
