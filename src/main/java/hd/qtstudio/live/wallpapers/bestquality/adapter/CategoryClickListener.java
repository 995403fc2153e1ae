/*
 * Handles taps on a category row in one of two ways. If the row's item has a non-blank package
 * name, the tap launches that app, or its store listing when it is not installed, and the method
 * returns without opening the category. Otherwise it opens CatGridViewActivity with the category
 * id and name, plus a live-wallpaper flag when the item lists live wallpapers.
 */
package hd.qtstudio.live.wallpapers.bestquality.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import hd.qtstudio.live.wallpapers.bestquality.activities.CatGridViewActivity;

class CategoryClickListener implements View.OnClickListener {
    final WallpaperAdapter.ImageViewHolder holder;
    final WallpaperAdapter adapter;
    CategoryClickListener(WallpaperAdapter.ImageViewHolder holder, WallpaperAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }
    @Override
    public void onClick(View view) {
        int adapterPosition = holder.getAdapterPosition();
        // NO_POSITION means the holder is not bound to a row, for example while it is being
        // removed, so the tap does nothing.
        if (adapterPosition != RecyclerView.NO_POSITION && adapter.items != null && adapter.items.size() >= adapterPosition) {
            // A non-empty package name redirects to another app instead of opening the category
            if (!adapter.items.get(adapterPosition).getPackageName().trim().equals("")) {
                String packageName = adapter.items.get(adapterPosition).getPackageName();
                Intent launchIntentForPackage = adapter.context.getPackageManager().getLaunchIntentForPackage(packageName);
                if (launchIntentForPackage != null) {
                    launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    adapter.context.startActivity(launchIntentForPackage);
                    return;
                }
                try {
                    adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                    // Every branch of the redirect returns, so a redirect row never falls through
                    // to the category screen below.
                    return;
                } catch (ActivityNotFoundException e) {
                    adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    return;
                }
            }
            Intent intent = new Intent(adapter.context, CatGridViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("CAT", adapter.items.get(adapterPosition).getId());
            bundle.putString("TITLE", adapter.items.get(adapterPosition).getName());
            // LIVEWALLPAPER is put only when true. When the item's live-wallpaper field is blank,
            // the key is absent rather than set to false.
            if (!adapter.items.get(adapterPosition).getLiveWallpapers().trim().equals("")) {
                bundle.putBoolean("LIVEWALLPAPER", true);
            }
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);
        }
    }
}
