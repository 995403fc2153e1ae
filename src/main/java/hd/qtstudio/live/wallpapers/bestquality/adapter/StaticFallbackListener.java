/*
 * Third link of the StaticImageAdapter grid image chain: it issues the last Glide request into the
 * same holder image and links StaticErrorTextListener to report the final failure. It stores only
 * its predecessor; URLs and holder are read through outer.outer at failure time.
 */
package hd.qtstudio.live.wallpapers.bestquality.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Third step of the StaticImageAdapter chain. After mirrorUrl and baseUrl failed, it loads altUrl
 * and hands any failure to StaticErrorTextListener.
 */
class StaticFallbackListener implements RequestListener<String, GlideDrawable> {
    final StaticRetryListener outer;
    StaticFallbackListener(StaticRetryListener retryListener) {
        outer = retryListener;
    }
    @Override
    public boolean onResourceReady(GlideDrawable glideDrawable, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // False lets Glide display an image that loaded from altUrl.
        return false;
    }
    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        // outer.outer is the StaticThumbLoadListener holding the URLs and the holder.
        Glide.with(outer.outer.adapter.context)
                .load(outer.outer.altUrl)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .thumbnail(0.1f)
                .skipMemoryCache(true)
                .dontAnimate()
                .listener(new StaticErrorTextListener(this))
                .into(outer.outer.holder.image);
        // True marks the failure as handled so Glide leaves the view to the new request.
        return true;
    }
}
