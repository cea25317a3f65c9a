/*
 * Hosts natively rendered child views over a WebView. It sizes itself to the WebView's measured
 * size and, on each layout, recomputes its own bounds and an extended band around them before
 * relayout runs. Children cannot be added through addView, and layout params must be
 * NativeLayoutParams, which carry a position. On configuration changes it records whether the
 * display rotation moved. On detach it cancels a pending bounds callback on the main handler
 * unless useNewWay is set.
 */
package com.bytedance.bytewebview.nativerender.core.view;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import adapter.NativeAdapter;
import webx.MainHandler;
import webx.WebXLog;

public class NativeViewLayout extends ViewGroup {
    /**
     * Written in place by onLayout, so it must be non-null before the first changed layout; it
     * spans the full width and reaches half the view height above and below the view.
     */
    public Rect extendedBounds;
    public Rect viewBounds;
    public Runnable boundsCallback;

    /**
     * True only when the last configuration change saw a display rotation different from the
     * stored one.
     */
    public boolean rotationChanged;
    public Display display;
    public int rotation;

    public WebView webView;
    /**
     * When true, detaching from the window skips removing boundsCallback from the main handler.
     */
    public boolean useNewWay;
    public LayoutHelper layoutHelper;

    protected NativeViewLayout() {
        super(null);
    }

    public void setAdapter(NativeAdapter mNativeAdapter) {
        throw null;
    }

    public void setDisplay(Display display) {
        this.display = display;
    }

    public class LayoutHelper {
        public static void attach(LayoutHelper layoutHelper) {
            throw null;
        }

        public static void detach(LayoutHelper layoutHelper) {
            throw null;
        }
    }


    private void logDebug(Object... msgs) {
        WebXLog.logInfo("NativeViewLayout", msgs);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (display != null) {
            // rotation starts at 0, so if the display reports 1 the first change sets the flag
            // true and stores 1, and a later change still at 1 sets it false.
            rotationChanged = (rotation != display.getRotation());
            rotation = display.getRotation();
        } else {
            // With no display nothing can be compared, so the flag is cleared and the stored
            // rotation is left as it was.
            rotationChanged = false;
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the queued bounds callback so it cannot run after the view has left its window.
        removeBoundsCallback();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        logDebug("onLayout changed=", changed, "left=", l, "top=", t, "right=", r, "bottom=", b);
        if (changed) {
            int viewHeight = b - t;
            // Integer math on height 1000 and width 720 gives (0, -500, 720, 1500); for height 3
            // it gives top -1 and bottom 4, because division truncates toward zero.
            extendedBounds.set(0, -viewHeight / 2, r - l, viewHeight * 3 / 2);
            viewBounds.set(0, 0, getWidth(), getHeight());
        }

        // Runs on every layout pass; the changed flag only decides whether the helper is detached
        // again afterwards.
        relayout(changed);
    }

    private void relayout(boolean changed) {
        LayoutHelper.attach(layoutHelper);
        // Attaches the helper, then detaches every child from this parent; the helper is detached
        // again only after a bounds change.
        detachAllViewsFromParent();
        if (changed) {
            LayoutHelper.detach(layoutHelper);
        }
        throw null;
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }




    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores both specs and copies the WebView's measured size, so the WebView must be
        // measured first, as TTRenderContainer does.
        if(webView != null){
            setMeasuredDimension(webView.getMeasuredWidth(),webView.getMeasuredHeight());
        }else{
            setMeasuredDimension(0,0);
        }
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        // Any call that reaches this overload fails, so children must be attached some other way.
        throw new IllegalArgumentException("can not call addview directly");
    }

    @Override
    public boolean checkLayoutParams(LayoutParams p) {
        // Rejecting other params makes ViewGroup convert them through
        // generateLayoutParams(LayoutParams).
        return p instanceof NativeLayoutParams;
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new NativeLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0);
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams source) {
        // The copy keeps the source width and height, while posX and posY stay 0.
        return new NativeLayoutParams(source);
    }


    private void removeBoundsCallback() {
        if (useNewWay) {
            return;
        }

        logDebug("remove wait ChildBoundsChangedCallBack");
        MainHandler.getMainHandler().removeCallbacks(this.boundsCallback);
    }


    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        logDebug("onScrollChanged : ");
    }


    public void setUseNewWay(boolean z) {
        this.useNewWay = z;
    }

    /**
     * Carries a child's position as posX and posY next to the standard width and height.
     */
    public static class NativeLayoutParams extends ViewGroup.LayoutParams {
        public int posX;
        public int posY;
        public int spare = 0;

        public NativeLayoutParams(int width, int height, int posX, int posY) {
            super(width, height);
            this.posX = posX;
            this.posY = posY;
        }

        public NativeLayoutParams(LayoutParams source) {
            super(source);
        }

        @NonNull
        @Override
        public String toString() {
            return "x=" + posX + ",y=" + posY + ",width=" + width + ",height=" + height;
        }
    }
}
