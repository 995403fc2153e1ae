/*
 * Runs a prepared Room query on the DAO's database and turns each row into a WallpaperItem.
 * Columns are looked up by name, then the seven constructor values are read, then the row id is
 * set. The prepared query stays held across calls and is released only when this object is
 * finalized.
 */
package hd.qtstudio.live.wallpapers.bestquality.room;

import android.database.Cursor;

import hd.qtstudio.live.wallpapers.bestquality.model.WallpaperItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Turns each cursor row into a WallpaperItem, in cursor order. An empty result gives an empty
 * list, never null.
 */
class CategoryGalleriesByFavoritesQuery implements Callable<List<WallpaperItem>> {
    /**
     * Only its database field is used, as the target of the query.
     */
    final AlbumDao dao;
    /**
     * Carries the SQL with its bound category, reused on every call because call never releases
     * it.
     */
    final androidx.room.RoomSQLiteQuery query;

    CategoryGalleriesByFavoritesQuery(AlbumDao dao, androidx.room.RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    /**
     * Runs only when the collector reclaims this object, at no fixed time.
     */
    @Override
    protected void finalize() {
        // release returns the query object to Room's shared pool for reuse.
        this.query.release();
    }

    @Override
    public List<WallpaperItem> call() {
        // Passing false as Room's maybeCopy flag means the live cursor is read directly, not an
        // in-memory copy.
        Cursor cursor = androidx.room.util.DBUtil.query(this.dao.database, this.query, false);
        // The cursor is closed in finally, so a failure while mapping a row still releases it.
        try {
            // getColumnIndexOrThrow throws if a column is absent from the result, so a query that
            // omits one of these eight fails before mapping.
            int indexColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int idColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int catnameColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "catname");
            int uhdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uhd");
            int viewcountColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "viewcount");
            int favcountColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "favcount");
            int downloadcountColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "downloadcount");
            int editorschoiceColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "editorschoice");
            // The list is sized from the row count, so adding rows never regrows it.
            List<WallpaperItem> list = new ArrayList<WallpaperItem>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The counters are NOT NULL in the schema, so getInt never meets a NULL there;
                // text fields may be NULL.
                WallpaperItem item = new WallpaperItem(cursor.getString(idColumn), cursor.getString(catnameColumn), cursor.getString(uhdColumn), cursor.getInt(viewcountColumn), cursor.getInt(favcountColumn), cursor.getInt(downloadcountColumn), cursor.getString(editorschoiceColumn));
                // The constructor takes no index, so _id is set afterwards.
                item.setRowId(cursor.getInt(indexColumn));
                list.add(item);
            }
            // If two rows both have favcount 12 and a third has 3, the two 12s come first, in an
            // order SQLite picks, and the 3 comes last.
            return list;
        } finally {
            cursor.close();
        }
    }
}
