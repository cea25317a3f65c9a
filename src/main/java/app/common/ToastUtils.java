/*
 * Shows toasts through SafeToast using the context held by AppSession. Each method returns
 * silently when that context is null, the resource id is 0 or the text is empty. It catches any
 * Exception and prints its stack trace instead of rethrowing. The short variants use LENGTH_SHORT,
 * showToast passes the caller's duration through, and the center variants use LENGTH_LONG with the
 * toast's gravity moved to the middle of the screen.
 */
package app.common;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import app.widget.SafeToast;

public class ToastUtils {

    public static void showShortToast(int resId) {
        try {
            if (AppSession.getInstance().getContext() == null) {
                return;
            }
            // 0 is not a valid Android resource id, so it is treated as "no message" rather than
            // passed on to fail inside the toast lookup.
            if (resId == 0) {
                return;
            }
            SafeToast.makeText(AppSession.getInstance().getContext(), resId, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showShortToast(String str) {
        try {
            if (AppSession.getInstance().getContext() == null) {
                return;
            }
            if (TextUtils.isEmpty(str)) {
                return;
            }
            // String messages go through SafeToast.makeToast, while resource ids go through
            // makeText.
            SafeToast.makeToast(AppSession.getInstance().getContext(), str, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showToast(String str, int duration) {
        try {
            if (AppSession.getInstance().getContext() == null) {
                return;
            }
            // TextUtils.isEmpty covers both null and "", so neither produces an empty toast.
            if (TextUtils.isEmpty(str)) {
                return;
            }
            SafeToast.makeToast(AppSession.getInstance().getContext(), str, duration).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showCenterToast(int resId) {
        try {
            if (AppSession.getInstance().getContext() == null) {
                return;
            }
            if (resId == 0) {
                return;
            }
            Toast toast = SafeToast.makeText(AppSession.getInstance().getContext(), resId, Toast.LENGTH_LONG);
            // Gravity must be set before show(); offsets of 0, 0 keep the toast exactly centred
            // instead of at the default bottom position.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showCenterToast(String str) {
        try {
            if (AppSession.getInstance().getContext() == null) {
                return;
            }
            if (TextUtils.isEmpty(str)) {
                return;
            }
            Toast toast = SafeToast.makeToast(AppSession.getInstance().getContext(), str, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
