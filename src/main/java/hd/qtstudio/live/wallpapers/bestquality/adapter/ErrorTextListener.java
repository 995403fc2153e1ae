/*
 * Shows the failure message that ends the live-thumbnail retry chain. After the fourth and final
 * URL fails, it writes the message into the loading text of the holder kept by ThumbLoadListener,
 * which it reaches through the FallbackLoadListener and SmallFallbackListener parents.
 */
package hd.qtstudio.live.wallpapers.bestquality.adapter;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ErrorTextListener implements RequestListener<String, GlideDrawable> {
        final FallbackLoadListener parent;

        ErrorTextListener(FallbackLoadListener parent) {
            this.parent = parent;
        }

        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            parent.parent.parent.holder.loadingText.setText("LOADING\nERROR");
            // Returning true means Glide skips the target's own failure handling, so no error
            // drawable is set over the message.
            return true;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            // Returning false lets Glide put the loaded image into the ImageView as usual.
            return false;
        }
}
