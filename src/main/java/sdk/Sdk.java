/*
 * Static entry point that must be initialized first: init asks the bridge provider whether the
 * application context is supported and stores the answer in shared SdkState. The accessors refuse
 * to work until that has happened.
 */
package sdk;

import android.content.Context;

import sdkcore.SdkBridge;
import sdkcore.SdkState;

public class Sdk {

    public static void init(Context context) {

        SdkState.enabled = SdkBridge.Provider.INSTANCE.isSupported(context.getApplicationContext());

        SdkState.initialized = true;
    }

    public static boolean isEnabled() {
        if (!SdkState.initialized) {
            // Calling before init throws instead of returning a default false.
            throw new RuntimeException("SDK Need Init First!");
        }
        return SdkState.enabled;
    }


    public static String getOuid(Context context) {
        if (!SdkState.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        // The id is requested under the key "OUID" whether or not isEnabled reported support.
        return SdkBridge.Provider.INSTANCE.getId(context.getApplicationContext(), "OUID");
    }

}
