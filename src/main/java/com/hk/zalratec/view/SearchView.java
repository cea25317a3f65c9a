/*
 * Receives search page data: hot words with a keyword, search history, autocomplete entries paired
 * with a keyword, and result novels with a close-ad flag.
 */
package com.hk.zalratec.view;

import com.hk.draberex.bean.AutoFill;
import com.hk.draberex.bean.DbSearchHistoryList;
import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.SearchKeywordInfo;
import com.hk.draberex.mvp.MvpView;

import java.util.List;

public interface SearchView extends MvpView {

    void setHotWords(List<SearchKeywordInfo> list, String keyword);

    void setHotHistory(DbSearchHistoryList historyList);

    void showAutoFill(List<AutoFill> list, String keyword);

    void showSearchResult(List<NovelInfo> list, boolean closeAd);
}
