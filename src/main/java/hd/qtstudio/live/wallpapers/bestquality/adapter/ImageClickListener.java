/*
 * Opens the image viewer for a tapped grid item. It packs the item's position and id into a
 * bundle, together with a bounded slice of the adapter's wallpaper list, and also hands the whole
 * list to WallpaperHolder before starting ImageDisplayActivity. The start goes through the
 * adapter's activity with request code 1, or else through its fragmentManager with request code 2,
 * so a result can come back. It falls back to the plain context when neither is set.
 */
package hd.qtstudio.live.wallpapers.bestquality.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import hd.qtstudio.live.wallpapers.bestquality.activities.ImageDisplayActivity;
import hd.qtstudio.live.wallpapers.bestquality.cache.WallpaperHolder;

import java.io.Serializable;
import java.util.ArrayList;

class ImageClickListener implements View.OnClickListener {
    final StaticImageAdapter.GridViewHolder holder;
    final StaticImageAdapter adapter;
    ImageClickListener(StaticImageAdapter.GridViewHolder holder, StaticImageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }
    @Override
    public void onClick(View view) {
        ArrayList arrayList;
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition != RecyclerView.NO_POSITION && adapter.wallpapers != null && adapter.wallpapers.size() >= adapterPosition) {
            Intent intent = new Intent(adapter.context, ImageDisplayActivity.class);
            Bundle bundle = new Bundle();
            // IMAGENUM holds the position in the full adapter list, not the index within the slice
            // put under ARRAY.
            bundle.putInt("IMAGENUM", adapterPosition);
            bundle.putString("IMAGEID", adapter.wallpapers.get(adapterPosition).getId());
            // Only a slice of the list around the clicked item is passed on
            if (adapterPosition - 50 < 0) {
                if (adapterPosition + 1000 > adapter.wallpapers.size()) {
                    // Here the adapter's own list is cast to Serializable, so this branch needs
                    // that list to be a serializable implementation or the cast throws.
                    bundle.putSerializable("ARRAY", (Serializable) adapter.wallpapers);
                } else {
                    arrayList = new ArrayList(adapter.wallpapers.subList(0, 990 + adapterPosition));
                    bundle.putSerializable("ARRAY", arrayList);
                }
            } else if (adapterPosition + 1000 > adapter.wallpapers.size()) {
                arrayList = new ArrayList(adapter.wallpapers.subList(adapterPosition - 40, adapter.wallpapers.size()));
                bundle.putSerializable("ARRAY", arrayList);
            } else {
                arrayList = new ArrayList(adapter.wallpapers.subList(adapterPosition - 40, adapterPosition + 990));
                bundle.putSerializable("ARRAY", arrayList);
            }
            WallpaperHolder.setWallpapers(adapter.wallpapers);
            intent.putExtras(bundle);
            if (adapter.activity != null) {
                adapter.activity.startActivityForResult(intent, 1);
            } else if (adapter.fragmentManager != null) {
                adapter.fragmentManager.startActivityForResult(intent, 2);
            } else {
                adapter.context.startActivity(intent);
            }
        }
    }
}
