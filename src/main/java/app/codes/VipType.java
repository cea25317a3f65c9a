/*
 * Membership purchase kinds with integer values; toString gives the value, so 会员去广告 prints "0".
 */
package app.codes;

public enum VipType {
    会员充值(1),
    会员去广告(0);

    private final int value;

    VipType(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    public int getValue() {
        return value;
    }

}
