/*
 * Describes one ad unit within a level: its code, a primary-or-backup flag, an integer source, a
 * cache count and expiry, an extra code and a sort value, all with unchecked getters and setters.
 */
package com.hk.draberex.bean;

public class AdRuleUnitEntity {
    private String ad_code;                //广告单元代码
    private boolean is_backup;             //代表主还是备
    private int source;                    //广告位来源
    private int cache_num;                 //缓存数量
    private int expire_time;               //缓存过期时间
    private String ex_code;                //附加码
    /**
     * Stored only; this class does no ordering, so callers that want units in sort order must sort
     * the list themselves.
     */
    private int sort;                      //顺序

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
     * The doubled "is" comes from the field itself being named is_backup.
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
}
