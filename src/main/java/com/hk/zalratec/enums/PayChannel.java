/*
 * Payment channels, each pairing a server code (2 or 3) with a drawable icon resource. fromValue
 * maps a code back to its constant.
 */
package com.hk.zalratec.enums;

import com.hk.zalratec.R;

/**
 * <br/>描述：支付方式枚举
 * 支付方式(2-支付宝 3：微信）
 */
public enum PayChannel {

    支付宝(2, R.drawable.pay_channel_alipay),
    微信(3, R.drawable.pay_channel_wechat);

    private final int value;
    private final int iconRes;

    PayChannel(int value, int iconRes) {
        this.value = value;
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear scan over both constants. Any unmatched code, e.g. 0 or 5, falls back to 支付宝 instead
     * of null, so the result is always a constant.
     */
    public static PayChannel fromValue(final int value) {
        for (PayChannel payChannel : PayChannel.values()) {
            int payChannelValue = payChannel.getValue();
            if (payChannelValue == value) {
                return payChannel;
            }
        }
        return PayChannel.支付宝;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
