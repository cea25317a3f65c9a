/*
 * Holds a re_assignment flag and three strings, label, exp_code and payload, each exposed through
 * a matching getter and setter with no checks; the flag starts false and the strings start null
 * until set.
 */
package com.hk.draberex.bean;

public class AbItemEntity {
    private boolean re_assignment;
    private String label;
    private String exp_code;
    private String payload;

    public String getExp_code() {
        return exp_code;
    }

    public String getLabel() {
        return label;
    }

    public String getPayload() {
        return payload;
    }

    public boolean isRe_assignment() {
        return re_assignment;
    }

    public void setExp_code(String exp_code) {
        this.exp_code = exp_code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setRe_assignment(boolean re_assignment) {
        this.re_assignment = re_assignment;
    }
}
