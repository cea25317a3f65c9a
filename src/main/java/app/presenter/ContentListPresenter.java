/*
 * Pages through a filtered, sorted content list from the reader API and collects the results for a
 * NovelInfoListView. Callers set the filter and sort values, then call queryList. Each successful
 * response appends its novels to the shared list, advances page when the server reports more, and
 * redraws the view with the whole list. Changing sort type or order calls resetValues, which
 * returns to page 1, clears the list and tells the view to reset, so the next query starts fresh.
 * Responses are observed on the Android main thread, so view callbacks and list changes happen
 * there.
 */
package app.presenter;

import app.common.LogUtils;
import app.feedback.ServerTime;
import app.mvp.view.NovelInfoListView;
import app.mvp.view.NovelListView;
import api.ReaderApi;
import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.NovelList;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.mvp.BaseResult;
import com.hk.zalratec.service.req.QueryContentListByFilterReq;
import com.hk.zalratec.service.resp.QueryContentListResp;
import app.network.ApiClient;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ContentListPresenter extends BasePresenter<NovelInfoListView> {

    private final String TAG = ContentListPresenter.class.getSimpleName();

    /**
     * Next page to request, starting at 1; it advances only after a successful response that
     * reports more data.
     */
    private int page = 1;
    /**
     * Novels from every page loaded since the last reset; the same list object is passed to the
     * view each time.
     */
    private List<NovelInfo> novels = new ArrayList<>();
    private Integer sortType = 0;
    private Integer sortOrder = 1;

    private int filterType;
    private String filterKey;
    private int filterValue;

    private ReaderApi apiService;

    public ContentListPresenter() {
        apiService = ApiClient.getInstance().create(ReaderApi.class);
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortType(Integer sortType) {
        this.sortType = sortType;
        resetValues();
    }

    /**
     * Unlike the sort setters, this does not reset paging or the list; without a resetValues call,
     * the next query uses the current page and appends to the novels already loaded.
     */
    public void setFilter(String filterKey, int filterType, int filterValue) {
        this.filterKey = filterKey;
        this.filterType = filterType;
        this.filterValue = filterValue;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
        resetValues();
    }

    public void queryList() {
        // The request is built from the page, filter and sort fields as they are at call time, so
        // setters take effect on the next call.
        QueryContentListByFilterReq req = new QueryContentListByFilterReq(
                page, filterKey, filterType, filterValue, sortType, sortOrder);
        LogUtils.logInfo("queryList", req.toString());
        apiService.queryCategoryContentByRank(req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryContentListResp<NovelList>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (d != null) {
                            LogUtils.logInfo(TAG, d.toString());
                        }
                    }

                    @Override
                    public void onNext(@NonNull QueryContentListResp<NovelList> resp) {
                        if (resp != null) {
                            // Server time is synced from any non-null response, even one whose
                            // flag marks failure.
                            ServerTime.getInstance().sync(resp.getNow());
                        }
                        if (resp != null && resp.isFlag()) {
                            LogUtils.logTest(String.valueOf(page));
                            // When has_more is false the page stays put, so a repeat query
                            // requests the same page again.
                            if (resp.has_more()) {
                                page++;
                            }
                            if (resp.getData() != null && !resp.getData().isEmpty()) {
                                novels.addAll(resp.getData());
                            }
                            if (mView != null) {
                                mView.showNovels(novels, resp.has_more());
                            }
                        } else {
                            // On a false flag the view gets the server message and the requested
                            // page, which was not advanced.
                            if (mView != null) {
                                BaseResult result = new BaseResult();
                                result.setMessage(resp.getMsg());
                                result.setData(page);
                                mView.onError(result);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed request restarts paging at page 1 and empties the list.
                        resetValues();
                        BaseResult result = new BaseResult();
                        result.setMessage(e.getMessage());
                        // The page passed here is always 1, since resetValues ran just before.
                        result.setData(page);
                        if (mView != null) {
                            mView.onError(result);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // onComplete is only forwarded when the view is also a NovelListView.
                        if (mView != null && mView instanceof NovelListView) {
                            mView.onComplete();
                        }
                    }
                });
    }

    public void resetValues() {
        page = 1;
        novels.clear();
        if (mView != null) {
            mView.resetList();
        }
    }

}
