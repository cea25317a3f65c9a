package com.bytedance.ug.sdk.luckycat.api.model;

/**
 * A reward credited by the growth server: its kind, amount, the text to show and the server's raw answer.
 */
public class RewardMoney {
    private MoneyType moneyType;
    private int amount;
    private String content;
    private String rawData;

    public MoneyType getMoneyType() { return moneyType; }
    public void setMoneyType(MoneyType moneyType) { this.moneyType = moneyType; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getRawData() { return rawData; }
    public void setRawData(String rawData) { this.rawData = rawData; }
}
