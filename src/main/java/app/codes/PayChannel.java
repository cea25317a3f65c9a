/*
 * Payment channels, each with a numeric code and an icon drawable resource.
 */
package app.codes;

import com.hk.zalratec.R;

public enum PayChannel {
    支付宝(2, R.drawable.icon_ali_pay),
    微信(3, R.drawable.icon_wechat);
    private final int value;

    private final int iconRes;

    PayChannel(int value, int iconRes) {
        this.value = value;
        this.iconRes = iconRes;
    }

    public static PayChannel fromCode(int code) {
        for (PayChannel channel : values()) {
            if (channel.getCode() == code) {
                return channel;
            }
        }
        // Unknown codes fall back to 支付宝 instead of null: fromCode(3) gives 微信 and fromCode(7)
        // gives 支付宝.
        return 支付宝;
    }


    public int getIconRes() {
        return iconRes;
    }

    public int getCode() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
