/*
 * Holds the ad configuration as plain fields, each with one getter and one setter and no checks,
 * so unset ints read 0, booleans false, and strings and lists null. Provider keys and app ids are
 * strings, load orders are raw ints, and the two lists carry AdUnit entries and per-zone
 * AdRuleEntity rules, which nest levels and units in turn. Callers must null-check the lists
 * before iterating them.
 */
package com.hk.draberex.bean;


import java.util.List;

public class AdConfigInfo {

    private String toutiao_advertis;
    private String google_advertis;
    /**
     * The list as given to the setter; it may be null or empty, and this class never filters it.
     */
    private List<AdUnit> advertis_configs;
    private boolean show_advertis;

    /**
     * The three order values are stored untouched; nothing here limits their range or maps them to
     * a choice.
     */
    private int ad_load_splash_order;
    private int ad_load_order;
    private int ad_load_reward_order;
    private String toutiao_app_id;

    /**
     * Both flags read false when never set, so either waiver is off by default.
     */
    private boolean first_day_no_ads;//首日免广告
    private boolean first_active_no_ads;//首次激活免广告

    private String adview_advertis;
    private String adview_app_id;
    private String adviews_advertis;
    private String adviews_app_id;

    /**
     * Zone rules; each entry holds its own code, so finding the rule for a zone means scanning
     * this list.
     */
    private List<AdRuleEntity> adv_zones;

    public int getAd_load_order() {
        return ad_load_order;
    }

    public int getAd_load_reward_order() {
        return ad_load_reward_order;
    }

    public int getAd_load_splash_order() {
        return ad_load_splash_order;
    }

    public List<AdRuleEntity> getAdv_zones() {
        return adv_zones;
    }

    public List<AdUnit> getAdvertis_configs() {
        return advertis_configs;
    }

    public String getAdview_advertis() {
        return adview_advertis;
    }

    public String getAdview_app_id() {
        return adview_app_id;
    }

    public String getAdviews_advertis() {
        return adviews_advertis;
    }

    public String getAdviews_app_id() {
        return adviews_app_id;
    }

    public String getGoogle_advertis() {
        return google_advertis;
    }

    public String getToutiao_advertis() {
        return toutiao_advertis;
    }

    public String getToutiao_app_id() {
        return toutiao_app_id;
    }

    public boolean isFirst_active_no_ads() {
        return first_active_no_ads;
    }

    public boolean isFirst_day_no_ads() {
        return first_day_no_ads;
    }

    public boolean isShow_advertis() {
        return show_advertis;
    }

    public void setAd_load_order(int ad_load_order) {
        this.ad_load_order = ad_load_order;
    }

    public void setAd_load_reward_order(int ad_load_reward_order) {
        this.ad_load_reward_order = ad_load_reward_order;
    }

    public void setAd_load_splash_order(int ad_load_splash_order) {
        this.ad_load_splash_order = ad_load_splash_order;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show through getAdv_zones.
     */
    public void setAdv_zones(List<AdRuleEntity> adv_zones) {
        this.adv_zones = adv_zones;
    }

    public void setAdvertis_configs(List<AdUnit> advertis_configs) {
        this.advertis_configs = advertis_configs;
    }

    public void setAdview_advertis(String adview_advertis) {
        this.adview_advertis = adview_advertis;
    }

    public void setAdview_app_id(String adview_app_id) {
        this.adview_app_id = adview_app_id;
    }

    public void setAdviews_advertis(String adviews_advertis) {
        this.adviews_advertis = adviews_advertis;
    }

    public void setAdviews_app_id(String adviews_app_id) {
        this.adviews_app_id = adviews_app_id;
    }

    public void setFirst_active_no_ads(boolean first_active_no_ads) {
        this.first_active_no_ads = first_active_no_ads;
    }

    public void setFirst_day_no_ads(boolean first_day_no_ads) {
        this.first_day_no_ads = first_day_no_ads;
    }

    public void setGoogle_advertis(String google_advertis) {
        this.google_advertis = google_advertis;
    }

    public void setShow_advertis(boolean show_advertis) {
        this.show_advertis = show_advertis;
    }

    public void setToutiao_advertis(String toutiao_advertis) {
        this.toutiao_advertis = toutiao_advertis;
    }

    /**
     * Like every setter here, this accepts null or empty strings without complaint.
     */
    public void setToutiao_app_id(String toutiao_app_id) {
        this.toutiao_app_id = toutiao_app_id;
    }
}
