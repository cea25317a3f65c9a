package com.hk.draberex.bean;

import java.io.Serializable;

/**
 * One sector of the recharge turntable: its angle and colours, its title and price text, and the
 * recharge package it wins (0 for none).
 */
public class TurntableEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private int angle;
    private String start_color;
    private String title;
    private int recharge_content_id;
    private int index;
    private String end_color;
    private String price_text;

    public TurntableEntity(int angle, String start_color, String title, int recharge_content_id,
                           int index, String end_color, String price_text) {
        this.angle = angle;
        this.start_color = start_color;
        this.title = title;
        this.recharge_content_id = recharge_content_id;
        this.index = index;
        this.end_color = end_color;
        this.price_text = price_text;
    }

    public int getAngle() {
        return angle;
    }

    public String getStart_color() {
        return start_color;
    }

    public String getTitle() {
        return title;
    }

    public int getRecharge_content_id() {
        return recharge_content_id;
    }
}
