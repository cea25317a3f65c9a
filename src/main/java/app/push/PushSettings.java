/*
 * A singleton holding one persisted flag that records whether the push default notification
 * channel has been created.
 */
package app.push;

import app.common.PreferenceHelper;

/** The push code's stored flags, kept in the app's preferences. */
public class PushSettings {

    private static final String KEY_DEFAULT_CHANNEL_CREATED = "key_push_default_channel_created";

    private static final PushSettings INSTANCE = new PushSettings();

    public static PushSettings getInstance() {
        return INSTANCE;
    }

    public boolean isDefaultChannelCreated() {
        // Reads false until setDefaultChannelCreated stores a value.
        return PreferenceHelper.getInstance().getBoolean(KEY_DEFAULT_CHANNEL_CREATED, false);
    }

    public void setDefaultChannelCreated(boolean created) {
        PreferenceHelper.getInstance().putBoolean(KEY_DEFAULT_CHANNEL_CREATED, created);
    }
}
