/*
 * Ends the four-step retry chain for more-apps icons by issuing one last Glide request into the
 * same holder image view. Each step reaches shared state through outer, so here outer.outer is the
 * AppIconLoadListener that holds the context, URLs and holder.
 */
package hd.qtstudio.live.wallpapers.bestquality.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import hd.qtstudio.live.wallpapers.bestquality.R;

/**
 * Last step of the more-apps icon chain: a second try on the mirror url after primary, mirror and
 * primary again failed. It has no listener, so failures stop here.
 */
class AppIconFallbackListener implements RequestListener<String, GlideDrawable> {
    final AppIconRetryListener outer;
    AppIconFallbackListener(AppIconRetryListener retryListener) {
        outer = retryListener;
    }
    @Override
    public boolean onResourceReady(GlideDrawable glideDrawable, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // Returning false lets Glide place the loaded drawable into the target as usual.
        return false;
    }
    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        // The placeholder keeps the more-apps image on the view while this last request loads.
        Glide.with(outer.outer.adapter.context)
                .load(outer.outer.url)
                .placeholder(R.drawable.more_apps_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .thumbnail(0.1f)
                .skipMemoryCache(true)
                .dontAnimate()
                .into(outer.outer.holder.imageView);
        // True marks the previous failure as handled before the replacement request runs; no
        // listener watches this last request.
        return true;
    }
}
