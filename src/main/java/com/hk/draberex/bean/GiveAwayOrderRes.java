/*
 * Holds one gift order record: the item given, its counts, expiry and usage state, and the order
 * time, exposed through getters and setters that do nothing beyond reading and writing fields.
 * Several fields describe the same fact in different forms, such as expire, expireTime, expire_tip
 * and is_expire, or is_used and used_status, and no accessor keeps them consistent, so code
 * reading them must pick one source.
 */
package com.hk.draberex.bean;

/**
 * 赠送订单
 */
public class GiveAwayOrderRes {

    /**
     * Stored as long, but setOrderId takes an int, so ids set through it stay within int range.
     */
    private long orderId;
    private String name;
    private String giveName;
    private String itemName;
    private int itemCount;
    /**
     * Independent of expireTime, expire_tip and is_expire; setting one does not update the others.
     */
    private int expire;
    private String expireTime;
    private String remark;
    /**
     * usedCount, remainCount, itemCount and giveCount are stored as given; remainCount is not
     * computed from itemCount minus usedCount.
     */
    private int usedCount;
    private String itemUnit;
    private int remainCount;
    private String expire_tip;
    private int giveCount;
    /**
     * Its accessors keep the underscore name, giving isIs_expire and setIs_expire; is_used follows
     * the same pattern.
     */
    private boolean is_expire;
    private boolean is_used;
    /**
     * Separate from is_used; nothing ties the int status to the boolean.
     */
    private int used_status;
    private String ext_desc;

    /**
     * Stored as long but set through an int parameter, like orderId.
     */
    private long orderTime;
    /**
     * Set separately from orderTime; no accessor formats one into the other.
     */
    private String formatTime;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGiveName() {
        return giveName;
    }

    public void setGiveName(String giveName) {
        this.giveName = giveName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public String getExpireTime() {
        return this.expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getUsedCount() {
        return usedCount;
    }

    public void setUsedCount(int usedCount) {
        this.usedCount = usedCount;
    }

    public String getItemUnit() {
        return itemUnit;
    }

    public void setItemUnit(String itemUnit) {
        this.itemUnit = itemUnit;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public String getExpire_tip() {
        return expire_tip;
    }

    public void setExpire_tip(String expire_tip) {
        this.expire_tip = expire_tip;
    }

    public int getGiveCount() {
        return giveCount;
    }

    public void setGiveCount(int giveCount) {
        this.giveCount = giveCount;
    }

    public boolean isIs_expire() {
        return is_expire;
    }

    public void setIs_expire(boolean is_expire) {
        this.is_expire = is_expire;
    }

    public boolean isIs_used() {
        return is_used;
    }

    public void setIs_used(boolean is_used) {
        this.is_used = is_used;
    }

    public int getUsed_status() {
        return used_status;
    }

    public void setUsed_status(int used_status) {
        this.used_status = used_status;
    }

    public String getExt_desc() {
        return ext_desc;
    }

    public void setExt_desc(String ext_desc) {
        this.ext_desc = ext_desc;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(int orderTime) {
        this.orderTime = orderTime;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

}
