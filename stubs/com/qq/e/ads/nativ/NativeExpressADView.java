// Stand-in for the Tencent GDT ad SDK (not served): only what the app calls; nothing is fetched.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;
import com.qq.e.comm.pi.AdData;
import standin.AdPlaceholder;

/** An express ad view: render() fills it with the placeholder and reports it rendered and exposed. */
public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setOnClickListener(v -> listener.onADClicked(this));
    }

    public void render() {
        AdPlaceholder.post(() -> {
            if (getChildCount() == 0) AdPlaceholder.into(this);
            listener.onRenderSuccess(this);
            listener.onADExposure(this);
        });
    }

    public AdData getBoundData() { return new AdData(); }
    public boolean isValid() { return true; }
    public int getECPM() { return 0; }
    public void destroy() { removeAllViews(); }
}
