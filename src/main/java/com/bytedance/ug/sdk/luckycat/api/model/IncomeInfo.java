package com.bytedance.ug.sdk.luckycat.api.model;

/**
 * One line of the user's income (UserInfoModel): the amount and what it is paid in, its text and the
 * page that shows it.
 */
public class IncomeInfo {
    private RewardMoney rewardMoney;
    private String text;
    private String url;

    public void setRewardMoney(RewardMoney rewardMoney) {
        this.rewardMoney = rewardMoney;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
