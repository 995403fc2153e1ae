/*
 * Glide listener that starts the retry chain for category images: attached to the adapter's first
 * request, it loads mirrorUrl on failure and links CategoryRetryListener, which in turn links
 * CategoryFallbackListener. The chain shares this object's fields instead of copying them, so each
 * later step reads the adapter, URLs and holder via outer.
 */
package hd.qtstudio.live.wallpapers.bestquality.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Entry of the category image chain: www primary, then www mirror, then primary, then mirror. It
 * holds the URLs and holder that later steps read through outer.
 */
class CategoryThumbLoadListener implements RequestListener<String, GlideDrawable> {
    final WallpaperAdapter adapter;
    /**
     * Host used for the second attempt; baseUrl serves the third and altUrl the fourth.
     */
    final String mirrorUrl;
    final String baseUrl;
    final String altUrl;
    final WallpaperAdapter.ImageViewHolder holder;
    CategoryThumbLoadListener(WallpaperAdapter adapter, String mirrorUrl, String baseUrl, String altUrl, WallpaperAdapter.ImageViewHolder holder) {
        this.adapter = adapter;
        this.mirrorUrl = mirrorUrl;
        this.baseUrl = baseUrl;
        this.altUrl = altUrl;
        this.holder = holder;
    }
    @Override
    public boolean onResourceReady(GlideDrawable glideDrawable, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // False on success lets Glide set the drawable, which ends the chain.
        return false;
    }
    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        // skipMemoryCache together with DiskCacheStrategy.SOURCE means each attempt uses the
        // original download from disk cache or network, never an in-memory copy.
        Glide.with(adapter.context)
                .load(mirrorUrl)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .thumbnail(0.1f)
                .skipMemoryCache(true)
                .dontAnimate()
                .listener(new CategoryRetryListener(this))
                .into(holder.imageView);
        // True marks the failure as handled, so Glide skips its own failure handling on the target
        // while the retry loads into the same view.
        return true;
    }
}
