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
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;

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

    /**
     * The next entry of the list a unit's settings in the stand-in server's ad zones give under {@code name}, in turn
     * per key (counted in {@code turns}), or null when the unit lists none.
     */
    public static synchronized JsonElement inTurn(Map<String, Integer> turns, String key, JsonObject unit, String name) {
        if (unit == null || !unit.has(name)) return null;
        JsonArray list = unit.getAsJsonArray(name);
        return list.get((turns.merge(key, 1, Integer::sum) - 1) % list.size());
    }

    public static long expiry() {
        return System.currentTimeMillis() + 30 * 60 * 1000L;
    }
}
