package com.hk.zalratec.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.refresh2.RefreshFooter;
import app.refresh2.RefreshLayoutHost;
import listener.RefreshLoadListener;

/**
 * A SmartRefreshLayout that drops a touch event it fails on (a pointer index gone out of range
 * while a nested list changes under the finger) instead of letting the exception end the app.
 */
public class SafeSmartRefreshLayout extends SmartRefreshLayout {

    public SafeSmartRefreshLayout(Context context) {
        super(context);
    }

    public SafeSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        try {
            return super.dispatchTouchEvent(e);
        } catch (IllegalArgumentException | IndexOutOfBoundsException ex) {
            return false;
        }
    }

    /**
     * Reports refresh and load-more to the listener, handing it this layout as a RefreshLayoutHost
     * (which has no footer of that kind: getRefreshFooter answers null).
     */
    public void setRefreshLoadListener(RefreshLoadListener listener) {
        RefreshLayoutHost host = new RefreshLayoutHost() {
            @NonNull
            @Override
            public ViewGroup getLayout() {
                return SafeSmartRefreshLayout.this;
            }

            @Override
            public RefreshFooter getRefreshFooter() {
                return null;
            }

            @Override
            public RefreshLayoutHost setEnableFooter(boolean enable) {
                setEnableLoadMore(enable);
                return this;
            }

            @Override
            public RefreshLayoutHost finishLoadMore() {
                SafeSmartRefreshLayout.this.finishLoadMore();
                return this;
            }
        };
        setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                listener.onRefresh(host);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                listener.onLoadMore(host);
            }
        });
    }
}
