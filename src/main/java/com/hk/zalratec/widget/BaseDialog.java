/*
 * Base dialog that builds its content in onCreate and then runs three subclass hooks in a fixed
 * order: initView to find views, initEvent to attach listeners and initData to fill them. A
 * subclass chooses its content by overriding getLayoutView or getLayoutId, and sets cancel
 * behaviour through the two boolean hooks. show and dismiss skip the platform call when the owning
 * context is a finishing Activity, and they print and swallow any exception.
 */
package com.hk.zalratec.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.hk.zalratec.R;

public abstract class BaseDialog extends Dialog {

    /**
     * Used for the finishing check in show and dismiss; subclasses also read it.
     */
    protected Context context;

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.AlertDialog);
        this.context = context;
    }

    public BaseDialog(@NonNull Context context, int style) {
        super(context, style);
        this.context = context;
    }


    /**
     * Consulted only when getLayoutView returns null.
     */
    protected int getLayoutId() {
        return 0;
    }

    protected View getLayoutView() {
        return null;
    }

    /**
     * 是否触摸外部取消
     */
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    /**
     * 是否可以取消
     */
    protected boolean isCancelable() {
        return true;
    }

    protected abstract void initView();

    protected abstract void initEvent();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutView();
        if (view != null) {
            setContentView(view);
        } else {
            setContentView(getLayoutId());
        }
        setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        setCancelable(isCancelable());
        // initView runs first, so the view fields it assigns are set before initEvent and initData
        // use them.
        initView();
        initEvent();
        initData();
    }

    @Override
    public void show() {
        try {
            // Only an Activity context is checked; with any other context the dialog is shown
            // unconditionally.
            if (this.context instanceof Activity) {
                Activity activity = (Activity) this.context;
                if (!activity.isFinishing()) {
                    super.show();
                }
            } else {
                super.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            // While the Activity is finishing the dismiss call is skipped, and the dialog is left
            // to go away with its window.
            if (this.context instanceof Activity) {
                Activity activity = (Activity) this.context;
                if (!activity.isFinishing()) {
                    super.dismiss();
                }
            } else {
                super.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
