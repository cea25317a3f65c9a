/*
 * Groups lists of BannerModel, EntryModel and ColumnsModel items, each kept by reference through a
 * plain getter and setter. No constructor is declared, so a list left unset stays null rather than
 * empty, and callers must check it before iterating.
 */
package com.hk.draberex.bean;

import java.util.List;

public class RecommendModel {
    private List<BannerModel> banner_list;
    private List<EntryModel> entry_list;
    private List<ColumnsModel> columns_list;

    public List<BannerModel> getBanner_list() {
        return banner_list;
    }

    public List<EntryModel> getEntry_list() {
        return entry_list;
    }

    public List<ColumnsModel> getColumns_list() {
        return columns_list;
    }

    public void setBanner_list(List<BannerModel> banner_list) {
        this.banner_list = banner_list;
    }

    public void setEntry_list(List<EntryModel> entry_list) {
        this.entry_list = entry_list;
    }

    public void setColumns_list(List<ColumnsModel> columns_list) {
        this.columns_list = columns_list;
    }
}
