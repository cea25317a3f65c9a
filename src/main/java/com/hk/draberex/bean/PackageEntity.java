/*
 * Holds one package response as plain private fields: text for an abandon dialog, an act dialog
 * and its buttons, and a draw dialog. It also holds several single RechargeEntity offers and a
 * list of them, a list of ExperienceCardEntity items plus one hidden item of that type,
 * TurntableEntity contents, and draw message strings. Each field is reached only through its
 * getter and setter, which store and return references without copying or checks. No constructor
 * is declared, so a new instance has null in every object field and 0 in discount_show_times until
 * they are set.
 */
package com.hk.draberex.bean;

import java.util.List;

public class PackageEntity {
    private String abandon_dialog_highlight_title;
    private String abandon_dialog_title;
    /**
     * act_discount, bought_content, vip_book_act_discount and vip_default_discount are single
     * RechargeEntity offers, the same type as each element of list, so any RechargeEntity field or
     * flag such as selected applies to all of them.
     */
    private RechargeEntity act_discount;
    private String act_dialog_title;
    private String act_dialog_btn_txt;
    private String act_btn_txt;
    private String act_btn_tips;
    private RechargeEntity bought_content;
    private String desc;
    /**
     * Holds ExperienceCardEntity items, not RechargeEntity; vip_book_hidden_discount below is a
     * single value of this same type.
     */
    private List<ExperienceCardEntity> discount_list;
    private String draw_dialog_title;
    private String draw_dialog_btn_tips;
    private String draw_dialog_btn_txt;
    /**
     * The getter returns this stored list itself, so a caller that flips selected on one entry
     * changes the entry that every other holder of this object sees.
     */
    private List<RechargeEntity> list;
    private List<TurntableEntity> vip_act_contents;
    private List<String> vip_act_draw_msgs;
    private RechargeEntity vip_book_act_discount;
    private ExperienceCardEntity vip_book_hidden_discount;
    private RechargeEntity vip_default_discount;
    /**
     * 弹窗的出现次数
     */
    private int discount_show_times;

    /**
     * Like every getter in this class, returns null for an object field that was never set, so
     * callers check before use.
     */
    public RechargeEntity getVip_book_act_discount() {
        return vip_book_act_discount;
    }

    public ExperienceCardEntity getVip_book_hidden_discount() {
        return vip_book_hidden_discount;
    }

    public RechargeEntity getVip_default_discount() {
        return vip_default_discount;
    }

    public List<TurntableEntity> getVip_act_contents() {
        return vip_act_contents;
    }

    public String getAbandon_dialog_highlight_title() {
        return abandon_dialog_highlight_title;
    }

    public String getAbandon_dialog_title() {
        return abandon_dialog_title;
    }

    public RechargeEntity getAct_discount() {
        return act_discount;
    }

    public void setAct_discount(RechargeEntity act_discount) {
        this.act_discount = act_discount;
    }

    public String getAct_dialog_title() {
        return act_dialog_title;
    }

    public String getAct_btn_txt() {
        return act_btn_txt;
    }

    public String getAct_btn_tips() {
        return act_btn_tips;
    }

    public RechargeEntity getBought_content() {
        return bought_content;
    }

    public String getDesc() {
        return desc;
    }

    public List<ExperienceCardEntity> getDiscount_list() {
        return discount_list;
    }

    public String getDraw_dialog_title() {
        return draw_dialog_title;
    }

    public String getDraw_dialog_btn_tips() {
        return draw_dialog_btn_tips;
    }

    public String getDraw_dialog_btn_txt() {
        return draw_dialog_btn_txt;
    }

    public List<RechargeEntity> getList() {
        return list;
    }

    public List<String> getVip_act_draw_msgs() {
        return vip_act_draw_msgs;
    }

    public String getAct_dialog_btn_txt() {
        return act_dialog_btn_txt;
    }

    /**
     * Primitive int, so it reads 0 rather than null when never set.
     */
    public int getDiscount_show_times() {
        return discount_show_times;
    }

    /**
     * Accepts any int, negatives included; no range check is made.
     */
    public void setDiscount_show_times(int discount_show_times) {
        this.discount_show_times = discount_show_times;
    }

    public void setAbandon_dialog_highlight_title(String abandon_dialog_highlight_title) {
        this.abandon_dialog_highlight_title = abandon_dialog_highlight_title;
    }

    public void setAbandon_dialog_title(String abandon_dialog_title) {
        this.abandon_dialog_title = abandon_dialog_title;
    }

    public void setAct_btn_tips(String act_btn_tips) {
        this.act_btn_tips = act_btn_tips;
    }

    public void setAct_btn_txt(String act_btn_txt) {
        this.act_btn_txt = act_btn_txt;
    }

    public void setAct_dialog_btn_txt(String act_dialog_btn_txt) {
        this.act_dialog_btn_txt = act_dialog_btn_txt;
    }

    public void setAct_dialog_title(String act_dialog_title) {
        this.act_dialog_title = act_dialog_title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDiscount_list(List<ExperienceCardEntity> discount_list) {
        this.discount_list = discount_list;
    }

    public void setDraw_dialog_btn_tips(String draw_dialog_btn_tips) {
        this.draw_dialog_btn_tips = draw_dialog_btn_tips;
    }

    public void setDraw_dialog_btn_txt(String draw_dialog_btn_txt) {
        this.draw_dialog_btn_txt = draw_dialog_btn_txt;
    }

    public void setDraw_dialog_title(String draw_dialog_title) {
        this.draw_dialog_title = draw_dialog_title;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list are visible here too.
     */
    public void setList(List<RechargeEntity> list) {
        this.list = list;
    }

    public void setVip_act_contents(List<TurntableEntity> vip_act_contents) {
        this.vip_act_contents = vip_act_contents;
    }

    public void setVip_act_draw_msgs(List<String> vip_act_draw_msgs) {
        this.vip_act_draw_msgs = vip_act_draw_msgs;
    }

    public void setVip_book_act_discount(RechargeEntity vip_book_act_discount) {
        this.vip_book_act_discount = vip_book_act_discount;
    }

    public void setVip_book_hidden_discount(ExperienceCardEntity vip_book_hidden_discount) {
        this.vip_book_hidden_discount = vip_book_hidden_discount;
    }

    public void setVip_default_discount(RechargeEntity vip_default_discount) {
        this.vip_default_discount = vip_default_discount;
    }

}
