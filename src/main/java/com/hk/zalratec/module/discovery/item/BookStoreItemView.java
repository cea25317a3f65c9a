/*
 * Contract the presenter uses to drive the fragment: the standard MVP callbacks plus showColumns,
 * which receives every column revealed so far with a has_more flag, and setClassicList.
 */
package com.hk.zalratec.module.discovery.item;

import com.hk.draberex.bean.ColumnsModel;
import com.hk.draberex.bean.NovelList;
import com.hk.draberex.mvp.MvpView;
import com.hk.draberex.mvp.BaseResult;

import java.util.List;

public interface BookStoreItemView extends MvpView{
    @Override
    void hideLoading();

    @Override
    void onComplete();

    @Override
    void onError(BaseResult result);

    @Override
    void onSuccess(BaseResult result);

    void showColumns(List<ColumnsModel> columnsList, boolean has_more);

    void setClassicList(NovelList list);

    @Override
    void showLoading();
}
