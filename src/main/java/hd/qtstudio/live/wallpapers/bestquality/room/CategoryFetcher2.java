package hd.qtstudio.live.wallpapers.bestquality.room;

import android.database.Cursor;

import hd.qtstudio.live.wallpapers.bestquality.model.WallpaperItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class CategoryFetcher2 implements Callable<List<WallpaperItem>> {

    final AlbumDao database;
    final androidx.room.v query;

    CategoryFetcher2(AlbumDao dao, androidx.room.v roomQuery) {
        this.database = dao;
        this.query = roomQuery;
    }

    @Override
    public List<WallpaperItem> call() {
        Cursor cursor = androidx.room.b.b_2.a(database.database, query, false);
        try {
            // Column indexes are looked up by name once, before the loop, so reading does not
            // depend on the query's column order.
            int indexOfRowId = androidx.room.b.a_2.a(cursor, "_id");
            int indexOfId = androidx.room.b.a_2.a(cursor, "id");
            int indexOfCatName = androidx.room.b.a_2.a(cursor, "catname");
            int indexOfUhd = androidx.room.b.a_2.a(cursor, "uhd");
            int indexOfViewCount = androidx.room.b.a_2.a(cursor, "viewcount");
            int indexOfFavCount = androidx.room.b.a_2.a(cursor, "favcount");
            int indexOfDownloadCount = androidx.room.b.a_2.a(cursor, "downloadcount");
            int indexOfEditorsChoice = androidx.room.b.a_2.a(cursor, "editorschoice");
            // Presized to the row count so the list never grows; a query with no rows returns an
            // empty list, never null.
            ArrayList<WallpaperItem> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Argument order must match the WallpaperItem constructor; the row id is not a
                // constructor argument and is set on the next line.
                WallpaperItem wallpaperItem = new WallpaperItem(cursor.getString(indexOfId), cursor.getString(indexOfCatName), cursor.getString(indexOfUhd), cursor.getInt(indexOfViewCount), cursor.getInt(indexOfFavCount), cursor.getInt(indexOfDownloadCount), cursor.getString(indexOfEditorsChoice));
                wallpaperItem.setRowId(cursor.getInt(indexOfRowId));
                arrayList.add(wallpaperItem);
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    protected void finalize() {
        query.d();
    }
}
