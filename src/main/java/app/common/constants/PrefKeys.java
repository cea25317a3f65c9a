package app.common.constants;

import config.AdKeys;

/**
 * Preference keys the session reads; the version info and WeChat app id are the keys the
 * server's config (ConfigInfo) writes.
 */
public final class PrefKeys {

    public static final String VERSION_INFO = AdKeys.KEY_VERSION_INFO;
    public static final String WX_APP_ID = AdKeys.KEY_WX_APP_ID;
    public static final String LOGIN_REQUIRED = "key_login_required";

    private PrefKeys() {
    }
}
