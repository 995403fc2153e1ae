/*
 * Writes WallpaperItem objects as new rows of the album_info table through Room's insertion
 * adapter. createQuery supplies the INSERT statement, and bind fills its eight placeholders from
 * one item before each run.
 */
package hd.qtstudio.live.wallpapers.bestquality.room;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import hd.qtstudio.live.wallpapers.bestquality.model.WallpaperItem;

class AlbumInfoInsertionAdapter extends EntityInsertionAdapter<WallpaperItem> {
    final AlbumDao dao;

    AlbumInfoInsertionAdapter(AlbumDao albumDao, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = albumDao;
    }

    @Override
    public String createQuery() {
        // nullif turns a row id of 0 into NULL, so an unsaved item does not insert a literal 0
        // key. OR ABORT makes a constraint conflict abort the statement and fail the insert.
        return "INSERT OR ABORT INTO `album_info`(`_id`,`id`,`catname`,`uhd`,`viewcount`,`favcount`,`downloadcount`,`editorschoice`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, WallpaperItem wallpaperItem) {
        // Placeholder numbers follow the column order in createQuery, so adding or reordering a
        // column means renumbering the binds below.
        statement.bindLong(1, wallpaperItem.getRowId());
        // Nullable strings are bound with bindNull when absent, so a missing value is stored as
        // SQL NULL.
        if (wallpaperItem.getId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, wallpaperItem.getId());
        }
        if (wallpaperItem.getCatName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, wallpaperItem.getCatName());
        }
        if (wallpaperItem.getUhd() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, wallpaperItem.getUhd());
        }
        statement.bindLong(5, wallpaperItem.getViewCount());
        statement.bindLong(6, wallpaperItem.getFavCount());
        statement.bindLong(7, wallpaperItem.getDownloadCount());
        if (wallpaperItem.getEditorsChoice() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, wallpaperItem.getEditorsChoice());
        }
    }
}
