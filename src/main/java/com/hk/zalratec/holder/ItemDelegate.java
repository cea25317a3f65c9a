/*
 * Contract for one list item type: create its view, set up children once, bind data per position,
 * handle clicks.
 */
package com.hk.zalratec.holder;

import android.view.View;
import android.view.ViewGroup;

public interface ItemDelegate<T> {

    /**
     * @return 列表展示Item的布局
     */
    View createItemView(ViewGroup parent);

    /**
     * 初始化View
     */
    void initView();

    /**
     * 初始化数据
     */
    void onBind(T data, int position);

    void onClick();
}
