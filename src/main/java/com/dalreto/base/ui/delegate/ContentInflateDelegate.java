/*
 * Delegate that runs onCreateView, and through it init, right after the content view is set,
 * unless the flag below is turned off before inflation. In that case the caller must call
 * onCreateView itself later.
 */
package com.dalreto.base.ui.delegate;

import android.view.View;

/**
 * 显示内容视图代理类
 * 可实现创建view时即创建内容延迟到onCreateView方法中进行
 */

public abstract class ContentInflateDelegate extends BaseDelegate {
    //是否在创建布局时调用onCreateView方法
    protected boolean isInflateWithCreateView = true;

    public boolean isInflateWithCreateView() {
        return isInflateWithCreateView;
    }

    @Override
    protected View setContentView(View contentView) {
        View view = super.setContentView(contentView);
        if (isInflateWithCreateView) {
            // Runs after the root is built and attached, so init can find views through
            // findViewById.
            onCreateView();
        }
        return view;
    }

    public void setInflateWithCreateView(boolean inflateWithCreateView) {
        // Takes effect only if changed before inflation.
        isInflateWithCreateView = inflateWithCreateView;
    }

}
