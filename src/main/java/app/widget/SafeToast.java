package app.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Makes toasts on the application context, so a toast asked for by a screen that is closing
 * neither keeps that screen alive nor fails for want of its window.
 */
public class SafeToast {

    public static Toast makeText(Context context, int resId, int duration) {
        return makeToast(context, context.getResources().getText(resId), duration);
    }

    public static Toast makeToast(Context context, CharSequence text, int duration) {
        Context app = context.getApplicationContext();
        return Toast.makeText(app != null ? app : context, text, duration);
    }
}
