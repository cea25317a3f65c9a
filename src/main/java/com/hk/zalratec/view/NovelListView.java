/*
 * Receives a NovelList to show, or a request to reset the list.
 */
package com.hk.zalratec.view;

import com.hk.draberex.bean.NovelList;
import com.hk.draberex.mvp.MvpView;

public interface NovelListView extends MvpView {

    void showNovels(NovelList list);
    void resetList();
}
