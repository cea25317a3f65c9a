/*
 * Shows a placeholder list in a RecyclerView by swapping in a SkeletonAdapter, then swaps the real
 * adapter back later. The builder holds the settings. build constructs the switcher, which copies
 * them all into a new SkeletonAdapter, and shows it immediately. hide restores whichever adapter
 * was given to the builder's setAdapter.
 */
package skeleton;

import androidx.annotation.ColorRes;
import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hk.zalratec.R;
import com.hk.zalratec.widget.skeleton.SkeletonAdapter;

public class SkeletonSwitcher implements SkeletonScreen {

    private final RecyclerView recyclerView;
    /**
     * Taken from the builder, not read from the RecyclerView. If setAdapter was never called it is
     * null, and hide leaves the list without an adapter.
     */
    private final RecyclerView.Adapter originalAdapter;
    private final SkeletonAdapter skeletonAdapter;
    private final boolean freezeLayout;

    /**
     * Defaults are animated, 10 items of the default skeleton item layout, duration 1000, angle
     * 20, frame rate 20, and layout frozen while shown.
     */
    public static class SkeletonBuilder {

        private final RecyclerView recyclerView;
        private boolean animated = true;
        private int itemCount = 10;
        private int itemLayout = R.layout.layout_default_item_skeleton;
        private int[] skeletonItems;
        private int duration = 1000;
        private int angle = 20;
        private int frameRate = 20;
        private int shimmerColor;
        private boolean freezeLayout = true;
        private RecyclerView.Adapter adapter;

        public SkeletonBuilder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            this.shimmerColor = ContextCompat.getColor(recyclerView.getContext(), com.hk.ixvetec.R.color.shimmer_color);
        }

        public SkeletonBuilder setAdapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            return this;
        }

        /**
         * The 0 to 30 range is only a lint annotation.
         */
        public SkeletonBuilder setFrameRate(@IntRange(from = 0, to = 30) int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public SkeletonBuilder setShimmerColor(@ColorRes int colorId) {
            this.shimmerColor = ContextCompat.getColor(recyclerView.getContext(), colorId);
            return this;
        }

        public SkeletonBuilder setAngle(int angle) {
            this.angle = angle;
            return this;
        }

        public SkeletonBuilder setItemCount(int itemCount) {
            this.itemCount = itemCount;
            return this;
        }

        public SkeletonBuilder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public SkeletonBuilder setFreezeLayout(boolean freezeLayout) {
            this.freezeLayout = freezeLayout;
            return this;
        }

        public SkeletonBuilder setItemLayout(@LayoutRes int itemLayout) {
            this.itemLayout = itemLayout;
            return this;
        }

        public SkeletonBuilder setAnimated(boolean animated) {
            this.animated = animated;
            return this;
        }

        /**
         * Returns a switcher already showing the skeleton.
         */
        public SkeletonSwitcher build() {
            final SkeletonSwitcher skeletonSwitcher = new SkeletonSwitcher(this);
            skeletonSwitcher.showSkeleton();
            return skeletonSwitcher;
        }
    }

    public void showSkeleton() {
        recyclerView.setAdapter(skeletonAdapter);
        // A frozen RecyclerView ignores layout requests and scrolling. Freezing needs freezeLayout
        // set and no layout pass in progress; during a pass the skeleton shows unfrozen.
        if (!recyclerView.isComputingLayout() && freezeLayout) {
            recyclerView.setLayoutFrozen(true);
        }
    }

    @Override
    public void hide() {
        // The SkeletonAdapter built in the constructor is kept, so showSkeleton can be called
        // again after hide.
        recyclerView.setAdapter(originalAdapter);
    }

    /**
     * Settings are copied once, so changing the builder after build has no effect on this
     * switcher.
     */
    private SkeletonSwitcher(SkeletonBuilder builder) {
        this.recyclerView = builder.recyclerView;
        this.originalAdapter = builder.adapter;
        this.skeletonAdapter = new SkeletonAdapter();
        this.skeletonAdapter.setItemCount(builder.itemCount);
        this.skeletonAdapter.setItemLayout(builder.itemLayout);
        this.skeletonAdapter.setSkeletonItems(builder.skeletonItems);
        this.skeletonAdapter.setAnimated(builder.animated);
        this.skeletonAdapter.setShimmerColor(builder.shimmerColor);
        this.skeletonAdapter.setFrameRate(builder.frameRate);
        this.skeletonAdapter.setDuration(builder.duration);
        this.skeletonAdapter.setShimmerAngle(builder.angle);
        this.freezeLayout = builder.freezeLayout;
    }
}
