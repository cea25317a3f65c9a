/*
 * Holds one recharge order record. It stores a sequence number, a name, a remark, an amount and a
 * time string, plus payment status and type codes with a display text. A VIP duration text and VIP
 * start and end times as longs complete the record. Apart from pay_type_text, which has a getter
 * only, every field has a plain getter and setter and no logic.
 */
package com.hk.draberex.bean;

public class RechargeOrderEntity   {

    private String seq_no;
    private String name;
    private String remark;
    /**
     * The amount is a double, so arithmetic or comparisons on it follow floating-point rounding.
     */
    private double recharge_money;
    private String recharge_time;
    /**
     * pay_status and pay_type are raw integer codes that nothing here interprets. Both default to
     * 0 when unset.
     */
    private int pay_status;
    private int pay_type;
    private String pay_type_text;
    private String vip_duration_desc;

    public String getVip_duration_desc() {
        return vip_duration_desc;
    }

    public void setVip_duration_desc(String vip_duration_desc) {
        this.vip_duration_desc = vip_duration_desc;
    }

    public String getPay_type_text() {
        return pay_type_text;
    }

    public long getVip_start_time() {
        return vip_start_time;
    }

    public void setVip_start_time(long vip_start_time) {
        this.vip_start_time = vip_start_time;
    }

    public long getVip_end_time() {
        return vip_end_time;
    }

    public void setVip_end_time(long vip_end_time) {
        this.vip_end_time = vip_end_time;
    }

    /**
     * Declared after their accessors, which Java permits. As longs they default to 0 when never
     * set.
     */
    private long vip_start_time;
    private long vip_end_time;

    public String getSeq_no() {
        return seq_no;
    }

    public void setSeq_no(String seq_no) {
        this.seq_no = seq_no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getRecharge_money() {
        return recharge_money;
    }

    public void setRecharge_money(double recharge_money) {
        this.recharge_money = recharge_money;
    }

    public String getRecharge_time() {
        return recharge_time;
    }

    public void setRecharge_time(String recharge_time) {
        this.recharge_time = recharge_time;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }
}
