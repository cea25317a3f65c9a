package com.bytedance.ug.sdk.luckycat.api.callback;

/**
 * The wallet as it stands: coins, cash (in fen), and the amounts to display (-1 when none is given).
 */
public class CurrentRewardData {
    private final int coin;
    private final int cash;
    private final int displayGold;
    private final int displayRmb;

    public CurrentRewardData(int coin, int cash, int displayGold, int displayRmb) {
        this.coin = coin;
        this.cash = cash;
        this.displayGold = displayGold;
        this.displayRmb = displayRmb;
    }

    public int getCoin() {
        return coin;
    }

    public int getCash() {
        return cash;
    }

    public int getDisplayGold() {
        return displayGold;
    }

    public int getDisplayRmb() {
        return displayRmb;
    }
}
