/*
 * Opens the app behind a tapped row in the more-apps list. If the package manager has a launch
 * intent for the row's package name, it starts that app. Otherwise it sends the user to that
 * package's store listing. The adapter's view holder attaches one instance to each row view, and
 * the listener reads the adapter's items and context only when the row is clicked.
 */
package hd.qtstudio.live.wallpapers.bestquality.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class AppClickListener implements View.OnClickListener {
    final WallpaperAdapter.ImageViewHolder holder;
    final WallpaperAdapter adapter;
    AppClickListener(WallpaperAdapter.ImageViewHolder holder, WallpaperAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }
    @Override
    public void onClick(View view) {
        int adapterPosition = holder.getAdapterPosition();
        // A position of NO_POSITION means the holder is not bound to a row right now, so the click
        // is ignored.
        if (adapterPosition != RecyclerView.NO_POSITION && adapter.items != null && adapter.items.size() >= adapterPosition) {
            String packageName = adapter.items.get(adapterPosition).getPackageName();
            Intent launchIntentForPackage = adapter.context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntentForPackage != null) {
                // FLAG_ACTIVITY_NEW_TASK starts the other app in its own task instead of on this
                // app's back stack.
                launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                adapter.context.startActivity(launchIntentForPackage);
                return;
            }
            try {
                adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                // Reached only when no installed app handles the market scheme, so the same
                // package id is opened as a web page instead.
                adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        }
    }
}
