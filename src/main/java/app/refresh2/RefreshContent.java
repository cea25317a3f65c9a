/*
 * Contract for the content view wrapped by a refresh layout. The layout asks whether it can
 * scroll, gets the real and scrollable views, and hands over the kernel with optional fixed header
 * and footer views. It then drives the content's offset, touch forwarding, refresh state and
 * nested scrolling.
 */
package app.refresh2;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshContent {
    boolean canScrollDown();
    boolean isContentScrollable();

    /**
     * 获取真实的视图
     */
    @NonNull
    View getView();

    /**
     * 获取可以滚动板视图
     */
    @NonNull
    View getScrollableView();

    void attachKernel(RefreshKernel kernel, View fixedHeader, View fixedFooter);

    void moveContent(int y, int duration, int delay);

    void dispatchTouchEvent(MotionEvent e);

    void setRefreshState(RefreshState state);

    void setNestedScrollEnabled(boolean enable);

    ValueAnimator.AnimatorUpdateListener createScrollAnimator(int toPosition);
}
