/*
 * Describes one ad rule, keyed by a code string, as a flat set of values: text tips, timing and
 * count ints, start chapter and position, a general show switch plus per-feature switches, and
 * autoplay settings. Its levels list holds AdRuleLevelEntity entries, each with a list of
 * AdRuleUnitEntity, which forms a rule-to-level-to-unit tree. Every field has an unchecked getter
 * and setter; ints default to 0, booleans to false, and strings and levels to null. This class
 * combines none of the switches or time values itself.
 */
package com.hk.draberex.bean;

import java.util.List;

/**
 * 广告规则实体
 */
public class AdRuleEntity {
    /**
     * This is the only identifying field; nothing here keeps codes unique across a list of rules.
     */
    private String code;
    /**
     * There are two separate tip strings, and either can be null, so a caller showing them must
     * handle null.
     */
    private String unlock_tips;
    private String dialog_unlock_tips;//锁定提示

    /**
     * Timing values carry no unit in this class; a 0 from a missing field reads the same as an
     * explicit 0.
     */
    private int interval;   //间隔
    private int show_duration;  //展示时长
    private int clear_duration; //自动清除时间
    /**
     * Levels are kept in the order supplied; the list is not sorted or copied here.
     */
    private List<AdRuleLevelEntity> levels;
    private int start_chapter;  //起始章节
    private int start_position; //起始位置

    /**
     * This is a plain int stored as is, so any code using it as a divisor or modulus must guard
     * against zero.
     */
    private int frequency_page; //广告刷新率(翻页)

    /**
     * The general switch is kept apart from the feature switches below; reading one never consults
     * another.
     */
    private boolean show_advertise;
    private boolean new_user_show_advertise; //新用户是否显示广告
    private boolean show_local_ad;  //是否开启本地广告
    private boolean show_listen_ad; //是否开启听书广告
    private boolean show_shelf_ad;  //是否开启书架广告
    private boolean show_clear_native_ad;
    private boolean show_read_ad;//是否显示阅读页广告
    private boolean show_download_ad;//是否显示下载广告
    private boolean vip_show_advertise;//VIP显示广告

    /**
     * Cache and reward values are raw ints with no range check, so negative numbers pass through.
     */
    private int max_cache_count;    //最大缓存数量
    private int reward_expire_time; //免广过期时间
    private int reward_residue_time; //免广告结束提醒时间

    /**
     * The countdown and the skip limit are kept even when auto_play is false; nothing ties them
     * together.
     */
    private int auto_play_countdown; //连续播放倒计时
    private int max_skip_auto_play_times; //连续播放跳过次数
    private boolean auto_play; //连续播放

    public int getAuto_play_countdown() {
        return auto_play_countdown;
    }

    public int getClear_duration() {
        return clear_duration;
    }

    public String getCode() {
        return code;
    }

    public String getDialog_unlock_tips() {
        return dialog_unlock_tips;
    }

    public int getFrequency_page() {
        return frequency_page;
    }

    public int getInterval() {
        return interval;
    }

    public List<AdRuleLevelEntity> getLevels() {
        return levels;
    }

    public int getMax_cache_count() {
        return max_cache_count;
    }

    public int getMax_skip_auto_play_times() {
        return max_skip_auto_play_times;
    }

    public int getReward_expire_time() {
        return reward_expire_time;
    }

    public int getReward_residue_time() { return reward_residue_time; }

    public int getShow_duration() {
        return show_duration;
    }

    public int getStart_chapter() {
        return start_chapter;
    }

    public int getStart_position() {
        return start_position;
    }

    public String getUnlock_tips() {
        return unlock_tips;
    }

    public boolean isAuto_play() {
        return auto_play;
    }

    public boolean isNew_user_show_advertise() {
        return new_user_show_advertise;
    }

    public boolean isShow_advertise() {
        return show_advertise;
    }

    public boolean isShow_clear_native_ad() {
        return show_clear_native_ad;
    }

    public boolean isShow_download_ad() {
        return show_download_ad;
    }

    public boolean isShow_listen_ad() {
        return show_listen_ad;
    }

    public boolean isShow_local_ad() {
        return show_local_ad;
    }

    public boolean isShow_read_ad() {
        return show_read_ad;
    }

    public boolean isShow_shelf_ad() {
        return show_shelf_ad;
    }

    public boolean isVip_show_advertise() {
        return vip_show_advertise;
    }

    public void setAuto_play(boolean auto_play) {
        this.auto_play = auto_play;
    }

    public void setAuto_play_countdown(int auto_play_countdown) {
        this.auto_play_countdown = auto_play_countdown;
    }

    public void setClear_duration(int clear_duration) {
        this.clear_duration = clear_duration;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDialog_unlock_tips(String dialog_unlock_tips) {
        this.dialog_unlock_tips = dialog_unlock_tips;
    }

    public void setFrequency_page(int frequency_page) {
        this.frequency_page = frequency_page;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * Stores the caller's list itself, so outside edits to it change this rule's levels.
     */
    public void setLevels(List<AdRuleLevelEntity> levels) {
        this.levels = levels;
    }

    public void setMax_cache_count(int max_cache_count) {
        this.max_cache_count = max_cache_count;
    }

    public void setMax_skip_auto_play_times(int max_skip_auto_play_times) {
        this.max_skip_auto_play_times = max_skip_auto_play_times;
    }

    public void setNew_user_show_advertise(boolean new_user_show_advertise) {
        this.new_user_show_advertise = new_user_show_advertise;
    }

    public void setReward_expire_time(int reward_expire_time) {
        this.reward_expire_time = reward_expire_time;
    }

    /**
     * Accepts any int, including 0 or negatives.
     */
    public void setReward_residue_time(int reward_residue_time) { this.reward_residue_time = reward_residue_time; }

    public void setShow_advertise(boolean show_advertise) {
        this.show_advertise = show_advertise;
    }

    public void setShow_clear_native_ad(boolean show_clear_native_ad) {
        this.show_clear_native_ad = show_clear_native_ad;
    }

    public void setShow_download_ad(boolean show_download_ad) {
        this.show_download_ad = show_download_ad;
    }

    public void setShow_duration(int show_duration) {
        this.show_duration = show_duration;
    }

    public void setShow_listen_ad(boolean show_listen_ad) {
        this.show_listen_ad = show_listen_ad;
    }

    public void setShow_local_ad(boolean show_local_ad) {
        this.show_local_ad = show_local_ad;
    }

    public void setShow_read_ad(boolean show_read_ad) {
        this.show_read_ad = show_read_ad;
    }

    public void setShow_shelf_ad(boolean show_shelf_ad) {
        this.show_shelf_ad = show_shelf_ad;
    }

    public void setStart_chapter(int start_chapter) {
        this.start_chapter = start_chapter;
    }

    public void setStart_position(int start_position) {
        this.start_position = start_position;
    }

    public void setUnlock_tips(String unlock_tips) {
        this.unlock_tips = unlock_tips;
    }

    public void setVip_show_advertise(boolean vip_show_advertise) {
        this.vip_show_advertise = vip_show_advertise;
    }
}
