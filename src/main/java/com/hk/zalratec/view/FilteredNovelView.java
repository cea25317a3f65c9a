/*
 * Receives filtered novels with a first-operation flag, and a separate request to reset the list.
 */
package com.hk.zalratec.view;

import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.mvp.MvpView;

import java.util.List;

public interface FilteredNovelView extends MvpView {

    void showNovels(List<NovelInfo> novelList, boolean firstOp);
    void resetList();

}
