package com.bytedance.ug.sdk.luckycat.api.new_pendant;

/** The wallet pendant; destroy unregisters it. */
public interface IWalletPendantView extends IPendantView {
    void destroy();

    /** Asks the wallet again and shows what it answers. */
    void refresh();
}
