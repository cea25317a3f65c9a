/*
 * Loads the details of one novel by id and passes them to a NovelInfoView. setNovelId must be
 * called before loadNovelInfo, which builds a QueryNovelInfoReq from the stored id and handles the
 * reply on the main thread. A flagged reply with data leads to setInfo and then onSuccess, with
 * the info wrapped in a BaseResult. A reply whose flag is unset produces no view call from onNext,
 * and a failed call reaches onError with its message. showInfoError is separate and only shows a
 * toast when it is given null.
 */
package app.presenter;

import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.mvp.BaseResult;
import com.hk.zalratec.service.req.QueryNovelInfoReq;
import com.hk.zalratec.service.resp.QueryNovelInfoResp;

import api.ReaderApi;

import app.common.LogUtils;
import app.common.ToastUtils;
import app.feedback.ServerTime;
import app.mvp.view.NovelInfoView;
import app.network.ApiClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class NovelInfoPresenter extends BasePresenter<NovelInfoView> {

    private final String tag = NovelInfoPresenter.class.getSimpleName();
    private String novelId;
    private ReaderApi api;


    @Override
    public void dettach() {
        super.dettach();
    }

    public void showInfoError(NovelInfo info) {
        // Only a null info shows the toast, with a duration argument of 3000; any non-null value
        // does nothing.
        if (info == null) {
            ToastUtils.showToast("获取书籍信息出错，请稍后再试。", 3000);
        }
    }

    public void setNovelId(String novelId) {
        this.novelId = novelId;
    }

    public void loadNovelInfo() {
        api = ApiClient.getInstance().create(ReaderApi.class);
        // novelId is read at call time, so if setNovelId was not called first, a null or stale id
        // goes into the request unchanged.
        QueryNovelInfoReq infoReq = new QueryNovelInfoReq(novelId);
        Observable<QueryNovelInfoResp<NovelInfo>> observable2 = api.querySingleRelatedNovelInfo(infoReq);
        observable2.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<QueryNovelInfoResp<NovelInfo>>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                if (d != null)
                    LogUtils.logInfo(tag, d.toString());
            }

            @Override
            public void onNext(@NonNull QueryNovelInfoResp<NovelInfo> resp) {

                // ServerTime is synced only for a reply whose flag is set. A null or unflagged
                // reply is dropped without any view callback, which leaves onComplete as the
                // view's only signal.
                if (null != resp && resp.isFlag()) {
                    ServerTime.getInstance().sync(resp.getNow());
                    if (null != mView) {

                        NovelInfo info = resp.getData();

                        // Missing data is reported as an error with an empty BaseResult.
                        if (null == info) {
                            mView.onError(new BaseResult<>());
                            return;
                        }
                        BaseResult result = new BaseResult(resp.has_more(), true);
                        result.setData(info);
                        mView.setInfo(info);
                        (mView).onSuccess(result);

                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (null != mView) {
                    mView.onError(new BaseResult<>(e.getMessage()));
                }
            }

            @Override
            public void onComplete() {
                if (null != mView) {
                    mView.onComplete();
                }
            }
        });
    }
}
