/*
 * Glide listener attached to the pager's first image request; it and three linked listeners retry
 * the same page ImageView on up to three further URLs, then show an error text. Each later
 * listener keeps only a parent pointer, so the URLs and views here are shared by the whole chain
 * and read at failure time. On success every step returns false and Glide displays the image.
 */
package hd.qtstudio.live.wallpapers.bestquality.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

// First step of a chain that retries the pager image on each remaining host before showing an error
class PagerThumbLoadListener implements RequestListener<String, GlideDrawable> {
        /**
         * WallpaperPagerAdapter builds this with url = altUrl, fallbackUrl = errorUrl and altUrl =
         * altErrorUrl, so attempts run mainUrl, altUrl, errorUrl, altErrorUrl.
         */
        final WallpaperPagerAdapter adapter;
        /**
         * Second URL tried, by this listener's own onException.
         */
        final String url;
        /**
         * Third URL, loaded by PagerRetryListener.
         */
        final String fallbackUrl;
        /**
         * Fourth URL, loaded by PagerFallbackListener before the error text.
         */
        final String altUrl;
        /**
         * The page views are passed in directly because pager pages have no view holder.
         */
        final TextView loadingText;
        /**
         * Target of every request in the chain.
         */
        final ImageView image;

        PagerThumbLoadListener(WallpaperPagerAdapter adapter, String url, String fallbackUrl, String altUrl, TextView loadingText, ImageView image) {
            this.adapter = adapter;
            this.url = url;
            this.fallbackUrl = fallbackUrl;
            this.altUrl = altUrl;
            this.loadingText = loadingText;
            this.image = image;
        }

        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            // Each retry targets the same ImageView, so Glide replaces the failed request on it.
            Glide.with(adapter.context)
                    .load(url)
                    .skipMemoryCache(true)
                    .thumbnail(0.3f)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .listener(new PagerRetryListener(this))
                    .into(image);
            // Returning true marks the failure as handled while the retry runs.
            return true;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            // False lets Glide display the first successful image.
            return false;
        }

    }
