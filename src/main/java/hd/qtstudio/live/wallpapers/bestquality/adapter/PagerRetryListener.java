/*
 * Middle Glide listener of the pager image chain: it starts the third request for the page and
 * links PagerFallbackListener, which links PagerErrorTextListener. parent is
 * PagerThumbLoadListener, the object that stores the adapter, URLs, loading text and image view
 * for all steps.
 */
package hd.qtstudio.live.wallpapers.bestquality.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Second pager retry step. After url fails it loads fallbackUrl, which holds the pager's errorUrl,
 * then passes on to PagerFallbackListener.
 */
class PagerRetryListener implements RequestListener<String, GlideDrawable> {
        final PagerThumbLoadListener parent;

        PagerRetryListener(PagerThumbLoadListener parent) {
            this.parent = parent;
        }

        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            // Uses the same 0.3 thumbnail and cache options as the pager's other requests, and
            // loads into the same page ImageView.
            Glide.with(parent.adapter.context)
                    .load(parent.fallbackUrl)
                    .skipMemoryCache(true)
                    .thumbnail(0.3f)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .listener(new PagerFallbackListener(this))
                    .into(parent.image);
            // Returning true keeps Glide's error handling off the view while the next request
            // runs.
            return true;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            // False leaves a successful image to Glide's normal display.
            return false;
        }
}
