package app.common;

import android.content.Context;
import android.provider.Settings;

/**
 * Reads the system screen brightness, on the 0-255 scale the reader's brightness settings use.
 */
public class BrightnessUtils {

    /** The system brightness (0-255); 128 when the setting can't be read. */
    public static float getSystemBrightness(Context context) {
        try {
            return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            return 128;
        }
    }
}
