/*
 * Room shared statement that empties the categories table with an unfiltered DELETE, which Room
 * can reuse across executions.
 */
package hd.qtstudio.live.wallpapers.bestquality.room;

class ClearCategoriesStatement extends androidx.room.SharedSQLiteStatement {

    final AlbumDao database;

    ClearCategoriesStatement(AlbumDao dao, androidx.room.RoomDatabase roomDatabase) {
        super(roomDatabase);
        database = dao;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM categories";
    }
}
