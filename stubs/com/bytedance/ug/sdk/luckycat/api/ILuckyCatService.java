// Stand-in for the growth (luckycat) SDK's service interface (not served): the service the host looks up in
// ServiceManager. The project's own side implements it (impl/AlveNixServiceImpl); this holds the members the
// host's code calls.
package com.bytedance.ug.sdk.luckycat.api;

import org.json.JSONException;
import org.json.JSONObject;

public interface ILuckyCatService {
    JSONObject getRedDotData();

    void startRedDot();

    void onAccountRefresh(boolean isLogin);

    void onSettingData(JSONObject data) throws JSONException;

    void setIsNewUser(boolean isNewUser);
}
