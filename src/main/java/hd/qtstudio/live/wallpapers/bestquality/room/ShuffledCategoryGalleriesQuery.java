/*
 * Runs a bound Room query against the DAO's database and turns every row into a WallpaperItem, in
 * the order the cursor returns them. call opens the cursor through DBUtil without copying it,
 * resolves all eight column indexes, maps each row and closes the cursor in finally. The bound
 * query lives as long as this object and goes back to Room's pool only in finalize, so call can
 * run again with the same arguments.
 */
package hd.qtstudio.live.wallpapers.bestquality.room;

import android.database.Cursor;

import hd.qtstudio.live.wallpapers.bestquality.model.WallpaperItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class ShuffledCategoryGalleriesQuery implements Callable<List<WallpaperItem>> {

    /**
     * Only its database field is read, to open the cursor.
     */
    final AlbumDao database;
    /**
     * Already bound with its arguments; call never changes or releases it.
     */
    final androidx.room.RoomSQLiteQuery query;

    ShuffledCategoryGalleriesQuery(AlbumDao dao, androidx.room.RoomSQLiteQuery roomQuery) {
        this.database = dao;
        this.query = roomQuery;
    }

    @Override
    public List<WallpaperItem> call() {
        Cursor cursor = androidx.room.util.DBUtil.query(database.database, query, false);
        try {
            // Column indexes are looked up by name once, before the loop, so reading does not
            // depend on the query's column order.
            int indexOfRowId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int indexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indexOfCatName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "catname");
            int indexOfUhd = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uhd");
            int indexOfViewCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "viewcount");
            int indexOfFavCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "favcount");
            int indexOfDownloadCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "downloadcount");
            int indexOfEditorsChoice = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "editorschoice");
            // Presized to the row count so the list never grows; a query with no rows returns an
            // empty list, never null.
            ArrayList<WallpaperItem> arrayList = new ArrayList<>(cursor.getCount());
            // moveToNext starts before the first row, so a 3-row cursor yields exactly 3 items and
            // then returns false.
            while (cursor.moveToNext()) {
                // Argument order must match the WallpaperItem constructor; the row id is not a
                // constructor argument and is set on the next line.
                WallpaperItem wallpaperItem = new WallpaperItem(cursor.getString(indexOfId), cursor.getString(indexOfCatName), cursor.getString(indexOfUhd), cursor.getInt(indexOfViewCount), cursor.getInt(indexOfFavCount), cursor.getInt(indexOfDownloadCount), cursor.getString(indexOfEditorsChoice));
                wallpaperItem.setRowId(cursor.getInt(indexOfRowId));
                arrayList.add(wallpaperItem);
            }
            // A new list is built on every call, so repeated calls never share results.
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    protected void finalize() {
        // Runs only when the collector reclaims this object. Once released, the query may be
        // handed out again by Room, so nothing may touch it afterwards.
        query.release();
    }
}
