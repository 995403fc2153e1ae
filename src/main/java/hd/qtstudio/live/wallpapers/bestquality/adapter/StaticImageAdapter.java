/*
 * Binds WallpaperItem entries to a RecyclerView grid of static-wallpaper thumbnails. On each bind,
 * chooseBaseUrls sets a host order and four candidate URLs are built by appending the item id. A
 * Glide load of one of them starts, and StaticThumbLoadListener receives the other three. Item
 * taps go to an ImageClickListener that each holder creates once with this adapter. Unlike
 * LiveImageAdapter, there is no remove button.
 */
package hd.qtstudio.live.wallpapers.bestquality.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import androidx.fragment.app.Fragment;
import hd.qtstudio.live.wallpapers.bestquality.R;
import hd.qtstudio.live.wallpapers.bestquality.model.WallpaperItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class StaticImageAdapter extends RecyclerView.Adapter<StaticImageAdapter.GridViewHolder> {

    /**
     * The Activity constructors leave fragmentManager null and the Fragment ones leave activity
     * null. context is always set.
     */
    Activity activity;
    Fragment fragmentManager;
    Context context;
    /**
     * The list starts empty, so getItemCount is 0 until setWallpapers or a list constructor
     * supplies data. A null list also counts as 0.
     */
    List<WallpaperItem> wallpapers = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * chooseBaseUrls writes these fields before each bind builds its URLs. In this adapter the two
     * hosts differ in path as well as in host name.
     */
    private String primaryUrl;
    private String secondaryUrl;
    private String primaryBareUrl;
    private String secondaryBareUrl;

    public StaticImageAdapter(Activity activity, ArrayList<WallpaperItem> wallpapers) {
        this.activity = activity;
        this.context = activity;
        this.wallpapers = wallpapers;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public StaticImageAdapter(Activity activity) {
        this.activity = activity;
        this.context = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public StaticImageAdapter(Fragment fragmentManager, Context ctx) {
        this.fragmentManager = fragmentManager;
        this.context = ctx;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public StaticImageAdapter(Fragment fragmentManager, Context ctx, ArrayList<WallpaperItem> wallpapers) {
        this.fragmentManager = fragmentManager;
        this.context = ctx;
        this.wallpapers = wallpapers;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // One bind in 25 tries the image hosts in a different order
    private void chooseBaseUrls() {
        Random rnd = new Random();
        // nextInt(25) yields 0 to 24, so only a draw of 1 picks the first branch.
        int nmb = rnd.nextInt(25);
        if (nmb == 1) {
            primaryUrl = "https://www.images-a.example/images/small/";
            secondaryUrl = "https://www.images-b.example/staticwallpapers/images/small/";
            primaryBareUrl = "https://images-a.example/images/small/";
            secondaryBareUrl = "https://images-b.example/staticwallpapers/images/small/";
        } else {
            primaryUrl = "https://images-b.example/staticwallpapers/images/small/";
            secondaryUrl = "https://images-a.example/images/small/";
            primaryBareUrl = "https://www.images-b.example/staticwallpapers/images/small/";
            secondaryBareUrl = "https://www.images-a.example/images/" +
                    "small/";
        }
    }

    @Override
    public StaticImageAdapter.GridViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the view itself. The parent supplies
        // the layout params.
        View view = inflater.inflate(R.layout.grid_image_view, viewGroup, false);
        return new StaticImageAdapter.GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final StaticImageAdapter.GridViewHolder holder, final int position) {
        // The text is reset on every bind because a recycled holder may still carry text from its
        // previous item.
        holder.loadingText.setText("LOADING");
        chooseBaseUrls();
        // Ids are appended with no extension. For example, id "42" gives primaryUrl + "42".
        String mainUrl = primaryUrl + wallpapers.get(holder.getAdapterPosition()).getId();
        String altUrl = secondaryUrl + wallpapers.get(holder.getAdapterPosition()).getId();
        String errorUrl = primaryBareUrl + wallpapers.get(holder.getAdapterPosition()).getId();
        String altErrorUrl = secondaryBareUrl + wallpapers.get(holder.getAdapterPosition()).getId();

        // The first attempt loads altUrl, the secondary host. The remaining URLs go to
        // StaticThumbLoadListener in the order mainUrl, altErrorUrl, errorUrl, which is the same
        // order LiveImageAdapter passes to ThumbLoadListener.
        Glide.with(context)
                .load(altUrl)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .skipMemoryCache(true)
                .thumbnail(0.1f)
                .dontAnimate()
                .listener(new StaticThumbLoadListener(this, mainUrl, altErrorUrl, errorUrl, holder))
                .into(holder.image);
    }

    public void setWallpapers(List<WallpaperItem> wallpapers) {
        this.wallpapers = wallpapers;
        // This replaces the list and rebinds every item, and each rebind draws a fresh host order.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return wallpapers != null ? wallpapers.size() : 0;
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout mainLayout;
        public ImageView image;
        public TextView loadingText;

        public GridViewHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.grid_image_small);
            mainLayout = (RelativeLayout) v.findViewById(R.id.main_relative);
            loadingText = (TextView) v.findViewById(R.id.tx_loading_holder);

            // The listener is made once per holder rather than per bind, so reusing the holder
            // does not recreate it.
            v.setOnClickListener(new ImageClickListener(this, StaticImageAdapter.this));
        }
    }
}
