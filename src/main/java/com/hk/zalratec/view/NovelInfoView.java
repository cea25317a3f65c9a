/*
 * Receives a single NovelInfo to display through setInfo.
 */
package com.hk.zalratec.view;

import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.mvp.MvpView;

public interface NovelInfoView extends MvpView {
    void setInfo(NovelInfo novelInfo);
}
