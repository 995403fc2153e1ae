/*
 * Binds a list of Photo items to a RecyclerView grid of live-wallpaper thumbnails. Each bind calls
 * chooseBaseUrls to pick a host order, builds four candidate URLs from the photo name and starts a
 * Glide load. Its ThumbLoadListener chains through SmallFallbackListener, FallbackLoadListener and
 * ErrorTextListener, trying the next URL on each failure. LiveGridViewHolder wires item taps to
 * ItemClickListener and the optional remove button to RemoveClickListener. Those listeners read
 * wallpapers, context and removeListener directly from this adapter.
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
import hd.qtstudio.live.wallpapers.bestquality.model.Photo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LiveImageAdapter extends RecyclerView.Adapter<LiveImageAdapter.LiveGridViewHolder> {

    private Activity activity;
    private Fragment fragmentManager;
    /**
     * This field is package-visible so the listeners can start loads and activities with it, and
     * every constructor sets it.
     */
    Context context;
    /**
     * The list starts empty, so getItemCount returns 0 until data arrives. setWallpapers may
     * replace it with null, which getItemCount also treats as empty.
     */
    List<Photo> wallpapers = new ArrayList<>();
    /**
     * RemoveClickListener passes the tapped Photo to this listener. This adapter does not remove
     * the item from wallpapers itself.
     */
    OnItemRemoveListener removeListener;
    private LayoutInflater inflater;
    /**
     * Only the four-argument Fragment constructor changes this value. When it is true, bound
     * holders show their remove button.
     */
    private Boolean showRemove = false;
    /**
     * chooseBaseUrls rewrites these four fields on every bind, and the same bind reads them
     * straight after. Within one branch, primary and secondary name different hosts, and each bare
     * field holds the other form, with or without www, of the matching host.
     */
    private String primaryUrl;
    private String secondaryUrl;
    private String primaryBareUrl;
    private String secondaryBareUrl;

    public LiveImageAdapter(Activity activity, ArrayList<Photo> wallpapers) {
        this.activity = activity;
        this.context = activity;
        this.wallpapers = wallpapers;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public LiveImageAdapter(Activity activity) {
        this.activity = activity;
        this.context = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public LiveImageAdapter(Fragment fragmentManager, Context ctx) {
        this.fragmentManager = fragmentManager;
        this.context = ctx;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public LiveImageAdapter(Fragment fragmentManager, Context ctx, ArrayList<Photo> wallpapers) {
        this.fragmentManager = fragmentManager;
        this.context = ctx;
        this.wallpapers = wallpapers;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public LiveImageAdapter(Fragment fragmentManager, Context ctx, ArrayList<Photo> wallpapers, Boolean showRemove) {
        this.fragmentManager = fragmentManager;
        this.context = ctx;
        this.showRemove = showRemove;
        this.wallpapers = wallpapers;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // One bind in 25 tries the image hosts in a different order
    private void chooseBaseUrls() {
        Random rnd = new Random();
        // nextInt(25) returns 0 to 24, so only a draw of 1 takes the first branch. For example, a
        // draw of 7 takes the else branch.
        int nmb = rnd.nextInt(25);
        if (nmb == 1) {
            primaryUrl = "https://images-b.example/livewallpapers/live_thumb/";
            secondaryUrl = "https://images-c.example/livewallpapers/live_thumb/";
            primaryBareUrl = "https://www.images-b.example/livewallpapers/live_thumb/";
            secondaryBareUrl = "https://www.images-c.example/livewallpapers/live_thumb/";
        } else {
            primaryUrl = "https://www.images-c.example/livewallpapers/live_thumb/";
            secondaryUrl = "https://www.images-b.example/livewallpapers/live_thumb/";
            primaryBareUrl = "https://images-c.example/livewallpapers/live_thumb/";
            secondaryBareUrl = "https://images-b.example/livewallpapers/live_thumb/";
        }
    }

    @Override
    public LiveImageAdapter.LiveGridViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the view itself. The parent is still
        // passed so the layout params from grid_image_view apply.
        View view = inflater.inflate(R.layout.grid_image_view, viewGroup, false);
        return new LiveGridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final LiveGridViewHolder holder, final int position) {
        // The text is reset on every bind because a recycled holder may still show the error text
        // from an earlier item.
        holder.loadingText.setText("LOADING");

        chooseBaseUrls();
        // Live file names get ".jpg" appended. For a photo named "abc", mainUrl becomes primaryUrl
        // + "abc.jpg".
        String mainUrl = primaryUrl + wallpapers.get(holder.getAdapterPosition()).getName() + ".jpg";
        String altUrl = secondaryUrl + wallpapers.get(holder.getAdapterPosition()).getName() + ".jpg";
        String errorUrl = primaryBareUrl + wallpapers.get(holder.getAdapterPosition()).getName() + ".jpg";
        String altErrorUrl = secondaryBareUrl + wallpapers.get(holder.getAdapterPosition()).getName() + ".jpg";

        // The first attempt uses altUrl, the secondary host. ThumbLoadListener receives mainUrl,
        // altErrorUrl and errorUrl as its url, fallbackUrl and altUrl. So failures step through
        // the secondary host, the primary host, the secondary host's other form, the primary
        // host's other form, and then the error text.
        Glide.with(context)
                .load(altUrl)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .skipMemoryCache(true)
                .thumbnail(0.1f)
                .dontAnimate()
                .listener(new ThumbLoadListener(this, mainUrl, altErrorUrl, errorUrl, holder))
                .into(holder.image);

        // removeButton is null when the inflated layout has no btn_remove view.
        if (showRemove && holder.removeButton != null)
            holder.removeButton.setVisibility(View.VISIBLE);
    }

    public void setOnItemRemoveListener(OnItemRemoveListener listener) {
        this.removeListener = listener;
    }

    public void setWallpapers(List<Photo> wallpapers) {
        // This rebinds every visible item, and each rebind draws a new host order.
        this.wallpapers = wallpapers;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return wallpapers != null ? wallpapers.size() : 0;
    }

    public interface OnItemRemoveListener {
        void onRemove(Photo photo);
    }

    public class LiveGridViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout mainLayout;
        public ImageView image;
        public ImageView removeButton;
        public TextView loadingText;

        public LiveGridViewHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.grid_image_small);
            mainLayout = (RelativeLayout) v.findViewById(R.id.main_relative);
            loadingText = (TextView) v.findViewById(R.id.tx_loading_holder);
            removeButton = (ImageView) v.findViewById(R.id.btn_remove);

            // These listeners are made once per holder rather than per bind. They resolve the item
            // from the position at click time, so they stay correct after the holder is rebound.
            v.setOnClickListener(new ItemClickListener(this, LiveImageAdapter.this));

            if (removeButton != null) {
                removeButton.setOnClickListener(new RemoveClickListener(this, LiveImageAdapter.this));
            }
        }
    }
}
