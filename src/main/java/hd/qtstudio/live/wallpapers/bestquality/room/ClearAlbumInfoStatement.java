/*
 * Supplies Room with a reusable SQL statement that deletes every row of the album_info table, with
 * no filter; the AlbumDao reference is stored but not read here.
 */
package hd.qtstudio.live.wallpapers.bestquality.room;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class ClearAlbumInfoStatement extends SharedSQLiteStatement {
    final AlbumDao dao;

    ClearAlbumInfoStatement(AlbumDao albumDao, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = albumDao;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM album_info";
    }
}
