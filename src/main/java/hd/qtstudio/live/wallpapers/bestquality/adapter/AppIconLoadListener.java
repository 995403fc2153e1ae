/*
 * Starts a chain of Glide listeners that retry a failed more-apps icon load on other hosts, each
 * step creating the next listener and loading into the same holder image view. The adapter, both
 * URLs and the holder are kept here and read by later steps through outer references, so these
 * fields must keep their meaning. Success at any step returns false so Glide shows the image.
 */
package hd.qtstudio.live.wallpapers.bestquality.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import hd.qtstudio.live.wallpapers.bestquality.R;

/**
 * Entry of the more-apps icon chain. Only two hosts exist, so the four attempts alternate:
 * primary, mirror, primary, mirror.
 */
class AppIconLoadListener implements RequestListener<String, GlideDrawable> {
    final WallpaperAdapter adapter;
    final String url;
    final String baseUrl;
    /**
     * The holder whose imageView receives every attempt of this chain.
     */
    final WallpaperAdapter.ImageViewHolder holder;
    /**
     * url is the mirror address and baseUrl the primary one. Swapping them would make the chain
     * try the primary host twice in a row.
     */
    AppIconLoadListener(WallpaperAdapter adapter, String url, String baseUrl, WallpaperAdapter.ImageViewHolder holder) {
        this.adapter = adapter;
        this.url = url;
        this.baseUrl = baseUrl;
        this.holder = holder;
    }
    @Override
    public boolean onResourceReady(GlideDrawable glideDrawable, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }
    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        // Second attempt: loads url with the same options as the other steps and hands any failure
        // to AppIconRetryListener.
        Glide.with(adapter.context)
                .load(url)
                .placeholder(R.drawable.more_apps_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .thumbnail(0.1f)
                .skipMemoryCache(true)
                .dontAnimate()
                .listener(new AppIconRetryListener(this))
                .into(holder.imageView);
        // True tells Glide the failure is handled, so it does not apply its own error result while
        // the retry loads.
        return true;
    }
}
