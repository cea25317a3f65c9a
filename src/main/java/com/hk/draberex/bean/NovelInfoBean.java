/*
 * Serializable holder for a single int, show_type, which stays 0 until setShow_type is called.
 */
package com.hk.draberex.bean;

import java.io.Serializable;

public class NovelInfoBean implements Serializable {
    private int show_type;

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }
}
