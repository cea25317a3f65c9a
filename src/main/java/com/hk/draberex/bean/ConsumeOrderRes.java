/*
 * Holds one gold-consumption order record as plain fields with getters and setters, with no
 * calculation or validation in any accessor.
 */
package com.hk.draberex.bean;

/**
 * 消耗金币订单
 */
public class ConsumeOrderRes {

    /**
     * Kept as long, but setOrderId takes an int, so ids set through the setter stay within int
     * range while getOrderId returns long.
     */
    private long orderId;
    private String name;
    private String chapterName;
    private String novelName;
    /**
     * giveGold, gold and normalGold are stored independently; no accessor sums them or keeps them
     * in step.
     */
    private int giveGold;
    private int gold;
    private int normalGold;
    private int money;
    private String remark;
    private String novelImage;

    /**
     * Like orderId, stored as long but set through an int parameter.
     */
    private long orderTime;
    /**
     * Not derived from orderTime; the two are set separately and can disagree.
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

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getNovelName() {
        return novelName;
    }

    public void setNovelName(String novelName) {
        this.novelName = novelName;
    }

    public int getGiveGold() {
        return giveGold;
    }

    public void setGiveGold(int giveGold) {
        this.giveGold = giveGold;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getNormalGold() {
        return normalGold;
    }

    public void setNormalGold(int normalGold) {
        this.normalGold = normalGold;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNovelImage() {
        return novelImage;
    }

    public void setNovelImage(String novelImage) {
        this.novelImage = novelImage;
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
