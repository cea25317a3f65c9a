/*
 * Supplies itemCount placeholder rows to a RecyclerView, using layout resource ids as view types
 * so each type inflates its own layout. When animated is set, each row is wrapped in a
 * ShimmerLayout inflated from R.layout.layout_shimmer and configured from the adapter's shimmer
 * fields. The shimmer is started on bind and on attach, and stopped on recycle. The setters only
 * store values and notify nothing, so they shape view holders created afterwards.
 */
package com.hk.zalratec.widget.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hk.zalratec.R;

/**
 * Fills a list with placeholder rows. Rows cycle through the skeleton items when given, else all
 * use the item layout; animated rows shimmer while attached.
 */
public class SkeletonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int itemCount;
    private int itemLayout;
    private int[] skeletonItems;
    private boolean animated;
    private int shimmerColor;
    private int frameRate;
    private int duration;
    private int shimmerAngle;

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setItemLayout(int itemLayout) {
        this.itemLayout = itemLayout;
    }

    public void setSkeletonItems(int[] skeletonItems) {
        this.skeletonItems = skeletonItems;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public void setShimmerColor(int shimmerColor) {
        this.shimmerColor = shimmerColor;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setShimmerAngle(int shimmerAngle) {
        this.shimmerAngle = shimmerAngle;
    }

    @Override
    public int getItemViewType(int position) {
        if (skeletonItems != null && skeletonItems.length > 0) {
            // Cycles through the given layouts; with three skeleton items, position 4 uses
            // skeletonItems[1].
            return skeletonItems[position % skeletonItems.length];
        }
        return itemLayout;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is the layout id from getItemViewType. Inflating against the parent without
        // attaching gives the row layout params of the parent's type.
        View row = inflater.inflate(viewType, parent, false);
        if (animated) {
            ShimmerLayout shimmer = (ShimmerLayout) inflater.inflate(R.layout.layout_shimmer, parent, false);
            shimmer.setShimmerColor(shimmerColor);
            shimmer.setShimmerAnimationDuration(duration);
            shimmer.setShimmerAngle(shimmerAngle);
            // The wrapper takes over the row's layout params, so it sizes like the unwrapped row
            // would.
            shimmer.setLayoutParams(row.getLayoutParams());
            shimmer.addView(row);
            row = shimmer;
        }
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Bind and attach both start the shimmer; startShimmer ignores the second call while the
        // shimmer is already running.
        if (holder.itemView instanceof ShimmerLayout) {
            ((ShimmerLayout) holder.itemView).startShimmer();
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder.itemView instanceof ShimmerLayout) {
            ((ShimmerLayout) holder.itemView).startShimmer();
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Stopping on recycle cancels the animator of a row that has left the list. Bind or attach
        // starts it again when the holder is reused.
        if (holder.itemView instanceof ShimmerLayout) {
            ((ShimmerLayout) holder.itemView).stopShimmer();
        }
    }

    @Override
    public int getItemCount() {
        // The count given to setItemCount; zero, the default, shows no rows.
        return itemCount;
    }
}
