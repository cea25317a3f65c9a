/*
 * Callbacks a reader screen exposes for chapter lists, page and chapter errors, recommendations,
 * countdowns and downloads. Unlike every other view here, it does not extend MvpView. countdown is
 * the only method that returns a value, an int read back from the implementer. subBatchTask adds
 * an isAll flag to the batch form used in DownloadView.
 */
package com.hk.zalratec.view;

import com.hk.draberex.bean.ContentInfo;
import com.hk.draberex.bean.NovelInfo;
import com.hk.zalratec.sqlite.entry.Chapter;

import io.reactivex.Single;

import java.util.ArrayDeque;
import java.util.List;

public interface ReaderCallbackView {
    void showCategory(List<Chapter> list, int chapterIndex);

    void errorPage();

    void errorChapter();

    void refreshRecord();

    void showNewCategory();

    void onStartLogic();

    void finishChapter();

    void showRewardVideo();

    void showLocalCategory(List<Chapter> localList);

    void showCountdown(int described);

    int countdown();

    void downloadComplete();

    void emptyRecommendNovels();

    void refreshRecommendNovels(List<NovelInfo> list, boolean showItemGuide);

    void download(int chapterCount);

    void showNoSpace();

    void downloadAll(boolean showAd);

    void subBatchTask(String novelId, List<Single<List<ContentInfo>>> allTaskList, ArrayDeque<String> allCallTaskIds, boolean isAll);
}
