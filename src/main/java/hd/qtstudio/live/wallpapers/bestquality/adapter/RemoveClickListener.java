/*
 * Reports a tap on a grid cell's remove button. It looks up the Photo at the holder's current
 * position and passes it to the adapter's OnItemRemoveListener. It does nothing when no listener
 * is set or the position is NO_POSITION.
 */
package hd.qtstudio.live.wallpapers.bestquality.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class RemoveClickListener implements View.OnClickListener {
        final LiveImageAdapter.LiveGridViewHolder holder;
        final LiveImageAdapter adapter;

        RemoveClickListener(LiveImageAdapter.LiveGridViewHolder holder, LiveImageAdapter adapter) {
            this.holder = holder;
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {

            int pos = holder.getAdapterPosition();
            // The listener is read at click time, so a listener set through
            // setOnItemRemoveListener after the holders were created still receives taps.
            if (adapter.removeListener != null && pos != RecyclerView.NO_POSITION && adapter.wallpapers != null && adapter.wallpapers.size() >= pos)
                adapter.removeListener.onRemove(adapter.wallpapers.get(pos));
        }
}
