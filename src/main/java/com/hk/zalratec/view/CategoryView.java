/*
 * Receives a single CategoryModel to show through setList.
 */
package com.hk.zalratec.view;

import com.hk.draberex.bean.CategoryModel;
import com.hk.draberex.mvp.MvpView;

public interface CategoryView extends MvpView {

    void setList(CategoryModel categoryModel);
}
