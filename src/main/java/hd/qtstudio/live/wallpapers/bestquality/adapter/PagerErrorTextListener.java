/*
 * Final Glide listener for wallpaper pager pages: when the last host fails it writes an error
 * message into the page's loading text rather than retrying. It reaches that TextView through
 * three parent links back to PagerThumbLoadListener.
 */
package hd.qtstudio.live.wallpapers.bestquality.adapter;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Last step of the pager retry chain: it shows a two-line error text instead of retrying.
 */
class PagerErrorTextListener implements RequestListener<String, GlideDrawable> {
        final PagerFallbackListener parent;

        PagerErrorTextListener(PagerFallbackListener parent) {
            this.parent = parent;
        }

        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            parent.parent.parent.loadingText.setText("LOADING\nERROR");
            // Returning true keeps Glide's own error handling off the view.
            return true;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            // False lets a success on the last host display normally.
            return false;
        }

    }
