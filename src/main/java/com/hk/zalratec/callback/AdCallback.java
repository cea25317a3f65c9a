/*
 * Callback that delivers an integer action code together with the native ad model it concerns.
 */
package com.hk.zalratec.callback;

import com.hk.zalratec.ad.entity.NativeAdModel;

public interface AdCallback {

    void onAdCallBack(int action, NativeAdModel adModel);

}
