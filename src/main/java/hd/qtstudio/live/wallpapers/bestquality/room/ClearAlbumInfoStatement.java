package hd.qtstudio.live.wallpapers.bestquality.room;

/**
 * Statement that empties livewallpapers_album_info; it has no filter, so every row is removed.
 */
class ClearAlbumInfoStatement extends androidx.room.A {

    final AlbumDao database;

    ClearAlbumInfoStatement(AlbumDao dao, androidx.room.s roomDatabase) {
        super(roomDatabase);
        database = dao;
    }

    @Override
    public String c() {
        return "DELETE FROM livewallpapers_album_info";
    }
}
