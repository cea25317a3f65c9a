/*
 * Lets the presenter push video pages and empty or error states to the screen. It restates
 * MvpView's loading and result hooks, with onError and onSuccess taking a BaseResult.
 */
package com.hk.zalratec.module.discovery.item;

import com.hk.draberex.bean.VideoModel;
import com.hk.draberex.mvp.MvpView;
import com.hk.draberex.mvp.BaseResult;

import java.util.List;

public interface DiscoverVideoItemView extends MvpView {
    /**
     * 显示视频
     * @param videoModels
     */
    void showVideos(List<VideoModel> videoModels, boolean hasMore);

    void showEmpty();

    @Override
    void hideLoading();

    @Override
    void onComplete();

    @Override
    void onError(BaseResult pageResult);

    @Override
    void onSuccess(BaseResult pageResult);

    @Override
    void showLoading();
}
