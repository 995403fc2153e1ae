/*
 * Supplies ViewPager pages that show one static wallpaper each. For each page, instantiateItem
 * inflates image_swipe_layout and calls chooseThumbUrls to pick the hosts and the thumb or
 * thumb_HD folder. It builds four URLs from the item id and starts a Glide load.
 * PagerThumbLoadListener receives the other three URLs, the loading text and the image view. The
 * inflated root serves as the page key that isViewFromObject checks and destroyItem removes.
 */
package hd.qtstudio.live.wallpapers.bestquality.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import hd.qtstudio.live.wallpapers.bestquality.R;
import hd.qtstudio.live.wallpapers.bestquality.hacky.HackyDrawerLayout;
import hd.qtstudio.live.wallpapers.bestquality.model.WallpaperItem;

import java.util.ArrayList;
import java.util.Random;

public class WallpaperPagerAdapter extends PagerAdapter {

    Context context;
    private ArrayList<WallpaperItem> wallpapers = new ArrayList<>();
    private LayoutInflater inflater;
    private String thumbUrl;
    private String thumbBareUrl;
    private String thumbHdUrl;
    private String thumbHdBareUrl;
    /**
     * The preferences are opened once in the constructor from the file named by
     * R.string.pref_label. They are read on every page creation, so a changed preview setting
     * affects pages created afterwards.
     */
    private SharedPreferences preferences;

    public WallpaperPagerAdapter(ArrayList<WallpaperItem> wallpapers, Context ctx) {
        this.wallpapers = wallpapers;
        this.context = ctx;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.preferences = this.context.getSharedPreferences(this.context.getString(R.string.pref_label), Context.MODE_PRIVATE);
    }

    // One call in 25 tries the image hosts in a different order; the folder follows the preview quality setting
    private void chooseThumbUrls() {
        Random rnd = new Random();
        int nmb = rnd.nextInt(25);
        if (nmb == 1) {
            // A missing key reads as "low". Any other stored value selects the thumb_HD folders.
            if ( preferences.getString("PREVIEWQUALITY", "low").equals("low") ) {
                thumbUrl = "https://www.images-a.example/images/thumb/";
                // Within a branch, both fields point to the same folder on different hosts. Only
                // the preference check chooses thumb or thumb_HD.
                thumbHdUrl = "https://www.images-b.example/staticwallpapers/images/thumb/";
                thumbBareUrl = "https://images-a.example/images/thumb/";
                thumbHdBareUrl = "https://images-b.example/staticwallpapers/images/thumb/";
            } else {
                thumbUrl = "https://www.images-a.example/images/thumb_HD/";
                thumbHdUrl = "https://www.images-b.example/staticwallpapers/images/thumb_HD/";
                thumbBareUrl = "https://images-a.example/images/thumb_HD/";
                thumbHdBareUrl = "https://images-b.example/staticwallpapers/images/thumb_HD/";
            }
        } else {
            if ( preferences.getString("PREVIEWQUALITY", "low").equals("low") ) {
                thumbUrl = "https://images-b.example/staticwallpapers/images/thumb/";
                thumbHdUrl = "https://images-a.example/images/thumb/";
                thumbBareUrl = "https://www.images-b.example/staticwallpapers/images/thumb/";
                thumbHdBareUrl = "https://www.images-a.example/images/thumb/";
            } else {
                thumbUrl = "https://images-b.example/staticwallpapers/images/thumb_HD/";
                thumbHdUrl = "https://images-a.example/images/thumb_HD/";
                thumbBareUrl = "https://www.images-b.example/staticwallpapers/images/thumb_HD/";
                thumbHdBareUrl = "https://www.images-a.example/images/thumb_HD/";
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This cast requires the root of image_swipe_layout to be a HackyDrawerLayout, because
        // instantiateItem returns that root as the page object. Any other root type would throw
        // ClassCastException here.
        container.removeView((HackyDrawerLayout) object);
    }

    @Override
    public int getCount() {
        return wallpapers != null ? wallpapers.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false and the view is added by hand below, so the returned view is the
        // inflated root itself.
        View imageLayout = inflater.inflate(R.layout.image_swipe_layout, container, false);
        final ImageView imageView = imageLayout.findViewById(R.id.view_pager_image_method2);

        chooseThumbUrls();
        // No extension is added. For id "42", mainUrl is thumbUrl + "42".
        String mainUrl = thumbUrl + wallpapers.get(position).getId();
        String altUrl = thumbHdUrl + wallpapers.get(position).getId();
        String errorUrl = thumbBareUrl + wallpapers.get(position).getId();
        String altErrorUrl = thumbHdBareUrl + wallpapers.get(position).getId();

        final TextView loadingTx = (TextView) imageLayout.findViewById(R.id.tx_loading_holder);
        loadingTx.setText("LOADING");

        // Unlike the grid adapters, the first try here is mainUrl, and the thumbnail is 30% of
        // full size rather than 10%.
        Glide.with(context)
                .load(mainUrl)
                .skipMemoryCache(true)
                .thumbnail(0.3f)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontAnimate()
                .listener(new PagerThumbLoadListener(this, altUrl, errorUrl, altErrorUrl, loadingTx, imageView))
                .into(imageView);

        // The page must be in the container before it is returned. The returned root then serves
        // as its own key object.
        container.addView(imageLayout);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The comparison is by identity, so a page matches only the exact view that
        // instantiateItem returned.
        return view == ((HackyDrawerLayout) object);
    }
}
