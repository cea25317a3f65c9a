/*
 * Puts a placeholder layout in place of a view, optionally wrapped in an animated shimmer. The
 * builder collects the settings, and build both constructs the switcher and calls show at once.
 * show inflates the placeholder and ViewSwapper swaps it into the source's slot. hide stops the
 * shimmer and puts the source back. The source must already have a parent; otherwise show only
 * logs an error.
 */
package skeleton;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.ColorRes;
import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import com.hk.zalratec.R;
import com.hk.zalratec.widget.skeleton.ShimmerLayout;

/**
 * 用于部分UI 骨架化
 */
public class ShimmerSwitcher implements SkeletonScreen {
    private static final String TAG = "ae.e";
    private final View source;
    private final ViewSwapper viewSwapper;
    private final int layoutId;
    private final boolean shimmerEnabled;
    private final int duration;
    private final int angle;
    private final int color;

    /**
     * Inflates against the source's parent so the layout's root params are resolved, without
     * attaching; returns null if the source is detached.
     */
    private View createPlaceholder() {
        ViewParent grandpa = source.getParent();
        ViewGroup parent = (ViewGroup) grandpa;
        if (parent == null) {
            Log.e(TAG, "the source view have not attach to any view");
            return null;
        }
        if (shimmerEnabled) {
            return createShimmerLayout(parent);
        } else {
            return LayoutInflater.from(source.getContext()).inflate(layoutId, parent, false);
        }
    }

    /**
     * Builds the shimmer wrapper and applies color, angle and duration. It nests the inflated
     * placeholder inside and copies the placeholder's layout params to the wrapper when it has
     * any.
     */
    private ShimmerLayout createShimmerLayout(ViewGroup parent) {
        final ShimmerLayout shimmerLayout = (ShimmerLayout) LayoutInflater.from(source.getContext()).inflate(R.layout.layout_shimmer, parent, false);
        shimmerLayout.setShimmerColor(color);
        shimmerLayout.setShimmerAngle(angle);
        shimmerLayout.setShimmerAnimationDuration(duration);
        View content = LayoutInflater.from(source.getContext()).inflate(layoutId, shimmerLayout, false);
        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
        if (layoutParams != null) {
            shimmerLayout.setLayoutParams(layoutParams);
        }
        shimmerLayout.addView(content);
        // Ties the animation to attachment, restarting it on each re-attach and stopping it on
        // detach.
        shimmerLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                shimmerLayout.startShimmer();
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                shimmerLayout.stopShimmer();
            }
        });
        shimmerLayout.startShimmer();
        return shimmerLayout;
    }

    @Override
    public void hide() {
        // Only a shimmer wrapper needs stopping. A plain placeholder, or no replacement at all,
        // goes straight to restore, which does nothing if show never swapped.
        if (viewSwapper.getReplacement() instanceof ShimmerLayout) {
            ((ShimmerLayout) viewSwapper.getReplacement()).stopShimmer();
        }
        viewSwapper.restore();
    }

    public void show() {
        View placeholder = createPlaceholder();
        if (placeholder != null) {
            viewSwapper.replace(placeholder);
        }
    }

    private ShimmerSwitcher(ShimmerBuilder builder) {
        this.source = builder.view;
        this.layoutId = builder.layoutId;
        this.shimmerEnabled = builder.enabled;
        this.duration = builder.duration;
        this.angle = builder.angle;
        this.color = builder.color;
        this.viewSwapper = new ViewSwapper(builder.view);
    }

    /**
     * Defaults are shimmer enabled, duration 1000, angle 20 and the shimmer_color resource.
     * layoutId has no default other than 0, so setLayoutId must be called before build inflates
     * it.
     */
    public static class ShimmerBuilder {
        private final View view;
        private int layoutId;
        private boolean enabled = true;
        private int duration = 1000;
        private int angle = 20;
        private int color;

        public ShimmerBuilder(View view) {
            this.view = view;
            this.color = ContextCompat.getColor(view.getContext(), com.hk.ixvetec.R.color.shimmer_color);
        }

        /**
         * The 0 to 30 range is a lint annotation and is not checked at run time.
         */
        public ShimmerBuilder setAngle(@IntRange(from = 0, to = 30) int angle) {
            this.angle = angle;
            return this;
        }

        public ShimmerBuilder setShimmerColor(@ColorRes int colorId) {
            this.color = ContextCompat.getColor(view.getContext(), colorId);
            return this;
        }

        public ShimmerBuilder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public ShimmerBuilder setLayoutId(@LayoutRes int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public ShimmerBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public ShimmerSwitcher build() {
            final ShimmerSwitcher skeletonSwitcher = new ShimmerSwitcher(this);
            skeletonSwitcher.show();
            return skeletonSwitcher;
        }
    }
}
