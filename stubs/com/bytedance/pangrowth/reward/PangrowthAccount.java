// Stand-in for the growth (reward) SDK (not served): the account the host hands to the SDK.
package com.bytedance.pangrowth.reward;

public class PangrowthAccount {
    private boolean login;
    private long userId;
    private boolean newUser;

    public boolean isLogin() { return login; }

    public void setLogin(boolean login) { this.login = login; }

    public long getUserId() { return userId; }

    public void setUserId(long userId) { this.userId = userId; }

    public boolean isNewUser() { return newUser; }

    public void setNewUser(boolean newUser) { this.newUser = newUser; }

    @Override
    public String toString() { return "PangrowthAccount{login=" + login + ", userId=" + userId + "}"; }
}
