/*
 * Glide listener attached to a StaticImageAdapter grid cell's first request; on failure it starts
 * the chain of retries that walks mirrorUrl, baseUrl and altUrl, each step a new listener holding
 * a pointer to the one before. All requests use the same options and load into holder.image, so a
 * later request replaces an earlier failed one on that view.
 */
package hd.qtstudio.live.wallpapers.bestquality.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Entry of the StaticImageAdapter image chain. Each failure moves one step: mirrorUrl, then
 * baseUrl, then altUrl, then the error text in holder.loadingText.
 */
class StaticThumbLoadListener implements RequestListener<String, GlideDrawable> {
    final StaticImageAdapter adapter;
    /**
     * Later steps read these fields through outer chains, so all three URLs are kept even though
     * this step uses only mirrorUrl.
     */
    final String mirrorUrl;
    final String baseUrl;
    final String altUrl;
    /**
     * Grid holder whose image receives every request and whose loading text shows the final error.
     */
    final StaticImageAdapter.GridViewHolder holder;
    StaticThumbLoadListener(StaticImageAdapter adapter, String mirrorUrl, String baseUrl, String altUrl, StaticImageAdapter.GridViewHolder holder) {
        this.adapter = adapter;
        this.mirrorUrl = mirrorUrl;
        this.baseUrl = baseUrl;
        this.altUrl = altUrl;
        this.holder = holder;
    }
    @Override
    public boolean onResourceReady(GlideDrawable glideDrawable, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // False lets Glide display a successful load, so the chain stops at the first host that
        // works.
        return false;
    }
    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        Glide.with(adapter.context)
                .load(mirrorUrl)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .thumbnail(0.1f)
                .skipMemoryCache(true)
                .dontAnimate()
                .listener(new StaticRetryListener(this))
                .into(holder.image);
        // True marks the failure as handled while the retry request runs.
        return true;
    }
}
