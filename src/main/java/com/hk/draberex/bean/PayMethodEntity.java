/*
 * Describes one payment option as a type code, display name and icon number fixed by the
 * constructor, plus a selection flag that starts false and is the only value that changes
 * afterwards.
 */
package com.hk.draberex.bean;

public class PayMethodEntity {

    private int payIcon;
    private int payType;
    private String payName;
    private boolean isSelected;

    public PayMethodEntity(int payType, String payName, int payIcon) {
        this.payType = payType;
        this.payName = payName;
        this.payIcon = payIcon;
    }

    public int getPayIcon() {
        return payIcon;
    }

    public String getPayName() {
        return payName;
    }

    public int getPayType() {
        return payType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
