/*
 * Receives column models together with a refresh flag, and separately a NovelList for the classic
 * list.
 */
package com.hk.zalratec.view;

import com.hk.draberex.bean.ColumnsModel;
import com.hk.draberex.bean.NovelList;
import com.hk.draberex.mvp.MvpView;

import java.util.List;

/**
 * 经典书单列表
 */
public interface ClassicListView extends MvpView {

    void showColunms(List<ColumnsModel> columns, boolean refresh);
    void setClaasicList(NovelList novelList);


}
