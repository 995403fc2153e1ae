/*
 * Starts the fallback chain for one LiveImageAdapter bind. It holds the adapter, the holder and
 * three URLs, which SmallFallbackListener and FallbackLoadListener later read through their parent
 * fields. When the first Glide load fails, it loads url into the holder's ImageView and attaches a
 * SmallFallbackListener; a success needs no action.
 */
package hd.qtstudio.live.wallpapers.bestquality.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

// First step of a chain that retries the thumbnail on each remaining host before showing an error
class ThumbLoadListener implements RequestListener<String, GlideDrawable> {
        final LiveImageAdapter adapter;
        /**
         * Receives the adapter's mainUrl, the primary host, which is tried second, right after the
         * first load fails.
         */
        final String url;
        /**
         * Receives altErrorUrl, the secondary host in its other form, which SmallFallbackListener
         * loads third.
         */
        final String fallbackUrl;
        /**
         * Receives errorUrl, the primary host in its other form, which FallbackLoadListener loads
         * fourth as the last try before the error text.
         */
        final String altUrl;
        /**
         * Every later step draws into this holder's image and loading text.
         */
        final LiveImageAdapter.LiveGridViewHolder holder;

        ThumbLoadListener(LiveImageAdapter adapter, String url, String fallbackUrl, String altUrl, LiveImageAdapter.LiveGridViewHolder holder) {
            this.adapter = adapter;
            this.url = url;
            this.fallbackUrl = fallbackUrl;
            this.altUrl = altUrl;
            this.holder = holder;
        }


        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            Glide.with(adapter.context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .thumbnail(0.1f)
                    .skipMemoryCache(true)
                    .dontAnimate()
                    .listener(new SmallFallbackListener(this))
                    .into(holder.image);
            // Returning true means Glide skips the target's failure handling, so nothing replaces
            // the retry in the view.
            return true;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            // Returning false lets Glide set the loaded image on the ImageView normally.
            return false;
        }
}
