/*
 * Receives the child categories as CategoryInfo items, or an error signal with no details.
 */
package com.hk.zalratec.view;

import com.hk.draberex.bean.CategoryInfo;
import com.hk.draberex.mvp.MvpView;

import java.util.List;

/**
 * 子分类列表
 */
public interface LibraryChildView extends MvpView {

    void showLibChild(List<CategoryInfo> columnEntitys);

    void onShowError();
}
