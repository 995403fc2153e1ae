/*
 * Runs a prepared Room query against the DAO's database and turns each returned row into a
 * Wallpaper object. call does not release the query, so it can run more than once. The query
 * returns to the pool only when this object is finalized.
 */
package hd.qtstudio.live.wallpapers.bestquality.room;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import hd.qtstudio.live.wallpapers.bestquality.model.Wallpaper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class CategoryQuery implements Callable<List<Wallpaper>> {
    final RoomSQLiteQuery query;
    final AlbumDao dao;

    CategoryQuery(AlbumDao albumDao, RoomSQLiteQuery query) {
        this.dao = albumDao;
        this.query = query;
    }

    @Override
    public List<Wallpaper> call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            // Indexes are looked up once, before the loop. A result that lacks any of these five
            // columns throws before any row is read.
            int rowIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int liveWallpapersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "liveWallpapers");
            int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "package_name");
            // The list is sized from the row count, so an empty result yields an empty list rather
            // than null.
            List<Wallpaper> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.getString(idIndex);
                String title = cursor.getString(titleIndex);
                String liveWallpapers = cursor.getString(liveWallpapersIndex);
                String packageName = cursor.getString(packageNameIndex);
                Wallpaper roomCategoryItem = new Wallpaper(id, title, liveWallpapers, packageName);
                // The _id is restored as the position, mirroring how the category insertion
                // adapter binds the position to _id.
                roomCategoryItem.setPosition(cursor.getInt(rowIdIndex));
                arrayList.add(roomCategoryItem);
            }
            return arrayList;
        } finally {
            // The finally block closes the cursor even when a column lookup or object construction
            // throws.
            cursor.close();
        }
    }

    // Returns the pooled query once this callable is collected.
    @Override
    protected void finalize() {
        this.query.release();
    }
}
