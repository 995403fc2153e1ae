/*
 * Runs the second retry for a live thumbnail. When the primary-host URL fails, it loads
 * ThumbLoadListener's fallbackUrl into the holder's ImageView; the adapter fills that field with
 * altErrorUrl, the secondary host in its other form. It passes itself to FallbackLoadListener,
 * which handles the next failure.
 */
package hd.qtstudio.live.wallpapers.bestquality.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class SmallFallbackListener implements RequestListener<String, GlideDrawable> {
        final ThumbLoadListener parent;

        SmallFallbackListener(ThumbLoadListener parent) {
            this.parent = parent;
        }

        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            // This request uses the same cache, thumbnail and animation options as the first one,
            // so every host is tried the same way.
            Glide.with(parent.adapter.context)
                    .load(parent.fallbackUrl)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .thumbnail(0.1f)
                    .skipMemoryCache(true)
                    .dontAnimate()
                    .listener(new FallbackLoadListener(this))
                    .into(parent.holder.image);
            // Returning true stops Glide's own failure handling, so nothing overrides the retry
            // being drawn into the same view.
            return true;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            return false;
        }
    }
