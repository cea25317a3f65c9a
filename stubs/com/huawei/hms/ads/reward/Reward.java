// Stand-in for the Huawei ads kit (not served): only what the app calls; nothing is fetched.
package com.huawei.hms.ads.reward;

public class Reward {
    public String getName() { return "Ad"; }
    public int getAmount() { return 1; }
}
