/*
 * Middle link of the more-apps icon retry chain: on failure it reloads the icon from the primary
 * URL held by AppIconLoadListener and attaches AppIconFallbackListener for the final try. It owns
 * no URLs itself; outer gives access to the adapter context, URLs and holder.
 */
package hd.qtstudio.live.wallpapers.bestquality.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import hd.qtstudio.live.wallpapers.bestquality.R;

/**
 * Third step of the more-apps icon chain. It retries outer.baseUrl, the primary host the adapter's
 * first request already tried, after the mirror also failed.
 */
class AppIconRetryListener implements RequestListener<String, GlideDrawable> {
    final AppIconLoadListener outer;
    AppIconRetryListener(AppIconLoadListener loadListener) {
        outer = loadListener;
    }
    @Override
    public boolean onResourceReady(GlideDrawable glideDrawable, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // False leaves a successful load for Glide to display normally.
        return false;
    }
    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        Glide.with(outer.adapter.context)
                .load(outer.baseUrl)
                .placeholder(R.drawable.more_apps_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .thumbnail(0.1f)
                .skipMemoryCache(true)
                .dontAnimate()
                .listener(new AppIconFallbackListener(this))
                .into(outer.holder.imageView);
        // True marks the failure as handled so the new request can take over the view.
        return true;
    }
}
