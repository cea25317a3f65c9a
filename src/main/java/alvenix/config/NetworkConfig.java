/*
 * Serves as the reward SDK's network layer: it names the growth host and URL prefixes, builds the
 * common query parameters, and runs the SDK's GET and POST calls synchronously on the app's shared
 * OkHttp client. addCommonParams and putCommonParams share one parameter builder, which layers
 * version, display-state and session values over the base set from AppLogProxy. A missing client
 * or an IOException becomes an unsuccessful NetResponse rather than a thrown exception.
 */
package alvenix.config;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.refresh.RewardState;

import com.bytedance.applog.Level;
import com.bytedance.pangrowth.reward.IAppConfig;
import com.bytedance.pangrowth.reward.helper.AppLogProxy;
import com.bytedance.ug.sdk.luckycat.api.ILuckyCatService;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatNetworkConfig;
import com.bytedance.ug.sdk.luckycat.api.model.NetResponse;
import com.bytedance.ug.sdk.luckycat.api.utils.ServiceManager;
import com.bytedance.ug.sdk.luckycat.api.utils.ToolUtils;
import com.bytedance.ug.sdk.luckycat.utils.Logger;
import com.bytedance.ug.sdk.luckycat.utils.UrlUtils;

import app.common.PreferenceHelper;
import network.NetworkClient;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class NetworkConfig implements ILuckyCatNetworkConfig {
    private final ILuckyCatService service = ServiceManager.getInstance().getService(
            ILuckyCatService.class);

    public NetworkConfig(IAppConfig iAppConfig) {

    }

    /**
     * The growth server's address, kept like the app server's domain (DomainManager): a stored
     * setting (key_growth_domain), given without a trailing slash.
     */
    public static String growthHost() {
        String host = PreferenceHelper.getInstance().getString("key_growth_domain", "https://reward.example");
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }

    @Override
    public String addCommonParams(String url, boolean isMainThread) {
        // Insertion order is kept, so the appended query follows the order in which
        // putCommonParams writes keys.
        Map<String, String> params = new LinkedHashMap<>();
        // URL parameters always use the unencrypted variant.
        putCommonParams(params, false);
        return UrlUtils.appendParams(url, params);
    }

    @Override
    public NetResponse executeGet(int maxLength, String url, Map<String, String> headerMap) {
        return execute(new Request.Builder().url(url).get(), headerMap);
    }

    @Override
    public NetResponse executePost(int maxLength, String url, JSONObject jsonObject,
            Map<String, String> headerMap) {
        // A null body is sent as an empty JSON object, not as an empty request.
        String body = jsonObject == null ? "{}" : jsonObject.toString();
        return execute(new Request.Builder().url(url)
                .post(RequestBody.create(body, MediaType.get("application/json"))), headerMap);
    }

    /**
     * Runs the call on the growth client (NetworkClient, set up after consent); before that, or
     * when the call fails, the answer is not successful.
     */
    private static NetResponse execute(Request.Builder builder, Map<String, String> headerMap) {
        OkHttpClient client = NetworkClient.INSTANCE.getClient();
        if (client == null) {
            return NetResponse.DEFAULT;
        }
        if (headerMap != null) {
            for (Map.Entry<String, String> header : headerMap.entrySet()) {
                // header() replaces rather than appends, so each name ends up with the single
                // value from the map.
                builder.header(header.getKey(), header.getValue());
            }
        }
        // try-with-resources closes the response; the body is read fully into a string before
        // that, so the whole body is held in memory.
        try (Response response = client.newCall(builder.build()).execute()) {
            ResponseBody body = response.body();
            return new NetResponse(response.isSuccessful(), response.code(), response.message(),
                    body == null ? "" : body.string(), response.header("Content-Type"));
        } catch (IOException e) {
            // The failure carries status code 0, the exception message, and an empty body and
            // content type.
            return new NetResponse(false, 0, e.getMessage(), "", "");
        }
    }

    @Override
    public String filterUrlOnUIThread(Context context, String text) {
        Logger.d("AlveNixNetworkConfig", "filter:"+text);
        // Returns the text unchanged; it is only logged.
        return text;
    }

    @Override
    public Map<String, String> getCommonHeaders() {
        // Returns a fresh empty map on each call, so no common headers are supplied.
        return new HashMap<>();
    }

    @Override
    public String getHost() {
        return growthHost();
    }

    @Override
    public void putCommonParams(Map<String, String> map, boolean isEncrypt) {
        // Base parameters go in first, so the puts below overwrite any key with the same name.
        AppLogProxy.INSTANCE.putCommonParams(RewardState.INSTANCE.getContext(), map, isEncrypt,Level.L1);
        map.put("alvenix_version_name", "3.0.0");
        map.put("alvenix_version_code", String.valueOf(300020));
        map.put("host_version_name", ToolUtils.getAppVersionName());
        map.put("host_version_code", String.valueOf(ToolUtils.getAppVersionCode()));
        // _csr=1 is added only while the pendant is not visible; otherwise this key is not
        // touched.
        if (!RewardState.INSTANCE.isPendantVisible()) {
            map.put("_csr", "1");
        }
        String ssid = AppLogProxy.INSTANCE.getSsid();
        if (!TextUtils.isEmpty(ssid)) {
            map.put("alvenix_tob_ssid", ssid);
        }
        // Any Throwable in this block is swallowed, leaving the map as already built.
        try {
            String aid = map.get("aid");
            String tag = RewardState.INSTANCE.getTag();
            // aid is replaced by the tag only when aid is already present and differs. For
            // example, aid 1 with tag 2 becomes 2, while a missing aid stays missing.
            if (!TextUtils.isEmpty(aid) && !aid.equals(tag)) {
                map.put("aid",tag);
            }
        }catch (Throwable ignored){

        }
    }

    @Override
    public int checkResponseException(Throwable throwable) {
        // Always 0, whatever the throwable.
        return 0;
    }

    @Override
    public String getPageUrlPrefix() {
        return "alvenix/open_fission_falcon";
    }

    @Nullable
    @Override
    public List<String> getSafeHostList() {
        return null;
    }

    @Override
    public String getUrlPrefix() {
        return "alvenix/open";
    }
}
