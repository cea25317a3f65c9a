package app.refresh2;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * Calls a refresh component can make back into its host: reach the layout, set the spinner style,
 * register components, move or spring-animate the spinner, and finish a refresh. Most calls return
 * the kernel, so they can be chained.
 */
public interface RefreshKernel {

    @NonNull
    RefreshLayoutHost getRefreshLayout();
    RefreshKernel setSpinnerStyle(@NonNull SpinnerStyle spinnerStyle);
    RefreshKernel addComponent(@NonNull RefreshComponent component, int when);
    RefreshKernel moveSpinner(int spinner, boolean isDragging);
    ValueAnimator animateSpring(int endSpinner);
    RefreshKernel finishRefresh();

}
