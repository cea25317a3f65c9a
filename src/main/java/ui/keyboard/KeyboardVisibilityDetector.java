/*
 * Watches an activity's layout to infer whether the soft keyboard is showing, and reports each
 * change to a listener. observeKeyboard attaches a global layout listener to the first child of
 * the content view. On every layout pass it subtracts the visible window frame height from the
 * root view height and treats a gap of at least the dp threshold as an open keyboard. Only
 * transitions are reported, and because the remembered state starts as hidden, the first callback
 * comes when the keyboard first appears.
 */
package ui.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class KeyboardVisibilityDetector {



    public interface KeyboardListener {

        void onKeyboardVisibilityChanged(boolean keyboardVisible);

    }

    public KeyboardVisibilityDetector(Context context) {

    }

    public void observeKeyboard(final KeyboardListener listener, Activity activity) {
        final View contentView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // The threshold is 100 dp, or 148 dp on API 21 and later; at density 3, 148 dp is 444
            // pixels.
            private final int threshold = 100 +
                    (Build.VERSION.SDK_INT >= 21
                            ? 48 : 0);

            private final Rect visibleFrame = new Rect();
            private boolean wasVisible;

            @Override
            public void onGlobalLayout() {
                int margin = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, threshold, contentView.getResources().getDisplayMetrics());
                contentView.getWindowVisibleDisplayFrame(visibleFrame);
                int contentHeight = contentView.getRootView().getHeight();
                int keypadHeight = contentHeight - (visibleFrame.bottom - visibleFrame.top);
                boolean visible = keypadHeight >= margin;
                if (visible == wasVisible) {
                    Log.e("Keyboard state", "Ignoring global layout change...");
                    return;
                }
                wasVisible = visible;
                listener.onKeyboardVisibilityChanged(visible);
            }
        });

    }


}
