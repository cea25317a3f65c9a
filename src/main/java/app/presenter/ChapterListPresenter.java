/*
 * Fetches a novel's chapter list from the reader API and hands it to the attached view.
 * setNovelInfo must run before loadChapters, because it both stores the novel and builds the API
 * client; without a novel, loadChapters reports an error at once. A response is first reduced to a
 * plain list, then each chapter is stamped with the book id and a path. The list then reaches the
 * view on the main thread through RxCacheHelper.singleOnMain, and the subscription is registered
 * with addDisposable.
 */
package app.presenter;

import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.mvp.BaseResult;
import com.hk.draberex.net.req.BaseReq;
import com.hk.draberex.net.resp.BaseResp;
import com.hk.zalratec.sqlite.entry.Chapter;

import app.common.RxCacheHelper;
import app.hash.HashUtils;
import app.mvp.view.ChapterListView;

import api.ReaderApi;

import app.network.ApiClient;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class ChapterListPresenter extends BasePresenter<ChapterListView> {

    private ReaderApi api;
    private NovelInfo novelInfo;

    private Single<List<Chapter>> fetchChapters(String id, String hash) {
        return api.getChapterList(id, hash, new BaseReq())
                .map(ChapterListPresenter::extractChapters);
    }

    /**
     * A null response, one not flagged as success, or one with no data all become an empty list,
     * so a rejected response still reaches showChapters rather than showLoadError.
     */
    private static List extractChapters(BaseResp<List<Chapter>> resp) throws Exception {
        if (resp != null && resp.isFlag() && resp.getData() != null) {
            return resp.getData();
        }
        return new ArrayList<>(1);
    }

    /**
     * Runs in doOnSuccess, before the main-thread switch. The path is a digest of the chapter id
     * joined with its version, so a new version of a chapter gets a different path.
     */
    private void fillChapterInfo(List<Chapter> chapters) throws Exception {
        for (Chapter chapter : chapters) {
            chapter.setBook_id(novelInfo.getId());
            chapter.setPath(HashUtils.digestSafe(chapter.chapter_id + chapter.getVersion()));
        }
    }

    private void showChapters(List chapters) throws Exception {
        if (mView != null) {
            mView.setList(chapters);
        }
    }

    private void showLoadError(Throwable it) throws Exception {
        it.printStackTrace();
        if (mView != null) {
            mView.onError();
        }
    }

    public void setNovelInfo(NovelInfo novelInfo) {
        // A null novel is ignored, and any novel and client set earlier stay in place.
        if (novelInfo == null) return;
        api = ApiClient.getInstance().create(ReaderApi.class);
        this.novelInfo = novelInfo;
    }

    public void loadChapters() {
        if (novelInfo == null) {
            if (mView != null) {
                mView.onError(new BaseResult<>("目录为空"));
            }
            return;
        }

        // The hash is derived from the same novel id that is sent alongside it in the request.
        final String hash = HashUtils.hashOrEmpty(novelInfo.getId());
        addDisposable(fetchChapters(novelInfo.getId(), hash)
                .doOnSuccess(this::fillChapterInfo)
                .compose(RxCacheHelper::singleOnMain)
                .subscribe(this::showChapters, this::showLoadError)
        );
    }

}
