/*
 * Keeps the current API and CDN base URLs, restoring them from preferences in loadDomains and
 * changing them through the update methods. The API URL is also registered with RetrofitUrlManager
 * under the name "api", so clients built through RetrofitUrlManager.with can switch hosts at
 * runtime. rewriteUrl moves a URL's path and query onto the CDN base.
 */
package app.network;

import android.net.Uri;
import android.text.TextUtils;

import com.hk.zalratec.AppConstants;

import app.util.Logger;
import app.common.PreferenceHelper;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class DomainManager {
    public static final String tag = "";
    private String apiUrl;
    private String cdnUrl;
    public static DomainManager instance = new DomainManager();

    public static DomainManager getInstance(){
        return instance;
    }

    /**
     * Empty input leaves the previous API URL and its registration unchanged.
     */
    private void setApiDomain(String apiUrl){
        try{
            if(!TextUtils.isEmpty(apiUrl)){
                Logger.info(tag,"change api domain:" + apiUrl );
                PreferenceHelper.getInstance().putString("key_api_domain_url",apiUrl);
                RetrofitUrlManager.getInstance().putDomain("api", apiUrl);
                this.apiUrl = apiUrl;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void setCdnDomain(String cdnUrl){
        try{
            if(TextUtils.isEmpty(cdnUrl)){
                this.cdnUrl = "http://static.example";
            }else {
                this.cdnUrl = cdnUrl;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Falls back to AppConstants.apiServerUrl while no API URL has been set.
     */
    public String getApiDomain(){
        if(TextUtils.isEmpty(apiUrl)){
            return AppConstants.apiServerUrl;
        }
        return apiUrl;
    }

    public void loadDomains(){
        String apiUrl = PreferenceHelper.getInstance().getString("key_api_domain",AppConstants.apiServerUrl);
        String cdnUrl = PreferenceHelper.getInstance().getString("domain_cdn_url","http://static.example");
        setApiDomain(apiUrl);
        setCdnDomain(cdnUrl);
    }
    public void updateApiDomain(String url){
        Logger.info(tag,""+url);
        if(!TextUtils.isEmpty(url)){
            setApiDomain(url);

            // The URL is saved under the key that loadDomains reads, so the new domain is restored
            // on the next load.
            PreferenceHelper.getInstance().putString("key_api_domain",url);

        }
    }

    /**
     * An empty URL resets to the built-in default without touching the saved preference, so a
     * later loadDomains restores the last saved value.
     */
    public void updateCdnDomain(String url){
        if(TextUtils.isEmpty(url)){
            this.cdnUrl = "http://static.example";
        }else {
            this.cdnUrl = url;
            PreferenceHelper.getInstance().putString("domain_cdn_url",url);
        }
    }

    /**
     * Keeps only the path and query of oldUrl and prefixes the CDN base: a path /a.png with query
     * w=1 becomes cdnUrl + "/a.png?w=1". The scheme, host and fragment are dropped, and any
     * exception returns oldUrl unchanged.
     */
    public String rewriteUrl(String oldUrl){
         try{
             if(TextUtils.isEmpty(cdnUrl)){
                 return oldUrl;
             }
             Uri uri = Uri.parse(oldUrl);
             String query = uri.getQuery();
             String path = uri.getPath();
             StringBuilder newUrl = new StringBuilder(cdnUrl);
             newUrl.append(path);
             if(!TextUtils.isEmpty(query)){
                 newUrl.append("?").append(query);
             }
             return newUrl.toString();
        }catch (Exception e){
             e.printStackTrace();
             return oldUrl;
         }

    }

    public  String identity(String string) {return  string;}
}
