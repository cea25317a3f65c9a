package webx;

import android.content.Context;

public interface Requester {
    /**
     * Declares no methods; implementations only pass it around as a marker.
     */
    public interface Callback2 {
    }

    void request(Context context, String url, Callback2 callback);
}
