package com.hk.zalratec.adcallback;

import com.hk.draberex.bean.RechargeEntity;

/**
 * Two callbacks, for receiving or rejecting a RechargeEntity scheme.
 */
public interface SchemeListener {
    void onReceiveScheme(RechargeEntity bean);

    void onRejectScheme(RechargeEntity bean);
}
