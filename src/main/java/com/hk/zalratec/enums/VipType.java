/*
 * Membership kinds where code 1 is a paid recharge and 0 is ad removal. toString prints that code.
 */
package com.hk.zalratec.enums;

public enum VipType {

    //1 充值会员 0 去广告
    会员充值(1),
    会员去广告(0),

    ;

    private final int value;
    private VipType(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
