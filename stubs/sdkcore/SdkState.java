// Stand-in for the device-id (OUID) SDK's core (not served): the state its facade sdk.Sdk keeps.
package sdkcore;

public class SdkState {
    public static boolean initialized;
    public static boolean enabled;
}
