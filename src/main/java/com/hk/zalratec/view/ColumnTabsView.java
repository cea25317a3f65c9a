/*
 * Receives the ranking tabs, flagged when they come from cache, and the novels for a rank.
 */
package com.hk.zalratec.view;

import com.hk.draberex.bean.CategoryInfo;
import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.mvp.MvpView;

import java.util.List;

//排行板块展示类型
public interface ColumnTabsView extends MvpView {

    void showColunmsTabs(List<CategoryInfo> tabList, boolean isCache);
    void showRankNmovels(List<NovelInfo> novels);
}
