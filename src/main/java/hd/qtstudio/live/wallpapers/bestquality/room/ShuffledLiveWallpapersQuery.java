/*
 * Runs a bound Room query on the album DAO's database and turns every result row into a Photo,
 * carrying the row's _id over as the Photo's index. call() resolves all column indexes first and
 * then walks the cursor once, so the list keeps the query's row order. The query object is not
 * released by call(), only by finalize, so the same callable can run its statement more than once
 * before it is collected.
 */
package hd.qtstudio.live.wallpapers.bestquality.room;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import hd.qtstudio.live.wallpapers.bestquality.model.Photo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps each row of a bound query into a Photo. The query must supply every column read below, but
 * not uhd.
 */
class ShuffledLiveWallpapersQuery implements Callable<List<Photo>> {
    /**
     * Kept for the callable's whole life, so each call() re-runs the same bound statement with the
     * same arguments.
     */
    final RoomSQLiteQuery query;
    final AlbumDao dao;

    ShuffledLiveWallpapersQuery(AlbumDao albumDao, RoomSQLiteQuery query) {
        this.dao = albumDao;
        this.query = query;
    }

    @Override
    public List<Photo> call() {
        // The finally block closes the cursor whether mapping finishes or throws.
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            // Each lookup throws before any row is read if that column is absent.
            int rowIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int catNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "catname");
            int viewCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "viewcount");
            int favCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favcount");
            int downloadCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadcount");
            int editorsChoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "editorschoice");
            // An empty result gives an empty list, never null.
            List<Photo> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.getString(idIndex);
                String catName = cursor.getString(catNameIndex);
                int viewCount = cursor.getInt(viewCountIndex);
                int favCount = cursor.getInt(favCountIndex);
                int downloadCount = cursor.getInt(downloadCountIndex);
                String editorsChoice = cursor.getString(editorsChoiceIndex);
                // The constructor takes these six values in exactly this order, matching the
                // column lookups above.
                Photo liveWallpapersItem = new Photo(id, catName, viewCount, favCount, downloadCount, editorsChoice);
                // _id becomes the Photo index. The insertion adapter binds it back, where 0 lets
                // SQLite pick the key.
                liveWallpapersItem.setIndex(cursor.getInt(rowIdIndex));
                arrayList.add(liveWallpapersItem);
            }
            // The list keeps the order the cursor yields, and nothing here reorders it, so any
            // ordering comes only from the SQL the caller bound.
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
