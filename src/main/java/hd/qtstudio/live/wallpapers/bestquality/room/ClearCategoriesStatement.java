package hd.qtstudio.live.wallpapers.bestquality.room;

/**
 * Statement that empties the categories table; it has no filter, so every row is removed.
 */
class ClearCategoriesStatement extends androidx.room.A {

    final AlbumDao database;

    ClearCategoriesStatement(AlbumDao dao, androidx.room.s roomDatabase) {
        super(roomDatabase);
        database = dao;
    }

    @Override
    public String c() {
        return "DELETE FROM categories";
    }
}
