package app.bridge;

import com.hk.zalratec.AppConstants;
import com.hk.zalratec.ChannelType;

/**
 * The build's environment: whether it is a test build, and the channel library it was built for,
 * whose constants are named like ChannelType's and which gives the api key and secret that every
 * request carries (BaseReq) and the channel id the ad SDKs are told.
 */
public final class AppEnvironment {

    public enum CoreLibrary {
        HUAWEI, HONOR, DOUYIN, TENCENT, MEIZU, OPPO, VIVO, XIAOMI, LOCAL;

        public String getApiKey() {
            return AppConstants.appId;
        }

        /** No secret ships with this build; the server's stand-in checks none. */
        public String getApiSecret() {
            return "";
        }

        public int getChannel() {
            return ChannelType.valueOf(name()).channelId;
        }
    }

    /** A store channel build: LOCAL is the developers' build, which treats every user as new and opens the test menu. */
    public static final CoreLibrary coreLibrary = CoreLibrary.XIAOMI;

    private AppEnvironment() {
    }

    public static CoreLibrary getCoreLibrary() {
        return coreLibrary;
    }

    public static boolean isTestMode() {
        return AppConstants.debugMode;
    }
}
