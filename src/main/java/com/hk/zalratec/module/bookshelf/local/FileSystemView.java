/*
 * Callbacks for the file scan screen: loading toggles, plus the success, error and completion
 * callbacks re-declared from MvpView.
 */
package com.hk.zalratec.module.bookshelf.local;

import com.hk.draberex.mvp.MvpView;
import com.hk.draberex.mvp.BaseResult;

/**
 * 文件列表 View 接口.
 */
public interface FileSystemView extends MvpView {

    void showLoading();

    void hideLoading();

    @Override
    void onSuccess(BaseResult data);

    @Override
    void onError(BaseResult result);

    @Override
    void onComplete();
}
