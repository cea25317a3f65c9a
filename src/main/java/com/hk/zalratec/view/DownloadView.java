/*
 * Receives download events: a chapter count to start with, completion, a whole-book download with
 * an ad flag, novel info, and one novel's batch of Single tasks with their task ids.
 */
package com.hk.zalratec.view;

import com.hk.draberex.bean.ContentInfo;
import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.mvp.MvpView;

import io.reactivex.Single;

import java.util.ArrayDeque;
import java.util.List;

public interface DownloadView extends MvpView {

    void download(int chapterCount);

    void downloadComplete();

    void downloadAll(boolean showAd);

    void setInfo(NovelInfo info);

    void subBatchTask(String novelId, List<Single<List<ContentInfo>>> allTaskList, ArrayDeque<String> allCallTaskIds);
}
