/*
 * Wraps a PopupWindow configured from a Builder. The Builder holds the layout, size, dim amount
 * and host Activity; the helper inflates the layout and sets up a focusable, outside-touchable
 * popup. show places the popup under an anchor and dims the Activity window. onDismiss restores
 * full opacity and drops the Activity and Builder references, so after the first dismissal
 * setWindowAlpha does nothing. An optional Callback2 is told about show calls and about explicit
 * dismiss calls.
 */
package com.hk.zalratec.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupWindowHelper implements PopupWindow.OnDismissListener {

    private PopupWindow popupWindow;
    private View contentView;
    private Builder builder;
    private Callback2 showCallback;
    /**
     * Window alpha applied while the popup is shown; it comes from the Builder, where it defaults
     * to 0.5.
     */
    private float dimAlpha;


    public PopupWindowHelper(Builder builder) {
        this.builder = builder;
        dimAlpha = builder.dimAmount;
        // The layout is inflated without a parent, so the popup size comes from the Builder's
        // width and height (0 unless set), not from the layout's root params.
        contentView = LayoutInflater.from(builder.getActivity()).inflate(builder.layoutId, null);
        popupWindow = new PopupWindow(contentView, builder.width, builder.height);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Zero keeps the platform's default popup animation.
        if (builder.animationStyle != 0) {
            popupWindow.setAnimationStyle(builder.animationStyle);
        }
        popupWindow.setOnDismissListener(this);
    }

    public PopupWindowHelper show(View anchor, int xOff, int yOff) {
        if (popupWindow != null) {
            // On API 24 and later the popup is placed by screen coordinates. x is 0 and xOff is
            // not used; y is the anchor's top on screen plus its height plus yOff. For example, an
            // anchor at y 300 with height 120 and a yOff of 10 puts the popup's top at 430.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //其实现原理为获取当前锚点View的高度及其在屏幕的坐标值，
                // 之后使用showAtLocation方法设X置PopupWindow于具体位置：PopupWindow的左上角.
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0,
                        location[1] + anchor.getHeight() + yOff);
            } else {
                popupWindow.showAsDropDown(anchor, xOff, yOff);
            }
            setWindowAlpha(dimAlpha);
        }
        if (showCallback != null)
            showCallback.onShow();
        return this;
    }

    public interface Callback2 {
        void onShow();

        void dismiss();
    }

    @Override
    public void onDismiss() {
        //取消蒙版
        setWindowAlpha(1.0f);
        //取消Activity的引用
        if (builder != null) {
            builder.releaseActivity();
            // From here on builder is null, so later setWindowAlpha calls change nothing.
            builder = null;
        }
        if (showCallback != null)
            showCallback = null;
    }


    public static class Builder {
        private int layoutId;
        private int width;
        private int height;
        private int animationStyle;
        /**
         * By default the Activity window drops to half opacity while the popup is shown.
         */
        private float dimAmount = 0.5f;
        private Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }


        public Builder setDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        public Activity getActivity() {
            return activity;
        }

        /**
         * Called from onDismiss so that the helper no longer holds the Activity.
         */
        public void releaseActivity() {
            activity = null;
        }

        public PopupWindowHelper build() {
            return new PopupWindowHelper(this);
        }
    }

    public View findViewById(int viewId) {
        View view = null;
        if (popupWindow != null) {
            view = contentView.findViewById(viewId);
        }
        return view;
    }

    public void dismiss() {
        // The callback is read first because popupWindow.dismiss triggers onDismiss, which clears
        // showCallback.
        Callback2 callback = showCallback;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Runs even when the popup was not showing.
        if (callback != null)
            callback.dismiss();
    }

    public boolean isShowing() {
        if (popupWindow.isShowing()) {
            return true;
        }
        return false;
    }


    //设置添加屏幕的背景透明度
    public void setWindowAlpha(float alpha) {
        // Does nothing once onDismiss has cleared the builder.
        if (builder != null) {
            WindowManager.LayoutParams params = builder.activity.getWindow().getAttributes();
            params.alpha = alpha;
            builder.activity.getWindow().setAttributes(params);
        }
    }

    //设置显示回调
    public void setShowCallback(Callback2 callback) {
        this.showCallback = callback;
    }
}
