/*
 * Receives bookshelf results: shelf contents with a more-ads flag, an updated novel list with a
 * guide flag, update success or failure as BaseResult, a duration, and sign state.
 */
package com.hk.zalratec.view;

import com.hk.draberex.bean.DbBookshelfList;
import com.hk.draberex.bean.NovelList;
import com.hk.draberex.mvp.BaseResult;
import com.hk.draberex.mvp.MvpView;

public interface BookshelfView extends MvpView {

    void showBooks(DbBookshelfList list, boolean showMoreAd);
    void setUpdateNovel(NovelList novelList, boolean showGuide);
    void updateSuccess(BaseResult result);
    void updateError(BaseResult result);
    void videoDurationSuccess(int duration);

    void refreshSign(String tradeId, long startTime, boolean isLogin);
}
