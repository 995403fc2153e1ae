/*
 * Last link of the category image retry chain; when the third request fails it starts one final
 * Glide load into the holder's image view. outer is the CategoryRetryListener and outer.outer the
 * CategoryThumbLoadListener that stores the URLs, context and holder.
 */
package hd.qtstudio.live.wallpapers.bestquality.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Fourth and last attempt of the category image chain from WallpaperAdapter.onBindViewHolder. It
 * loads altUrl with no listener, so a failure here ends the retries.
 */
class CategoryFallbackListener implements RequestListener<String, GlideDrawable> {
    final CategoryRetryListener outer;
    CategoryFallbackListener(CategoryRetryListener retryListener) {
        outer = retryListener;
    }
    @Override
    public boolean onResourceReady(GlideDrawable glideDrawable, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // False lets Glide put a successfully loaded image into the view itself.
        return false;
    }
    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        // Same options as the first request, so every host is fetched and shown alike.
        Glide.with(outer.outer.adapter.context)
                .load(outer.outer.altUrl)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .thumbnail(0.1f)
                .skipMemoryCache(true)
                .dontAnimate()
                .into(outer.outer.holder.imageView);
        // True hides the previous failure from Glide's own handling; a failure of this last
        // request has no listener to answer it.
        return true;
    }
}
