/*
 * Receives a channel name together with that channel's patch result as JSON.
 */
package app.status;

import org.json.JSONObject;

public interface ResultCallback {
    void onResult(String channel, JSONObject patchResult);

}
