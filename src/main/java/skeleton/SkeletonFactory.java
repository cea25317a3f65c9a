/*
 * Entry points that start a skeleton builder: one swaps a RecyclerView's adapter, the other swaps
 * a single view.
 */
package skeleton;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SkeletonFactory {

    public static SkeletonSwitcher.SkeletonBuilder forRecyclerView(RecyclerView recyclerView) {
        return new SkeletonSwitcher.SkeletonBuilder(recyclerView);
    }

    public static ShimmerSwitcher.ShimmerBuilder forView(View view) {
        return new ShimmerSwitcher.ShimmerBuilder(view);
    }
}
