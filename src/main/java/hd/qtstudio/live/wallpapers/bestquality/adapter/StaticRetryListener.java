/*
 * Second link of the StaticImageAdapter grid image chain; it keeps a pointer to
 * StaticThumbLoadListener and, on failure, uses that object's context, baseUrl and holder to start
 * the next Glide request. Its own listener, StaticFallbackListener, keeps a pointer back to this
 * object.
 */
package hd.qtstudio.live.wallpapers.bestquality.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Second step of the StaticImageAdapter chain. It runs after mirrorUrl fails, retries baseUrl, and
 * passes on to StaticFallbackListener for the last host.
 */
class StaticRetryListener implements RequestListener<String, GlideDrawable> {
    final StaticThumbLoadListener outer;
    StaticRetryListener(StaticThumbLoadListener thumbLoadListener) {
        outer = thumbLoadListener;
    }
    @Override
    public boolean onResourceReady(GlideDrawable glideDrawable, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // False on success hands the drawable to Glide to show.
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
                .listener(new StaticFallbackListener(this))
                .into(outer.holder.image);
        // True marks the failure as handled, so Glide leaves the target to the retry request.
        return true;
    }
}
