package common;

/**
 * Guards a click handler against repeated taps: a click counts only when 500 ms have passed since
 * the last one that counted (the same interval as ad.util's debounced click).
 */
public class ClickUtils {
    private static long lastClickTime;

    public static boolean isValidClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 500) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
