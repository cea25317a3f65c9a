package com.bytedance.ug.sdk.luckycat.api.model;

/**
 * What a reward is paid in: coins or cash.
 */
public enum MoneyType {
    GOLD, RMB
}
