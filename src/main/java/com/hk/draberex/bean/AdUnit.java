package com.hk.draberex.bean;

/**
 * Units can be ordered by sort and split by is_backup. Neither value is checked or defaulted here
 * beyond the int and boolean zero values.
 */
public class AdUnit {
    private String ex_code;
    private String ad_code;
    private int source;
    private int expire_time;
    private int cache_num;
    private boolean is_backup;
    private int sort;
    /** The eCPM the mediation reported for the network that filled this unit. */
    private String custom_ecpm;
    /** Whether this unit's ad came through the GroMore mediation. */
    private boolean gm;
    /** Whether a GroMore unit is drawn by the app's own views (the feed loader) rather than as a banner. */
    private boolean render_native;

    public String getAd_code() {
        return ad_code;
    }

    public int getCache_num() {
        return cache_num;
    }

    public String getEx_code() {
        return ex_code;
    }

    public int getExpire_time() {
        return expire_time;
    }

    public int getSort() {
        return sort;
    }

    public int getSource() {
        return source;
    }

    /**
     * The getter name repeats "is" because the field itself is named is_backup.
     */
    public boolean isIs_backup() {
        return is_backup;
    }

    public void setAd_code(String ad_code) {
        this.ad_code = ad_code;
    }

    public void setCache_num(int cache_num) {
        this.cache_num = cache_num;
    }

    public void setEx_code(String ex_code) {
        this.ex_code = ex_code;
    }

    public void setExpire_time(int expire_time) {
        this.expire_time = expire_time;
    }

    public void setIs_backup(boolean is_backup) {
        this.is_backup = is_backup;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getCustom_ecpm() {
        return custom_ecpm;
    }

    public void setCustom_ecpm(String custom_ecpm) {
        this.custom_ecpm = custom_ecpm;
    }

    public boolean isGm() {
        return gm;
    }

    public boolean getGm() {
        return gm;
    }

    public void setGm(boolean gm) {
        this.gm = gm;
    }

    public boolean isRenderNative() {
        return render_native;
    }
}
