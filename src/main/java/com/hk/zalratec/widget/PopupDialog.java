/*
 * Wraps a PopupWindow configured from a Builder: the constructor inflates the layout with the
 * builder's activity and sets up a focusable, outside-touchable popup with a transparent
 * background. showAt places it below an anchor, dims the activity by setting its window alpha to
 * the dim amount, and calls the callback's onShow. Every dismissal ends in onDismiss, which
 * restores alpha to 1 and drops the builder, its activity and the callback, so showing the same
 * instance again skips the dimming and the callbacks.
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

public class PopupDialog implements PopupWindow.OnDismissListener {
    private PopupWindow popupWindow;

    /**
     * Source of the activity used for dimming; onDismiss sets it to null, after which
     * setWindowAlpha does nothing.
     */
    private Builder builder;
    /**
     * Alpha given to the activity window while shown; the Builder default 0.5 leaves the content
     * behind at half opacity.
     */
    private float dimAmount;


    private View contentView;
    private PopupDialog.PopupCallback callback;

    public PopupDialog(Builder builder) {
        this.builder = builder;
        dimAmount = builder.dimAmount;
        contentView = LayoutInflater.from(builder.getActivity()).inflate(builder.layoutRes, null);
        // Width and height come straight from the builder and stay 0 if their setters were never
        // called.
        popupWindow = new PopupWindow(contentView,builder.width,builder.height);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000)); // 设置背景透明
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // An animStyle of 0 leaves the popup's default animation in place.
        if(builder.animStyle != 0){
            popupWindow.setAnimationStyle(builder.animStyle);
        }
        popupWindow.setOnDismissListener(this);
    }


    /**
     * Dismisses only while showing. onDismiss clears callback, so the callback is taken first and
     * its dismiss() still runs here if it was set.
     */
    public void dismiss() {
        PopupDialog.PopupCallback cb = callback;
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
        if(cb != null)
            cb.dismiss();
    }

    public View findViewById(int res) {
        if (popupWindow != null) {
            // Searches the inflated content view, which exists from construction, so views can be
            // looked up before showing.
            return contentView.findViewById(res);
        }
        return null;
    }

    public boolean isShowing(){
        if(popupWindow.isShowing())
            return true;
        else
            return false;
    }


    /**
     * Changes the activity's window, not the popup's; for example, 0.5 makes everything behind the
     * popup half transparent.
     */
    public void setWindowAlpha(float alpha) {
        if (builder != null) {
            WindowManager.LayoutParams lp = builder.getActivity().getWindow().getAttributes();
            lp.alpha = alpha;
            builder.getActivity().getWindow().setAttributes(lp);
        }
    }

    public void setCallback(PopupDialog.PopupCallback callback) {
        this.callback = callback;
    }

    public PopupDialog showAt(View anchor, int xoff, int yoff) {
        if (popupWindow != null) {
            // From API 24 the popup goes at an absolute screen y of the anchor's top plus its
            // height plus yoff, at x 0. Example: anchor top 300, height 48, yoff 10 gives y 358.
            // Older versions use showAsDropDown with both offsets.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] + anchor.getHeight() + yoff);
            } else {
                popupWindow.showAsDropDown(anchor, xoff, yoff);
            }
            setWindowAlpha(dimAmount);
        }
        // onShow runs after the popup is shown and the activity is dimmed.
        if(callback != null)
            callback.onShow();
        return this;
    }



    @Override
    public void onDismiss() {
        // Called for every dismissal, outside touches included, not just dismiss(); the callback's
        // dismiss() runs through dismiss() alone.
        setWindowAlpha(1f);
        if (builder != null) {
            builder.releaseActivity();
            builder = null;
        }
        callback = null;
    }

    /**
     * Collects layout, size and dim settings; build() inflates right away, so the activity and
     * layoutRes must be set before it is called.
     */
    public static class Builder {
        private int layoutRes;
        private Activity activity;
        private float dimAmount = 0.5f;
        private int animStyle;
        private int width;
        private int height;

        public Builder(Activity activity) {
            this.activity = activity;
        }
        public PopupDialog build() {
            return new PopupDialog(this);
        }
        public Activity getActivity() {
            return activity;
        }
        public void releaseActivity() {
            activity = null;
        }
        public PopupDialog.Builder setDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }
        public PopupDialog.Builder setLayoutRes(int res) {
            this.layoutRes = res;
            return this;
        }

        public PopupDialog.Builder setHeight(int height) {
            this.height = height;
            return this;
        }
        public PopupDialog.Builder setWidth(int width) {
            this.width = width;
            return this;
        }
    }

    /**
     * dismiss() is called from PopupDialog.dismiss(), and onShow from showAt.
     */
    public interface PopupCallback {
        void dismiss();


        void onShow();
    }
}
