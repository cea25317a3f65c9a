// Stand-in for the Tencent GDT ad SDK (not served): only what the app calls; nothing is fetched.
package com.qq.e.ads.nativ;

import android.content.Context;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;
import java.util.ArrayList;
import java.util.List;
import standin.AdPlaceholder;

/**
 * loadAD posts max(1, count) placeholder views to onADLoaded (count 0 gives one) and never calls
 * onNoAD; size, posId and video options are ignored, unlike the real SDK.
 */
public class NativeExpressAD {
    private final Context context;
    private final NativeExpressADListener listener;

    public interface NativeExpressADListener {
        default void onNoAD(AdError error) {}
        default void onADLoaded(List<NativeExpressADView> views) {}
        default void onRenderFail(NativeExpressADView view) {}
        default void onRenderSuccess(NativeExpressADView view) {}
        default void onADExposure(NativeExpressADView view) {}
        default void onADClicked(NativeExpressADView view) {}
        default void onADClosed(NativeExpressADView view) {}
        default void onADLeftApplication(NativeExpressADView view) {}
    }

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {}
    public void setMinVideoDuration(int seconds) {}
    public void setMaxVideoDuration(int seconds) {}

    public void loadAD(int count) {
        AdPlaceholder.post(() -> {
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) views.add(new NativeExpressADView(context, listener));
            listener.onADLoaded(views);
        });
    }
}
