/*
 * Shows short or long toasts from a string resource or from text, optionally centred, using the
 * context held by AppSession and the SafeToast factory methods. Every method returns without
 * showing anything when no context is set, the resource id is 0 or the text is empty. Each method
 * catches and prints any exception, so a toast failure never reaches the caller.
 */
package app.util;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import app.widget.SafeToast;

public class ToastUtils {
    public static void showToastRes(final int resId) {
        try {
            if (AppSession.getInstance().getContext() == null) {
                return;
            }
            if (resId == 0) {
                return;
            }
            // Resource toasts go through makeText, while text toasts go through makeToast.
            Toast toast = SafeToast.makeText(AppSession.getInstance().getContext(), resId,
                    Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 显示toast文本信息
     */
    public static void showToastText(final String msg) {
        try {
            if (AppSession.getInstance().getContext() == null) {
                return;
            }
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            Toast toast = SafeToast.makeToast(AppSession.getInstance().getContext(), msg,
                    Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showToastWithDuration(final String msg, int duration) {
        try {
            if (AppSession.getInstance().getContext() == null) {
                return;
            }
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            // duration is passed through unchanged; Toast.LENGTH_SHORT and Toast.LENGTH_LONG are
            // the values Toast defines.
            Toast toast = SafeToast.makeToast(AppSession.getInstance().getContext(), msg,
                    duration);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showCenteredToastRes(final int resId) {
        try {
            if (AppSession.getInstance().getContext() == null) {
                return;
            }
            if (resId == 0) {
                return;
            }
            Toast toast = SafeToast.makeText(AppSession.getInstance().getContext(),
                     resId, Toast.LENGTH_LONG);
            // Centred variants use LENGTH_LONG with zero offsets, placing the toast in the middle
            // of the screen instead of the default position.
            toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showCenteredToast(final String msg) {
        try {
            if (AppSession.getInstance().getContext() == null) {
                return;
            }
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            Toast toast = SafeToast.makeToast(AppSession.getInstance().getContext(),
                    msg, Toast.LENGTH_LONG);
            // Same centring and long duration as showCenteredToastRes, but for text.
            toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
