/*
 * Declares callbacks for a reader screen and, unlike the other views, does not extend MvpView.
 * They cover batch content loading, chapter lists, listen events, update requests, role data,
 * downloads and chapter purchase. The three download methods repeat DownloadView's signatures
 * exactly, so one class can implement both interfaces.
 */
package app.mvp.view;

import com.hk.draberex.bean.ContentInfo;
import com.hk.draberex.bean.RoleInfo;
import com.hk.draberex.bean.UrgeMoreInfo;
import com.hk.draberex.bean.rxbus.ListenEvent;
import com.hk.draberex.bean.rxbus.ListenToThisPageEvent;
import com.hk.zalratec.sqlite.entry.Chapter;

import io.reactivex.Single;

import java.util.ArrayDeque;
import java.util.List;

public interface ReaderCallback {


    /**
     * Unlike subBatchTask in DownloadView, its first argument is named versionCode, and an isFirst
     * flag is added.
     */
    void subBatchTask(String versionCode,List<Single<List<ContentInfo>>> queue, ArrayDeque<String> fails,boolean isFirst );

    void onStartLogic();

    void showNoSpace();

    void showNewCategory();

    void showLocalCategory(List<Chapter> mCategoryList);

    void onListenEvent(ListenEvent event);
    void onListenThisPageEvent(ListenToThisPageEvent event);

    /**
     * Besides the chapter list, passes the position of the chapter to select within that list.
     */
    void showCategory(List<Chapter> categories,int selectChapterPos);

    void refreshRecord();

    void urgeNovelSuccess();

    //请求催更数据
    void queryUrgeNovelSuccess(UrgeMoreInfo urgeMoreInfo);

    void errorChapter();

    void errorPage();

    void finishChapter();

    void onBookRoleReturn(List<RoleInfo> roleInfoList);

    void download(int position);

    void downloadAll(boolean initData);

    void downloadComplete();

    void onChapterPurchaseComplete();


}
