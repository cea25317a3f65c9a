/*
 * A serializable set of optional extra values: two Long slots, l0 and l9, and five String slots,
 * s0 through s4, each with a getter and a setter.
 */
package com.hk.draberex.bean;

import java.io.Serializable;

/**
 * Free slots that go with a track log: numbers in l0..l9, texts in s0..s4.
 */
public class ExtraProperties implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Boxed Long, so the getter returns null until set; the setter takes a primitive long and
     * autoboxes it, so no setter call can make this null again.
     */
    private Long l0;
    /**
     * Follows the same null-until-set rule as l0.
     */
    private Long l9;
    private String s0;
    private String s1;
    private String s2;
    private String s3;
    private String s4;

    public Long getL0() {
        return l0;
    }

    public Long getL9() {
        return l9;
    }

    public String getS0() {
        return s0;
    }

    public String getS1() {
        return s1;
    }

    public String getS2() {
        return s2;
    }

    public String getS3() {
        return s3;
    }

    public String getS4() {
        return s4;
    }

    public void setL0(long l0) {
        this.l0 = l0;
    }

    public void setL9(long l9) {
        this.l9 = l9;
    }

    public void setS0(String s0) {
        this.s0 = s0;
    }

    public void setS1(String s1) {
        this.s1 = s1;
    }

    public void setS2(String s2) {
        this.s2 = s2;
    }

    public void setS3(String s3) {
        this.s3 = s3;
    }

    public void setS4(String s4) {
        this.s4 = s4;
    }
}
