/*
 * Binds Wallpaper items to rows in one of two modes, fixed at construction by the type string.
 * Type "categories" shows a thumbnail, title, redirect icon and a live-or-static caption, and any
 * other type shows an app icon and name. The inner view holder finds its views and attaches a
 * CategoryClickListener or AppClickListener, which read this adapter's items and context at tap
 * time. Images load through Glide with listeners that receive the other addresses to try after a
 * failure.
 */
package hd.qtstudio.live.wallpapers.bestquality.adapter;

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

import hd.qtstudio.live.wallpapers.bestquality.R;
import hd.qtstudio.live.wallpapers.bestquality.model.Wallpaper;

import java.util.ArrayList;
import java.util.List;

public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.ImageViewHolder> {
    /**
     * Package-visible so the click listeners can start activities and query the package manager
     * with it.
     */
    Context context;

    /**
     * Starts empty so the adapter works before any data arrives. setItems may later make it null,
     * which getItemCount treats as zero rows.
     */
    List<Wallpaper> items = new ArrayList();

    private LayoutInflater inflater;

    /**
     * Compared with "categories" on every create, bind and holder construction, so it must not be
     * null or those calls throw.
     */
    private String type;
    public WallpaperAdapter(Context context, String type) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.type = type;
    }

    public WallpaperAdapter(Context context, List<Wallpaper> items, String type) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.type = type;
    }

    /**
     * Copies the given entries into a new ArrayList, so later changes to the caller's list do not
     * reach the adapter.
     */
    public void replaceItems(ArrayList<Wallpaper> list) {
        this.items = new ArrayList<>();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself, so the adapter and the caller share it; later changes by the
     * caller need another notify to be shown.
     */
    public void setItems(List<Wallpaper> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        List<Wallpaper> list = this.items;
        return list != null ? list.size() : 0;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder constructor looks up view ids in whichever of the two layouts is inflated
        // here, so both layouts must contain the ids it reads for their type.
        return new ImageViewHolder((this.type.equals("categories") ? this.inflater.inflate(R.layout.cat_image_view,parent,false)
                : this.inflater.inflate(R.layout.more_apps_view,parent,false)));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        holder.titleView.setText(items.get(holder.getAdapterPosition()).getName());
        if (type.equals("categories")) {
            final String url = "https://images-primary.example/catImages/" + items.get(holder.getAdapterPosition()).getId();
            final String altUrl = "https://images-mirror.example/catImages/" + items.get(holder.getAdapterPosition()).getId();
            // baseUrl is requested first, and the other three category addresses go to
            // CategoryThumbLoadListener for the fallbacks.
            final String baseUrl = "https://www.images-primary.example/catImages/" + items.get(holder.getAdapterPosition()).getId();
            final String mirrorUrl = "https://www.images-mirror.example/catImages/" + items.get(holder.getAdapterPosition()).getId();
            // On failure the listeners fall back through the other hosts in turn
            Glide.with(context)
                    .load(baseUrl)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .skipMemoryCache(true)
                    .thumbnail(0.1f)
                    .dontAnimate()
                    .listener(new CategoryThumbLoadListener(this,mirrorUrl,url,altUrl,holder))
                    .into(holder.imageView);

            // The icon is set both ways because recycled holders would otherwise keep the previous
            // row's visibility.
            if (!items.get(holder.getAdapterPosition()).getPackageName().equals("")) holder.redirectIcon.setVisibility(View.VISIBLE);
            else {
                holder.redirectIcon.setVisibility(View.GONE);
            }
            // Both branches set the caption so a recycled row never shows a stale one.
            if (!items.get(position).getLiveWallpapers().trim().equals("")) {
                holder.infoView.setText("Live Wallpapers");
            }
            else {
                holder.infoView.setText("4K Static Wallpapers");
            }
        }
        else {
            // Only two addresses. AppIconLoadListener alternates between them, primary first,
            // for four attempts in all.
            final String baseUrl ="https://images-primary.example/more_apps/" + items.get(holder.getAdapterPosition()).getId() + ".png";
            final String url = "https://images-mirror.example/more_apps/" + items.get(holder.getAdapterPosition()).getId() + ".png";
            // SOURCE keeps the downloaded file on disk, skipMemoryCache(true) bypasses the
            // in-memory cache, and thumbnail(0.1f) shows a tenth-size version first. The
            // placeholder stays visible until an image arrives.
            Glide.with(context)
                    .load(baseUrl)
                    .placeholder(R.drawable.more_apps_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .skipMemoryCache(true)
                    .thumbnail(0.1f)
                    .dontAnimate()
                    .listener(new AppIconLoadListener(this,url,baseUrl,holder))
                    .into(holder.imageView);
        }
    }
    /**
     * Non-static so it can read the adapter's type. redirectIcon and infoView stay null for
     * non-category rows, and onBindViewHolder uses them only in category mode.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public RelativeLayout redirectIcon;
        public TextView infoView;

        public TextView titleView;

        public ImageViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.grid_image_small);
            this.titleView = (TextView) view.findViewById(R.id.tx_cat_title);
            View.OnClickListener listener;
            if (WallpaperAdapter.this.type.equals("categories")) {
                this.redirectIcon = (RelativeLayout) view.findViewById(R.id.redirect_icon);
                this.infoView = (TextView) view.findViewById(R.id.tx_title_info);
                listener = new CategoryClickListener(this, WallpaperAdapter.this);
            }
            else
                listener = new AppClickListener(this, WallpaperAdapter.this);
            // One listener per holder is enough because it reads the holder's position at click
            // time rather than storing a position.
            view.setOnClickListener(listener);
        }
    }
}
