/*
 * Holds one card's text, prices, order fields and two flags as a plain mutable object. Each field
 * has one getter and one setter that store or return it unchanged, with no checks and no derived
 * values. Field names keep snake_case, and the accessor names copy them.
 */
package com.hk.draberex.bean;

public class ExperienceCardEntity {

    /**
     * Strings stay null and numbers stay zero until their setter runs, and the getters return
     * these defaults as they are.
     */
    private String code;
    private String desc;
    /**
     * Prices are doubles except off_money, which is an int. Nothing in this class computes
     * final_money from normal_money and off_money, or checks that they agree, so any link between
     * the three is up to whoever sets them.
     */
    private double final_money;
    private String give_desc;
    private String high_light;
    private int id;
    private String long_desc;
    private String name;
    private double normal_money;
    private int off_money;
    private String order_subject;
    private String pay_type;
    private String price_desc;
    /**
     * Both booleans start false until setSelected or setShow_normal_money is called.
     */
    private boolean selected;
    private boolean show_normal_money;
    private String time_desc;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public double getFinal_money() {
        return final_money;
    }

    public String getGive_desc() {
        return give_desc;
    }

    public String getHigh_light() {
        return high_light;
    }

    public int getId() {
        return id;
    }

    public String getLong_desc() {
        return long_desc;
    }

    public String getName() {
        return name;
    }

    public double getNormal_money() {
        return normal_money;
    }

    public int getOff_money() {
        return off_money;
    }

    public String getOrder_subject() {
        return order_subject;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getPrice_desc() {
        return price_desc;
    }

    public String getTime_desc() {
        return time_desc;
    }

    /**
     * Boolean getters use the is- prefix, so isSelected pairs with setSelected and
     * isShow_normal_money with setShow_normal_money.
     */
    public boolean isSelected() {
        return selected;
    }

    public boolean isShow_normal_money() {
        return show_normal_money;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFinal_money(double final_money) {
        this.final_money = final_money;
    }

    public void setGive_desc(String give_desc) {
        this.give_desc = give_desc;
    }

    public void setHigh_light(String high_light) {
        this.high_light = high_light;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLong_desc(String long_desc) {
        this.long_desc = long_desc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNormal_money(double normal_money) {
        this.normal_money = normal_money;
    }

    public void setOff_money(int off_money) {
        this.off_money = off_money;
    }

    public void setOrder_subject(String order_subject) {
        this.order_subject = order_subject;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setPrice_desc(String price_desc) {
        this.price_desc = price_desc;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShow_normal_money(boolean show_normal_money) {
        this.show_normal_money = show_normal_money;
    }

    public void setTime_desc(String time_desc) {
        this.time_desc = time_desc;
    }
}
