/*
 * Builds a user income model from a JSON object. extract copies the invite code, then turns each
 * entry of the income array into an IncomeInfo holding a RewardMoney (amount and parsed money
 * type) plus text and URL. The getters and setters only hold these two fields.
 */
package com.bytedance.ug.sdk.luckycat.api.model;

import com.tt.ug.alvenix.game.TaskRewardApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取用户收益用户信息Model
 */
public class UserInfoModel {

    /**
     * 我的邀请码
     */
    private String mInviteCode;

    /**
     * 用户的收益信息
     */
    private List<IncomeInfo> mIncomeInfoList;

    public String getInviteCode() {
        return mInviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.mInviteCode = inviteCode;
    }

    public List<IncomeInfo> getIncomeInfoList() {
        return mIncomeInfoList;
    }

    public void setIncomeInfoList(List<IncomeInfo> incomeInfoList) {
        this.mIncomeInfoList = incomeInfoList;
    }

    /**
     * Returns null for null input and a model otherwise. Missing strings become empty strings and
     * a missing amount becomes 0, following JSONObject's opt defaults.
     */
    public static UserInfoModel extract(JSONObject data) {
        if (data == null) {
            return null;
        }

        UserInfoModel userInfoModel = new UserInfoModel();
        userInfoModel.setInviteCode(data.optString("invite_code"));

        JSONArray incomes = data.optJSONArray("income_info_list");
        // Without an income array the list is left null rather than empty, so callers must check
        // for null.
        if (incomes == null) {
            return userInfoModel;
        }
        List<IncomeInfo> incomeInfoList = new ArrayList<>();
        for (int index = 0; index < incomes.length(); index++) {
            try {
                // A non-object element throws here, and any failure skips only its own entry. For
                // example, three elements whose second is a plain string yield a list of two.
                JSONObject income = (JSONObject) incomes.get(index);
                IncomeInfo incomeInfo = new IncomeInfo();
                RewardMoney rewardMoney = new RewardMoney();
                rewardMoney.setAmount(income.optInt("amount"));
                rewardMoney.setMoneyType(TaskRewardApi.INSTANCE.parseMoneyType(
                        income.optString("key")));
                incomeInfo.setRewardMoney(rewardMoney);
                incomeInfo.setText(income.optString("text"));
                incomeInfo.setUrl(income.optString("url"));

                incomeInfoList.add(incomeInfo);
            } catch (Throwable ignore) {

            }
        }

        userInfoModel.setIncomeInfoList(incomeInfoList);
        return userInfoModel;
    }

}
