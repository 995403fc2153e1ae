/*
 * Writes Photo objects into livewallpapers_album_info. createQuery supplies an INSERT with seven
 * placeholders, and bind fills them from one photo. Unlike album_info, this table has no uhd
 * column, so the counts start at placeholder 4.
 */
package hd.qtstudio.live.wallpapers.bestquality.room;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import hd.qtstudio.live.wallpapers.bestquality.model.Photo;

class LiveWallpapersAlbumInfoInsertionAdapter extends EntityInsertionAdapter<Photo> {
    final AlbumDao dao;

    LiveWallpapersAlbumInfoInsertionAdapter(AlbumDao albumDao, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = albumDao;
    }

    @Override
    public String createQuery() {
        // An index of 0 is inserted as NULL by nullif, and a constraint conflict aborts the
        // insert.
        return "INSERT OR ABORT INTO `livewallpapers_album_info`(`_id`,`id`,`catname`,`viewcount`,`favcount`,`downloadcount`,`editorschoice`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Photo liveWallpapersItem) {
        statement.bindLong(1, liveWallpapersItem.getIndex());
        // The photo's name fills the id column. Null strings are bound as SQL NULL.
        if (liveWallpapersItem.getName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, liveWallpapersItem.getName());
        }
        if (liveWallpapersItem.getCatName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, liveWallpapersItem.getCatName());
        }
        statement.bindLong(4, liveWallpapersItem.getViewCount());
        statement.bindLong(5, liveWallpapersItem.getFavCount());
        statement.bindLong(6, liveWallpapersItem.getDownloadCount());
        if (liveWallpapersItem.getEditorsChoice() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, liveWallpapersItem.getEditorsChoice());
        }
    }
}
