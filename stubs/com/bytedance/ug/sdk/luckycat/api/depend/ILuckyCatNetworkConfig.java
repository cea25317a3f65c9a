// Stand-in for the growth (luckycat) SDK's host interface (not served): the host's network: server address, common params and requests.
package com.bytedance.ug.sdk.luckycat.api.depend;

import android.content.Context;
import com.bytedance.ug.sdk.luckycat.api.model.NetResponse;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public interface ILuckyCatNetworkConfig {
    String addCommonParams(String url, boolean isMainThread);

    NetResponse executeGet(int maxLength, String url, Map<String, String> headerMap) throws Exception;

    NetResponse executePost(int maxLength, String url, JSONObject jsonObject, Map<String, String> headerMap) throws Exception;

    String filterUrlOnUIThread(Context context, String text);

    Map<String, String> getCommonHeaders();

    String getHost();

    void putCommonParams(Map<String, String> map, boolean isEncrypt);

    int checkResponseException(Throwable throwable);

    String getPageUrlPrefix();

    List<String> getSafeHostList();

    String getUrlPrefix();
}
