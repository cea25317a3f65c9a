/*
 * Holds one ad strategy as plain mutable state: durations, counts, start chapter and position,
 * switches for where ads may show, unlock tip texts and a list of AdStrategyUnits levels. Each
 * accessor reads or writes a single field with no checks or side effects, so no call order is
 * needed and values are whatever was last stored. Fields start at Java defaults (0, false, null)
 * except max_show_count, which starts at -1.
 */
package com.hk.draberex.bean;

import java.util.List;

/**
 * Setters accept any value, zero and negatives included; no setter validates or rejects input.
 */
public class AdStrategy {

    private int clear_duration;
    /**
     * Like every boolean here, starts false, so a fresh instance reports auto play and each show
     * switch as off until a setter turns it on.
     */
    private boolean auto_play;
    private int interval;
    private int max_cache_count;
    private int max_skip_auto_play_times;
    private int show_duration;
    private int start_chapter;
    private int start_position;

    private String code;
    private int auto_play_countdown;
    /**
     * Starts null, so getLevels returns null until setLevels is called; callers must check before
     * iterating.
     */
    private List<AdStrategyUnits> levels;
    /** Seconds that must pass between two shows of this place. */
    private int frequency_control;
    /** Shows allowed a day; below 0, no limit. */
    private int max_show_count = -1;

    private int reward_residue_time;
    /** VIP time the exit-welfare reward video grants. */
    private int reward_vip_time;

    public int getAuto_play_countdown() {
        return auto_play_countdown;
    }

    public void setAuto_play_countdown(int auto_play_countdown) {
        this.auto_play_countdown = auto_play_countdown;
    }

    /**
     * Declared between accessors, where placement has no effect; like the other ints it reads 0
     * until setReward_expire_time runs.
     */
    private int reward_expire_time;

    public int getReward_expire_time() {
        return reward_expire_time;
    }

    public void setReward_expire_time(int reward_expire_time) {
        this.reward_expire_time = reward_expire_time;
    }

    public List<AdStrategyUnits> getLevels() {
        return levels;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so later edits to that list, or
     * passing null, show through getLevels.
     */
    public void setLevels(List<AdStrategyUnits> levels) {
        this.levels = levels;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isAuto_play() {
        return auto_play;
    }

    public void setAuto_play(boolean auto_play) {
        this.auto_play = auto_play;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getMax_cache_count() {
        return max_cache_count;
    }

    public void setMax_cache_count(int max_cache_count) {
        this.max_cache_count = max_cache_count;
    }

    public int getMax_skip_auto_play_times() {
        return max_skip_auto_play_times;
    }

    public void setMax_skip_auto_play_times(int max_skip_auto_play_times) {
        this.max_skip_auto_play_times = max_skip_auto_play_times;
    }

    public int getShow_duration() {
        return show_duration;
    }

    public void setShow_duration(int show_duration) {
        this.show_duration = show_duration;
    }

    public int getStart_chapter() {
        return start_chapter;
    }

    public void setStart_chapter(int start_chapter) {
        this.start_chapter = start_chapter;
    }

    public int getStart_position() {
        return start_position;
    }

    public void setStart_position(int start_position) {
        this.start_position = start_position;
    }


    public int getReward_residue_time() {
        return reward_residue_time;
    }

    public void setReward_residue_time(int reward_residue_time) {
        this.reward_residue_time = reward_residue_time;
    }

    /**
     * No setter exists in this class for reward_vip_time, so a new instance returns 0 here.
     */
    public int getReward_vip_time() {
        return reward_vip_time;
    }

    private boolean new_user_show_advertise;

    public boolean isNew_user_show_advertise() {
        return new_user_show_advertise;
    }

    public void setNew_user_show_advertise(boolean new_user_show_advertise) {
        this.new_user_show_advertise = new_user_show_advertise;
    }

    private boolean vip_show_advertise;
    /**
     * show_advertise is separate from vip_show_advertise and new_user_show_advertise; no accessor
     * combines them.
     */
    private boolean show_advertise;

    public boolean isShow_advertise() {
        return show_advertise;
    }

    public void setShow_advertise(boolean show_advertise) {
        this.show_advertise = show_advertise;
    }

    public String getUnlock_tips() {
        return unlock_tips;
    }

    public void setUnlock_tips(String unlock_tips) {
        this.unlock_tips = unlock_tips;
    }

    /**
     * Declared after its accessors, which Java allows; starts null, so getUnlock_tips returns null
     * until set.
     */
    private String unlock_tips;

    public boolean isVip_show_advertise() {
        return vip_show_advertise;
    }

    public void setVip_show_advertise(boolean vip_show_advertise) {
        this.vip_show_advertise = vip_show_advertise;
    }

    /**
     * Held apart from unlock_tips; setting one never changes the other, and both start null.
     */
    private String dialog_unlock_tips;

    public String getDialog_unlock_tips() {
        return dialog_unlock_tips;
    }

    public void setDialog_unlock_tips(String dialog_unlock_tips) {
        this.dialog_unlock_tips = dialog_unlock_tips;
    }

    /**
     * frequency_page starts at 0 and is never derived from frequency_control; each keeps its own
     * value.
     */
    private int frequency_page;
    private boolean show_read_ad;
    private boolean show_shelf_ad;
    private boolean show_download_ad;

    public int getClear_duration() {
        return clear_duration;
    }

    public void setClear_duration(int clear_duration) {
        this.clear_duration = clear_duration;
    }

    private boolean show_clear_native_ad;
    private boolean show_local_ad;
    private boolean show_listen_ad;

    public boolean isShow_listen_ad() {
        return show_listen_ad;
    }

    public void setShow_listen_ad(boolean show_listen_ad) {
        this.show_listen_ad = show_listen_ad;
    }

    public boolean isShow_clear_native_ad() {
        return show_clear_native_ad;
    }

    public void setShow_clear_native_ad(boolean show_clear_native_ad) {
        this.show_clear_native_ad = show_clear_native_ad;
    }

    public boolean isShow_local_ad() {
        return show_local_ad;
    }

    public void setShow_local_ad(boolean show_local_ad) {
        this.show_local_ad = show_local_ad;
    }

    public int getFrequency_page() {
        return frequency_page;
    }

    public void setFrequency_page(int frequency_page) {
        this.frequency_page = frequency_page;
    }

    public boolean isShow_read_ad() {
        return show_read_ad;
    }

    public void setShow_read_ad(boolean show_read_ad) {
        this.show_read_ad = show_read_ad;
    }

    public boolean isShow_shelf_ad() {
        return show_shelf_ad;
    }

    public void setShow_shelf_ad(boolean show_shelf_ad) {
        this.show_shelf_ad = show_shelf_ad;
    }

    public boolean isShow_download_ad() {
        return show_download_ad;
    }

    public void setShow_download_ad(boolean show_download_ad) {
        this.show_download_ad = show_download_ad;
    }

    /**
     * A fresh instance returns 0, which under the field's seconds rule means no wait between two
     * shows.
     */
    public int getFrequency_control() {
        return frequency_control;
    }

    /**
     * A fresh instance returns -1, read as no daily limit; 0 instead would allow no shows at all.
     */
    public int getMax_show_count() {
        return max_show_count;
    }

    /**
     * Reads the same field as isShow_listen_ad; getShow_clear_native_ad and
     * getNew_user_show_advertise below likewise mirror their is forms, so both spellings always
     * agree.
     */
    public boolean getShow_listen_ad() {
        return show_listen_ad;
    }

    public boolean getShow_clear_native_ad() {
        return show_clear_native_ad;
    }

    public boolean getNew_user_show_advertise() {
        return new_user_show_advertise;
    }
}
