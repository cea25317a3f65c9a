/*
 * A mutable date-and-count pair: the constructor sets both values, and the setters replace either
 * one, so one tally object can be updated in place.
 */
package com.hk.draberex.bean;

import java.io.Serializable;

/**
 * How many videos were watched on one day (the server date).
 */
public class VideoCount implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The date is kept as text, and nothing here parses or compares it.
     */
    private String date;
    private int count;

    public VideoCount(String date, int count) {
        this.date = date;
        this.count = count;
    }

    public String getDate() {
        return date;
    }

    public int getCount() {
        return count;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
