/*
 * Describes one recharge offer. It holds an id and code, a name, final, off and normal amounts and
 * a renew amount as doubles, and a flag for showing the normal price. It also holds order subject
 * and pay type strings and display text for price, gift, description, countdown, highlight tag,
 * and long and time descriptions. A mutable selected flag, written through setSelected, marks an
 * entry as chosen. No constructor is declared, so numbers start at 0, booleans at false and
 * strings at null.
 */
package com.hk.draberex.bean;

public class RechargeEntity {

    private int id;
    /**
     * Money amounts are doubles, so a value like 0.1 is stored as a binary approximation; no
     * rounding happens in this class.
     */
    private double final_money;
    private double off_money;
    private double normal_money;
    private String code;

    public String getName() {
        return name;
    }

    private String name;

    private boolean selected;
    private boolean show_normal_money;//是否要显示原价
    private double renew_money;//续费价格
    private String order_subject;
    /**
     * pay_type is a String here, while PayMethodEntity keeps its payType as an int; these classes
     * never convert between the two.
     */
    private String pay_type;
    private String price_desc;
    private String give_desc;


    public double getNormal_money() {
        return normal_money;
    }

    public double getOff_money() {
        return off_money;
    }

    public String getOrder_subject() {
        return order_subject;
    }

    public String getPay_type() {
        return pay_type;
    }

    public double getRenew_money() {
        return renew_money;
    }

    public String getPrice_desc() {
        return price_desc;
    }

    public String getGive_desc() {
        return give_desc;
    }

    private String desc;
    /**
     * 倒计时
     */
    private String countdown;
    /**
     * tag 文本
     */
    private String high_light;

    public String getDesc() {
        return desc;
    }

    public String getCountdown() {
        return countdown;
    }

    public String getHigh_light() {
        return high_light;
    }

    /**
     * VIP标识-New
     */
    private String long_desc;

    public String getLong_desc() {
        return long_desc;
    }

    public String getTime_desc() {
        return time_desc;
    }

    /**
     * VIP标识-Old
     */
    private String time_desc;

    public String getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    public double getFinal_money() {
        return final_money;
    }


    /**
     * Reads the selection flag that setSelected writes; it is false until set.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Only a stored flag; this class never compares normal_money with final_money itself.
     */
    public boolean isShow_normal_money() {
        return show_normal_money;
    }

    public void setNormal_money(double normal_money) {
        this.normal_money = normal_money;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * An int argument picks this overload and is widened to double on assignment, so
     * setFinal_money(30) stores 30.0, the same as the double overload would.
     */
    public void setFinal_money(int final_money) {
        this.final_money = final_money;
    }

    public void setFinal_money(double final_money) {
        this.final_money = final_money;
    }

    public void setOff_money(double off_money) {
        this.off_money = off_money;
    }


    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRenew_money(double renew_money) {
        this.renew_money = renew_money;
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

    public void setGive_desc(String give_desc) {
        this.give_desc = give_desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHigh_light(String high_light) {
        this.high_light = high_light;
    }

    public void setLong_desc(String long_desc) {
        this.long_desc = long_desc;
    }

    public void setTime_desc(String time_desc) {
        this.time_desc = time_desc;
    }

    public void setCountdown(String countdown) {
        this.countdown = countdown;
    }

    public void setShow_normal_money(boolean show_normal_money) {
        this.show_normal_money = show_normal_money;
    }
}
