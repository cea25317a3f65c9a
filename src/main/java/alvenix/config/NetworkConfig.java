package alvenix.config;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.refresh.RewardState;

import com.bytedance.applog.Level;
import com.bytedance.pangrowth.reward.IAppConfig;
import com.bytedance.pangrowth.reward.core.helper.c_2;
import com.bytedance.pangrowth.reward.helper.AppLogProxy;
import com.bytedance.ug.sdk.luckycat.api.ILuckyCatService;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatNetworkConfig;
import com.bytedance.ug.sdk.luckycat.api.model.NetResponse;
import com.bytedance.ug.sdk.luckycat.api.utils.ServiceManager;
import com.bytedance.ug.sdk.luckycat.api.utils.ToolUtils;
import com.bytedance.ug.sdk.luckycat.utils.Logger;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NetworkConfig implements ILuckyCatNetworkConfig {
    private final ILuckyCatService service = ServiceManager.getInstance().getService(
            ILuckyCatService.class);

    public NetworkConfig(IAppConfig iAppConfig) {

    }

    @Override
    public String addCommonParams(String url, boolean isMainThread) {
        String url1 = c_2.b.d(url, isMainThread);
        return url1;
    }

    @Override
    public NetResponse executeGet(int maxLength, String url, Map<String, String> headerMap) {
        return c_2.b.a(maxLength, url, headerMap);
    }

    @Override
    public NetResponse executePost(int maxLength, String url, JSONObject jsonObject,
            Map<String, String> headerMap) {
        return c_2.b.b(maxLength, url, jsonObject, headerMap);
    }

    @Override
    public String filterUrlOnUIThread(Context context, String text) {
        Logger.d("AlveNixNetworkConfig", "filter:"+text);
        return text;
    }

    @Override
    public Map<String, String> getCommonHeaders() {
        return c_2.b.g();
    }

    @Override
    public String getHost() {
        return c_2.b.c();
    }

    @Override
    public void putCommonParams(Map<String, String> map, boolean isEncrypt) {
        // map must be mutable. Common params go in first, so the fixed keys below overwrite any
        // with the same name.
        AppLogProxy.INSTANCE.putCommonParams(RewardState.instance.getContext(), map, isEncrypt,Level.L1);
        map.put("alvenix_version_name", "3.0.0");
        map.put("alvenix_version_code", String.valueOf(300020));
        map.put("host_version_name", ToolUtils.getAppVersionName());
        map.put("host_version_code", String.valueOf(ToolUtils.getAppVersionCode()));
        // _csr=1 is added only while the pendant is hidden.
        if (!RewardState.instance.isPendantVisible()) {
            map.put("_csr", "1");
        }
        String ssid = AppLogProxy.INSTANCE.getSsid();
        // Omitted when the ssid is null or empty.
        if (!TextUtils.isEmpty(ssid)) {
            map.put("alvenix_tob_ssid", ssid);
        }
        try {
            // aid is replaced by the tag only when present and different; a missing aid is never
            // added. Any Throwable leaves the map as filled so far.
            String aid = map.get("aid");
            String tag = RewardState.instance.getTag();
            if (!TextUtils.isEmpty(aid) && !aid.equals(tag)) {
                map.put("aid",tag);
            }
        }catch (Throwable ignored){

        }
    }

    @Override
    public int checkResponseException(Throwable throwable) {
        // Every throwable maps to 0.
        return 0;
    }

    @Override
    public String getPageUrlPrefix() {
        return "alvenix/open_fission_falcon";
    }

    @Nullable
    @Override
    public List<String> getSafeHostList() {
        // No safe-host list is supplied.
        return null;
    }

    @Override
    public String getUrlPrefix() {
        return "alvenix/open";
    }
}
