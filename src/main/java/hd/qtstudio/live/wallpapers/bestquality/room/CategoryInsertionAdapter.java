/*
 * Writes Wallpaper objects into the categories table. createQuery gives the INSERT, and bind maps
 * one object onto its five placeholders. The position becomes the _id column, which CategoryQuery
 * reads back into position.
 */
package hd.qtstudio.live.wallpapers.bestquality.room;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import hd.qtstudio.live.wallpapers.bestquality.model.Wallpaper;

class CategoryInsertionAdapter extends EntityInsertionAdapter<Wallpaper> {
    final AlbumDao dao;

    CategoryInsertionAdapter(AlbumDao albumDao, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = albumDao;
    }

    @Override
    public String createQuery() {
        // A position of 0 reaches the table as NULL through nullif, and a conflicting key or other
        // constraint aborts the insert.
        return "INSERT OR ABORT INTO `categories`(`_id`,`id`,`title`,`liveWallpapers`,`package_name`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Wallpaper roomCategoryItem) {
        // The columns are filled as follows: id goes to id, name to title, liveWallpapers to
        // liveWallpapers, and packageName to package_name.
        statement.bindLong(1, roomCategoryItem.getPosition());
        // Null strings go through bindNull, so a missing id, name, liveWallpapers value or package
        // name is stored as SQL NULL instead of being passed to bindString.
        if (roomCategoryItem.getId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, roomCategoryItem.getId());
        }
        if (roomCategoryItem.getName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, roomCategoryItem.getName());
        }
        if (roomCategoryItem.getLiveWallpapers() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, roomCategoryItem.getLiveWallpapers());
        }
        if (roomCategoryItem.getPackageName() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, roomCategoryItem.getPackageName());
        }
    }
}
