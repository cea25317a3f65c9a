// Stand-in for the carrier one-key login SDK (not served): the listener that receives a token result.
package mobileauth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(int code, JSONObject result);
}
