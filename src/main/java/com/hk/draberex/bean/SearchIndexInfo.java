/*
 * Pairs a list of SearchKeywordInfo hot entries with a list of NovelInfo rank entries, set either
 * one at a time through setters or together through the two-argument constructor.
 */
package com.hk.draberex.bean;

import java.util.List;

public class SearchIndexInfo {
    private List<SearchKeywordInfo> hot_list;
    private List<NovelInfo> rank_list;

    public List<SearchKeywordInfo> getHot_list() {
        return hot_list;
    }

    public List<NovelInfo> getRank_list() {
        return rank_list;
    }

    public void setHot_list(List<SearchKeywordInfo> hot_list) {
        this.hot_list = hot_list;
    }

    public void setRank_list(List<NovelInfo> rank_list) {
        this.rank_list = rank_list;
    }

    public SearchIndexInfo() {
    }

    /**
     * Stores both list references as given, without copying or null checks.
     */
    public SearchIndexInfo(List<SearchKeywordInfo> hot_list, List<NovelInfo> rank_list) {
        this.hot_list = hot_list;
        this.rank_list = rank_list;
    }
}
