/*
 * Gives Room the SQL for a reusable DELETE on livewallpapers_album_info. SharedSQLiteStatement
 * compiles the text from createQuery and shares one compiled statement among callers, so the
 * statement binds no arguments.
 */
package hd.qtstudio.live.wallpapers.bestquality.room;

/**
 * Statement that empties livewallpapers_album_info; it has no filter, so every row is removed.
 */
class ClearLiveWallpapersAlbumInfoStatement extends androidx.room.SharedSQLiteStatement {

    final AlbumDao database;

    ClearLiveWallpapersAlbumInfoStatement(AlbumDao dao, androidx.room.RoomDatabase roomDatabase) {
        super(roomDatabase);
        database = dao;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM livewallpapers_album_info";
    }
}
