/*
 * A FrameLayout that fronts an IFloatPendantView from the luckycat SDK. The page, text, progress
 * and listener calls forward to that wrapped view and do nothing while it is null. The listener
 * setters adapt the app's FloatClickListener and WindowFocusListener to the SDK's listener types,
 * so app code can register listeners without using SDK types. getPendantView exposes the wrapped
 * view directly, and the default-click setter only logs.
 */
package com.bytedance.pangrowth.reward.core.redpackage.pendant;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import listener.PendantDefaultClickListener;
import listener.FloatClickListener;
import listener.WindowFocusListener;

import com.bytedance.ug.sdk.luckycat.api.pendant.FloatViewClickListener;
import com.bytedance.ug.sdk.luckycat.api.pendant.IFloatPendantView;
import com.bytedance.ug.sdk.luckycat.api.pendant.IFloatViewWindowFocusListener;
import com.bytedance.ug.sdk.luckycat.utils.Logger;

public class PendantView extends FrameLayout {

    private IFloatPendantView pendantView;

    public PendantView(@NonNull Context context) {
        super(context);
        init(context);
    }


    /**
     * Returns null when no pendant view is attached, so callers must handle a missing page.
     */
    public String getPage() {
        if (pendantView != null) {
            return pendantView.getPage();
        }

        return null;
    }

    public IFloatPendantView getPendantView() {
        return pendantView;
    }

    public void setAdBottomText(String adBottomTextMsg) {
        if (pendantView != null) {
            pendantView.setAdBottomText(adBottomTextMsg);
        }
    }


    /**
     * Ad progress is separate from the general progress set by setProgress. Both values go
     * straight to the wrapped view without range checks.
     */
    public void setAdProgress(float progress) {
        if (pendantView != null) {
            pendantView.setAdProgress(progress);
        }
    }


    /**
     * 悬浮点击监听
     *
     * @param listener 悬浮点击监听
     */
    public void setFloatListener(final FloatClickListener listener) {
        if (pendantView != null) {
            // The SDK listener is installed even when the given listener is null. In that case the
            // null check inside turns clicks into no-ops.
            pendantView.setFloatListener(new FloatViewClickListener() {

                @Override
                public void onFloatViewClick(boolean open, String page) {
                    if (listener != null) {
                        listener.onFloatViewClick(open, page);
                    }
                }
            });
        }
    }

    /**
     * 红包悬浮控件默认点击
     *
     * @param listener 默认点击监听
     */
    public void setPangrowthPendantDefaultClick(PendantDefaultClickListener listener) {
        //未实现
        Logger.d("pendantRedView", "set default click success:" + (listener != null));
    }

    public void setProgress(float v) {
        if (pendantView != null) {
            pendantView.setProgress(v);
        }
    }

    public void setWindowFocusChangedListener(final WindowFocusListener listener) {
        if (pendantView != null) {
            // Same adapter pattern as the float listener. The SDK's focus change is relayed with
            // its flag, and a null listener makes it a no-op.
            pendantView.setWindowFocusChangedListener(new IFloatViewWindowFocusListener() {
                @Override
                public void onWindowFocusChanged(boolean hasWindowFocus) {
                    if (listener != null) {
                        listener.onWindowFocusChanged(hasWindowFocus);
                    }
                }
            });
        }
    }


    private void init(Context context){

    }

}
