/*
 * Pairs a filter's display string with its numeric id and a selected flag; the constructor sets
 * all three together, and each can be changed later through its setter.
 */
package com.hk.draberex.bean;

public class CategoryFilter {

    private String filter;
    private int filterId;
    private boolean selected;

    /**
     * There is no no-argument constructor, so every instance starts with all three values given.
     */
    public CategoryFilter(String filter, int filterId, boolean selected) {
        this.filter = filter;
        this.filterId = filterId;
        this.selected = selected;
    }

    public String getFilter() {
        return filter;
    }

    public int getFilterId() {
        return filterId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
