/*
 * Glide listener that runs after the second pager retry fails and issues the fourth and final
 * image request for the page. Like the other pager steps it holds only a parent link and reads the
 * context, URL and views from PagerThumbLoadListener two levels up.
 */
package hd.qtstudio.live.wallpapers.bestquality.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Third pager retry step. It loads PagerThumbLoadListener's altUrl, which holds the pager's
 * altErrorUrl, then hands any failure to PagerErrorTextListener.
 */
class PagerFallbackListener implements RequestListener<String, GlideDrawable> {
        final PagerRetryListener parent;

        PagerFallbackListener(PagerRetryListener parent) {
            this.parent = parent;
        }

        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            // The thumbnail here is 0.3 of the target size, against 0.1 in the grid chain, to
            // match the pager's first request.
            Glide.with(parent.parent.adapter.context)
                    .load(parent.parent.altUrl)
                    .skipMemoryCache(true)
                    .thumbnail(0.3f)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .listener(new PagerErrorTextListener(this))
                    .into(parent.parent.image);
            // Returning true keeps Glide's error drawable off the view while the last request
            // runs.
            return true;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            // False on success lets Glide show the image; this chain never touches the loading
            // text on success.
            return false;
        }
}
