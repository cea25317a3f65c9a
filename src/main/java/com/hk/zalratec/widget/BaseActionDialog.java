/*
 * Base for dialogs that handle their own clicks. A subclass must supply onClick and the initView,
 * initEvent and initData hooks, which BaseDialog.onCreate calls in that order.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.view.View;

public abstract class BaseActionDialog extends BaseDialog implements View.OnClickListener {

    protected BaseActionDialog(Context context) {
        super(context);
    }

    @Override
    protected abstract void initView();

    @Override
    protected abstract void initEvent();

    @Override
    protected abstract void initData();


    @Override
    public void dismiss() {
        super.dismiss();
    }
}
