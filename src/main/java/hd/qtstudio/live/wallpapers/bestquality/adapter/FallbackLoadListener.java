/*
 * Runs the third retry for a live-wallpaper thumbnail. When SmallFallbackListener's load fails, it
 * loads the URL that ThumbLoadListener stores in altUrl (the adapter's errorUrl, which is the
 * primary host in its other form) into the same ImageView. Any further failure goes to
 * ErrorTextListener, and adapter and holder are reached through parent.parent.
 */
package hd.qtstudio.live.wallpapers.bestquality.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class FallbackLoadListener implements RequestListener<String, GlideDrawable> {
        final SmallFallbackListener parent;

        FallbackLoadListener(SmallFallbackListener parent) {
            this.parent = parent;
        }

        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            // Uses the same options as every step of the chain: source data cached on disk, memory
            // cache skipped, a 10% size thumbnail drawn first and no fade. Calling into() on the
            // same ImageView replaces the request that just failed.
            Glide.with(parent.parent.adapter.context)
                    .load(parent.parent.altUrl)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .thumbnail(0.1f)
                    .skipMemoryCache(true)
                    .dontAnimate()
                    .listener(new ErrorTextListener(this))
                    .into(parent.parent.holder.image);
            // Returning true marks the failure as handled, so Glide applies no failure state over
            // the retry that has just started.
            return true;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            return false;
        }
    }
