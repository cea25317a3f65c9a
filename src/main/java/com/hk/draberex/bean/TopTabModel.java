package com.hk.draberex.bean;

import androidx.fragment.app.Fragment;

/**
 * A top tab of the store: its title, the column it shows and the page fragment.
 */
public class TopTabModel {
    private final String title;
    private final String columnId;
    private final Fragment fragment;

    public TopTabModel(String title, String columnId, Fragment fragment) {
        this.title = title;
        this.columnId = columnId;
        this.fragment = fragment;
    }

    public String getTitle() {
        return title;
    }

    public String getColumnId() {
        return columnId;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
