/*
 * Opens the display screen for a tapped live-wallpaper grid cell. Each LiveGridViewHolder attaches
 * one of these to its item view. On a click it looks up the Photo at the holder's current position
 * and starts VideoDisplayActivity with that photo's name.
 */
package hd.qtstudio.live.wallpapers.bestquality.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import hd.qtstudio.live.wallpapers.bestquality.activities.VideoDisplayActivity;

class ItemClickListener implements View.OnClickListener {
        final LiveImageAdapter.LiveGridViewHolder holder;
        final LiveImageAdapter adapter;

        ItemClickListener(LiveImageAdapter.LiveGridViewHolder holder, LiveImageAdapter adapter) {
            this.holder = holder;
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time because a holder's position changes when it is
            // recycled or moved. It is NO_POSITION while the item is being removed or a layout is
            // pending.
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION && adapter.wallpapers != null && adapter.wallpapers.size() >= pos) {
                Intent intent = new Intent(adapter.context, VideoDisplayActivity.class);
                Bundle bundle = new Bundle();
                // The name travels as a string extra under the key "IMAGEID".
                bundle.putString("IMAGEID", adapter.wallpapers.get(pos).getName());
                intent.putExtras(bundle);
                // The adapter's context is the Activity or the Context given to a Fragment
                // constructor.
                adapter.context.startActivity(intent);
            }
        }
}
