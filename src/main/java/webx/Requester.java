/*
 * Contract for issuing a request for a URL with a context and a callback; Callback declares no
 * methods.
 */
package webx;

import android.content.Context;

public interface Requester {
    public interface Callback {
    }

    void request(Context context, String url, Callback callback);
}
