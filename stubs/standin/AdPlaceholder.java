// Shared by the ad SDK stand-ins in stubs/: the placeholder ad view (a solid view with the word "Ad")
// and the main-thread posting through which the stand-ins answer, as the SDKs answer on the main thread.
package standin;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class AdPlaceholder {
    public static final String TITLE = "Ad";
    public static final String IMAGE_URL = "file:///android_asset/ad_placeholder.png";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdPlaceholder() {}

    public static TextView view(Context context) {
        TextView view = new TextView(context);
        view.setText(TITLE);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.GRAY);
        return view;
    }

    /** Puts a placeholder view into the container, filling it. */
    public static View into(ViewGroup container) {
        if (container == null) return null;
        View view = view(container.getContext());
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void post(Runnable... steps) {
        MAIN.post(() -> { for (Runnable r : steps) r.run(); });
    }

    public static long expiry() {
        return System.currentTimeMillis() + 30 * 60 * 1000L;
    }
}
