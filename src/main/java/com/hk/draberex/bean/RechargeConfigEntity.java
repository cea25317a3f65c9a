/*
 * Holds recharge configuration as private fields read and written through getters and setters.
 * These are a general desc, description strings for the download, listen, reader, reward, launch
 * and native cases, privilege and login guide text, a pay_types string, a show-times count and a
 * per-download maximum. No constructor is declared, so the strings start as null and
 * discount_show_times starts at 0.
 */
package com.hk.draberex.bean;

public class RechargeConfigEntity {
    private String desc;
    /**
     * Same name as the PackageEntity field, but a separate value; nothing here copies one into the
     * other.
     */
    private int discount_show_times;
    /**
     * Kept as one String, not a list; this class does no parsing of it.
     */
    private String pay_types;
    private String download_recharge_desc;
    private String listen_recharge_desc;
    private String reader_recharge_desc;
    private String reward_recharge_desc;
    private String launch_recharge_desc;
    /**
     * Boxed Integer, so it can be null when absent; assigning the getter's result to an int
     * unboxes it and throws NullPointerException when it is null.
     */
    private Integer max_per_download_count;
    private String native_recharge_desc;
    private String privilege_desc;
    private String login_guide_desc;

    public String getDesc() {
        return desc;
    }

    public int getDiscount_show_times() {
        return discount_show_times;
    }

    public String getDownload_recharge_desc() {
        return download_recharge_desc;
    }

    public String getLaunch_recharge_desc() {
        return launch_recharge_desc;
    }

    public String getListen_recharge_desc() {
        return listen_recharge_desc;
    }

    public String getLogin_guide_desc() {
        return login_guide_desc;
    }

    /**
     * Returns null when never set, so compare with null before doing arithmetic on it.
     */
    public Integer getMax_per_download_count() {
        return max_per_download_count;
    }

    public String getNative_recharge_desc() {
        return native_recharge_desc;
    }

    public String getPay_types() {
        return pay_types;
    }

    public String getPrivilege_desc() {
        return privilege_desc;
    }

    public String getReader_recharge_desc() {
        return reader_recharge_desc;
    }

    public String getReward_recharge_desc() {
        return reward_recharge_desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDiscount_show_times(int discount_show_times) {
        this.discount_show_times = discount_show_times;
    }

    public void setDownload_recharge_desc(String download_recharge_desc) {
        this.download_recharge_desc = download_recharge_desc;
    }

    public void setLaunch_recharge_desc(String launch_recharge_desc) {
        this.launch_recharge_desc = launch_recharge_desc;
    }

    public void setListen_recharge_desc(String listen_recharge_desc) {
        this.listen_recharge_desc = listen_recharge_desc;
    }

    public void setLogin_guide_desc(String login_guide_desc) {
        this.login_guide_desc = login_guide_desc;
    }

    /**
     * Accepts null, which clears the value back to unset.
     */
    public void setMax_per_download_count(Integer max_per_download_count) {
        this.max_per_download_count = max_per_download_count;
    }

    public void setNative_recharge_desc(String native_recharge_desc) {
        this.native_recharge_desc = native_recharge_desc;
    }

    public void setPay_types(String pay_types) {
        this.pay_types = pay_types;
    }

    public void setPrivilege_desc(String privilege_desc) {
        this.privilege_desc = privilege_desc;
    }

    public void setReader_recharge_desc(String reader_recharge_desc) {
        this.reader_recharge_desc = reader_recharge_desc;
    }

    public void setReward_recharge_desc(String reward_recharge_desc) {
        this.reward_recharge_desc = reward_recharge_desc;
    }
}
