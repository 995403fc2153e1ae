/*
 * Runs a bound Room query on the DAO's database and turns each row into a WallpaperItem, keeping
 * cursor order. call opens the cursor without copying it, resolves the column indexes by name
 * before the loop, copies each row into locals, builds the item and attaches _id. call never
 * releases the query; only finalize does, so repeated calls reuse the same bound arguments.
 */
package hd.qtstudio.live.wallpapers.bestquality.room;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import hd.qtstudio.live.wallpapers.bestquality.model.WallpaperItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps each row of a bound query into a WallpaperItem; one instance serves one query.
 */
class ShuffledGalleriesQuery implements Callable<List<WallpaperItem>> {
    /**
     * Bound with its arguments before construction; call reads it but never changes it.
     */
    final RoomSQLiteQuery query;
    /**
     * Supplies the database to query; nothing else on it is used.
     */
    final AlbumDao dao;

    ShuffledGalleriesQuery(AlbumDao albumDao, RoomSQLiteQuery query) {
        this.dao = albumDao;
        this.query = query;
    }

    @Override
    public List<WallpaperItem> call() {
        // The finally block closes the cursor whether mapping finishes or throws.
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            // Each lookup throws before any row is read if that column is absent, so the query
            // must select all eight columns.
            int rowIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int catNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "catname");
            int uhdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uhd");
            int viewCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "viewcount");
            int favCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favcount");
            int downloadCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadcount");
            int editorsChoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "editorschoice");
            // An empty result gives an empty list, never null.
            List<WallpaperItem> arrayList = new ArrayList<>(cursor.getCount());
            // moveToNext starts before the first row, so a 3-row cursor gives exactly 3 items
            // before it returns false.
            while (cursor.moveToNext()) {
                String id = cursor.getString(idIndex);
                String catName = cursor.getString(catNameIndex);
                // uhd is read here as text. The Photo queries never select this column.
                String uhd = cursor.getString(uhdIndex);
                int viewCount = cursor.getInt(viewCountIndex);
                int favCount = cursor.getInt(favCountIndex);
                int downloadCount = cursor.getInt(downloadCountIndex);
                String editorsChoice = cursor.getString(editorsChoiceIndex);
                // The arguments run id, catname, uhd, the view, favorite and download counts, then
                // editorschoice. The three ints share a type, so a swap would still compile but
                // would mislabel the counts.
                WallpaperItem wallpaperItem = new WallpaperItem(id, catName, uhd, viewCount, favCount, downloadCount, editorsChoice);
                // _id is kept as rowId so the insertion adapter can bind it back. A rowId of 0
                // there lets SQLite pick the key.
                wallpaperItem.setRowId(cursor.getInt(rowIdIndex));
                arrayList.add(wallpaperItem);
            }
            // A fresh list is built per call, so callers never share results.
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    // Returns the pooled query once this callable is collected.
    @Override
    protected void finalize() {
        this.query.release();
    }
}
