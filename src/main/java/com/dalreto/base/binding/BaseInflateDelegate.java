/*
 * Delegate variant that calls onCreateView, and through it init with the stored bundle, right
 * after its view tree is built and attached, unless isInflateWithCreateView is switched off first.
 */
package com.dalreto.base.binding;

import android.view.View;

public abstract class BaseInflateDelegate extends BaseDelegate {
    protected boolean isInflateWithCreateView = true;

    public boolean isInflateWithCreateView() {
        return isInflateWithCreateView;
    }

    @Override
    protected View setContentView(View view) {
        View view1 = super.setContentView(view);
        if (isInflateWithCreateView) {
            onCreateView();
        }
        return view1;
    }

    public void setInflateWithCreateView(boolean inflateWithCreateView) {
        isInflateWithCreateView = inflateWithCreateView;
    }
}
