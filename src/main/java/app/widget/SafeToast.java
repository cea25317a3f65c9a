package app.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts made on the application context, so a toast outliving its screen holds no activity.
 */
public final class SafeToast {

    private SafeToast() {
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context.getApplicationContext(), resId, duration);
    }

    public static Toast makeToast(Context context, CharSequence text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }
}
