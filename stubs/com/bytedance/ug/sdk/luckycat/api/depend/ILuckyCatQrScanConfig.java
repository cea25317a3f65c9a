// Stand-in for the growth (luckycat) SDK's host interface (not served): the host's QR scanner.
package com.bytedance.ug.sdk.luckycat.api.depend;

import android.app.Activity;
import com.bytedance.ug.sdk.luckycat.api.callback.IQrScanCallback;

public interface ILuckyCatQrScanConfig {
    void startQrScan(Activity activity, IQrScanCallback callback);
}
