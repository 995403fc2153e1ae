/*
 * Middle link of the category image chain: it reacts to a failed mirror request by loading the
 * base URL stored in CategoryThumbLoadListener, then attaches CategoryFallbackListener for the
 * last host. All options match the other steps: source-only disk cache, 0.1 thumbnail, no memory
 * cache and no animation.
 */
package hd.qtstudio.live.wallpapers.bestquality.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Third attempt. outer.baseUrl is the primary host without www (the adapter's url variable), not
 * the www address the adapter tried first.
 */
class CategoryRetryListener implements RequestListener<String, GlideDrawable> {
    final CategoryThumbLoadListener outer;
    CategoryRetryListener(CategoryThumbLoadListener thumbLoadListener) {
        outer = thumbLoadListener;
    }
    @Override
    public boolean onResourceReady(GlideDrawable glideDrawable, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // False keeps Glide's normal display of a loaded image.
        return false;
    }
    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        Glide.with(outer.adapter.context)
                .load(outer.baseUrl)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .thumbnail(0.1f)
                .skipMemoryCache(true)
                .dontAnimate()
                .listener(new CategoryFallbackListener(this))
                .into(outer.holder.imageView);
        // True stops Glide from treating the failure as final while the next request uses the
        // view.
        return true;
    }
}
