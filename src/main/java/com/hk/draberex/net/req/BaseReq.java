/*
 * Builds the common body of client requests: each new instance captures app credentials, app
 * version, device id, user id, gender, OAID and the build model and brand at construction time. It
 * also captures the teenager-mode flag, two tracking values from preferences and the currently
 * loaded novel id. Field initializers run before the constructor body, so every value is a
 * snapshot of the session at the moment the request object is created. Subclasses inherit these
 * values and add their own fields.
 */
package com.hk.draberex.net.req;

import android.os.Build;

import app.bridge.AppEnvironment;
import app.common.AppSession;
import app.common.PreferenceHelper;

import com.hk.zalratec.widget.page.FeedsAdController;

import java.io.Serializable;

public class BaseReq implements Serializable {
    protected String model;
    protected String brand;
    protected String oaid;
    private String api_key;
    private String api_secret;
    private String version;
    private String device_id;
    private String net_type;
    private String osid;
    private String uid;
    private Integer gender;
    /**
     * Milliseconds since the epoch at construction, so a request built early and sent later still
     * carries its creation time unless setOperate_time replaces it.
     */
    private long operate_time = System.currentTimeMillis();
    protected String last_update_time;
    private String mode;
    /**
     * Stored as 1 when the session is in teenager mode and 0 otherwise; a later change in the
     * session does not reach an object already built.
     */
    private int teenagers_mode = AppSession.getInstance().isTeenagersMode() ? 1 : 0;

    //来源渠道
    private String from_system = "hk-reader";

    /**
     * Read once per instance from the preference key "track_novel_id"; no getter or setter exposes
     * it, so only the serialized form carries it.
     */
    private String track_novel_id = PreferenceHelper.getInstance().getString("track_novel_id");

    /**
     * Note that the preference key here is "track_channel", not "track_ad_channel".
     */
    private String track_ad_channel = PreferenceHelper.getInstance().getString("track_channel");

    //当前加载的书籍ID
    private String current_book_id = FeedsAdController.INSTANCE.getCurrentNovelId();


    /**
     * Fills the identity and device fields from AppSession, AppEnvironment and Build; osid is
     * always the literal "Android" for objects built here.
     */
    public BaseReq() {
        super();
        api_key = AppEnvironment.getCoreLibrary().getApiKey();
        api_secret = AppEnvironment.getCoreLibrary().getApiSecret();
        osid = "Android";
        version = AppSession.getInstance().getVersionName();
        device_id = AppSession.getInstance().getDeviceId();

        // net_type is filled from the session's channel value, not from any network check.
        net_type = AppSession.getInstance().getChannel();
        uid = AppSession.getInstance().getUid();
        gender = AppSession.getInstance().getGardenFlag();
        // "dev" when AppEnvironment reports test mode, otherwise "prod".
        mode = AppEnvironment.isTestMode() ? "dev" : "prod";
        model = Build.MODEL;
        brand = Build.BRAND;
        oaid = AppSession.getInstance().getOaid();


    }

    /**
     * Chains to the no-arg constructor first, so all session values are set before
     * last_update_time is stored.
     */
    public BaseReq(String last_update_time) {
        this();
        this.last_update_time = last_update_time;
    }

    public String getApi_key() {
        return api_key;
    }

    public String getApi_secret() {
        return api_secret;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getFrom_system() {
        return from_system;
    }

    public Integer getGender() {
        return gender;
    }

    public String getLast_update_time() {
        return last_update_time;
    }

    public String getMode() {
        return mode;
    }

    public String getNet_type() {
        return net_type;
    }

    public long getOperate_time() {
        return operate_time;
    }

    public String getOsid() {
        return osid;
    }

    public int getTeenagers_mode() {
        return teenagers_mode;
    }

    public String getUid() {
        return uid;
    }

    public String getVersion() {
        return version;
    }

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public void setApi_secret(String api_secret) {
        this.api_secret = api_secret;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setFrom_system(String from_system) {
        this.from_system = from_system;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setLast_update_time(String last_update_time) {
        this.last_update_time = last_update_time;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setNet_type(String net_type) {
        this.net_type = net_type;
    }

    public void setOperate_time(long operate_time) {
        this.operate_time = operate_time;
    }

    public void setOsid(String osid) {
        this.osid = osid;
    }

    public void setTeenagers_mode(int teenagers_mode) {
        this.teenagers_mode = teenagers_mode;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Lists only part of the state: model, brand, oaid, teenagers_mode, from_system and the
        // tracking and book fields are left out.
        return "BaseReq{" +
                "api_key='" + api_key + '\'' +
                ", api_secret='" + api_secret + '\'' +
                ", version='" + version + '\'' +
                ", net_type='" + net_type + '\'' +
                ", device_id='" + device_id + '\'' +
                ", osid='" + osid + '\'' +
                ", uid='" + uid + '\'' +
                ", gender=" + gender +
                ", operate_time=" + operate_time +
                ", last_update_time='" + last_update_time + '\'' +
                ", mode='" + mode + '\'' +
                '}';
    }
}
