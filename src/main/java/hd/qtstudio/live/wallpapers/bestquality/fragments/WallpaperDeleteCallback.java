/*
 * Handles a photo removed from the live image list: it deletes the photo's video file and reloads
 * the container's wallpapers. A null photo does nothing.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import android.content.Context;
import android.content.ContextWrapper;

import hd.qtstudio.live.wallpapers.bestquality.adapter.LiveImageAdapter;
import hd.qtstudio.live.wallpapers.bestquality.model.Photo;

import java.io.File;

class WallpaperDeleteCallback implements LiveImageAdapter.OnItemRemoveListener {
    final ContainerLiveWallpapers container;

    WallpaperDeleteCallback(ContainerLiveWallpapers containerLiveWallpapers) {
        this.container = containerLiveWallpapers;
    }

    @Override
    public void onRemove(Photo photo) {
        if (photo != null) {
            // The file is "<name>.mp4" in the private directory from getDir. Android prefixes that
            // directory with "app_", so it sits beside the files directory, not inside it.
            File file = new File(new ContextWrapper(this.container.context).getDir(this.container.context.getFilesDir().getName(), Context.MODE_PRIVATE), photo.getName() + ".mp4");
            if (file.exists()) {
                file.delete();
            }
            // The whole old range is reported removed before loadWallpapers refills the list; the
            // reload also runs when no file existed.
            this.container.adapter.notifyItemRangeRemoved(0, this.container.wallpapers.size());
            this.container.loadWallpapers();
        }
    }
}
