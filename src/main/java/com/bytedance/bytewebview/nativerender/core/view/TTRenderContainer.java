/*
 * Stacks a WebView and a NativeViewLayout in one container. It measures the WebView before the
 * native layer, because the native layer copies the WebView's measured size. It lays out every
 * visible child at the top-left corner at its measured size, so the children overlap. A touch that
 * no child handles is passed straight to the WebView, and the container claims every event.
 */
package com.bytedance.bytewebview.nativerender.core.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import adapter.NativeAdapter;

import webx.WebBridge;
import webx.WebGlobalConfig;

public class TTRenderContainer extends ViewGroup {
    public NativeAdapter nativeAdapter;
    public WebBridge webBridge;
    public WebGlobalConfig webGlobalConfig;
    public NativeViewLayout nativeViewLayout;
    public WebView webView;

    protected TTRenderContainer() {
        super(null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children get the event first; only if none of them handles it does the WebView's
        // onTouchEvent receive it directly.
        if (!super.dispatchTouchEvent(ev)) {
            webView.onTouchEvent(ev);
        }
        // Returning true in every case keeps the rest of the gesture coming to this container.
        return true;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This order matters: NativeViewLayout.onMeasure reads the WebView's measured size, so
        // measuring it second makes it match the WebView.
        measureChild(webView,widthMeasureSpec,heightMeasureSpec);
        measureChild(nativeViewLayout,widthMeasureSpec,heightMeasureSpec);
        // Sets this container's own size from the specs through the default View measurement,
        // without looking at the children's sizes.
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        for(int i = 0; i<getChildCount();i++){
            View child = getChildAt(i);
            if(child.getVisibility() != GONE){
                // Every child is placed at (0,0) at its measured size, so the native layer exactly
                // covers the WebView.
                child.layout(0,0,child.getMeasuredWidth(),child.getMeasuredHeight());
            }
        }
    }

    public NativeAdapter getNativeAdapter() {
        return nativeAdapter;
    }

    public NativeViewLayout getNativeViewLayout() {
        return nativeViewLayout;
    }

    public WebBridge getWebBridge() {
        return webBridge;
    }

    public WebGlobalConfig getWebGlobalConfig() {
        return webGlobalConfig;
    }

    public WebView getWebView() {
        return webView;
    }
}
