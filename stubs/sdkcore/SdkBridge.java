// Stand-in for the device-id (OUID) SDK's core (not served): no device here has the vendor's id
// service, so it reports unsupported and gives no id.
package sdkcore;

import android.content.Context;

public class SdkBridge {

    public static class Provider {
        public static final Provider INSTANCE = new Provider();

        public boolean isSupported(Context context) {
            return false;
        }

        public String getId(Context context, String type) {
            return "";
        }
    }
}
