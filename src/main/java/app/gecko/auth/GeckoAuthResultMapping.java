/*
 * Maps each GeckoAuthResult ordinal to a small case number: TRUE to 1 and FALSE to 2, while any
 * other constant keeps 0.
 */
package app.gecko.auth;

import com.bytedance.sdk.bytebridge.web.auth.sepc.gecko.model.GeckoAuthResult;

public final class GeckoAuthResultMapping {
    public static final int[] $SwitchMap$com$bytedance$sdk$bytebridge$web$auth$sepc$gecko$model$GeckoAuthResult = new int[GeckoAuthResult.values().length];

    static {
        $SwitchMap$com$bytedance$sdk$bytebridge$web$auth$sepc$gecko$model$GeckoAuthResult[GeckoAuthResult.TRUE.ordinal()] = 1;
        $SwitchMap$com$bytedance$sdk$bytebridge$web$auth$sepc$gecko$model$GeckoAuthResult[GeckoAuthResult.FALSE.ordinal()] = 2;
    }
}
