/*
 * Glide listener that ends the StaticImageAdapter retry chain by writing an error message into the
 * grid holder's loading text. outer.outer.outer climbs from StaticFallbackListener through
 * StaticRetryListener to StaticThumbLoadListener, which owns the holder.
 */
package hd.qtstudio.live.wallpapers.bestquality.adapter;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * End of the StaticImageAdapter image chain. When the altUrl attempt also fails, the holder's
 * loading text shows an error instead of another retry.
 */
class StaticErrorTextListener implements RequestListener<String, GlideDrawable> {
    final StaticFallbackListener outer;
    StaticErrorTextListener(StaticFallbackListener fallbackListener) {
        outer = fallbackListener;
    }
    @Override
    public boolean onResourceReady(GlideDrawable glideDrawable, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }
    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        outer.outer.outer.holder.loadingText.setText("LOADING\nERROR");
        // True keeps Glide from applying its own failure handling to the image view.
        return true;
    }
}
