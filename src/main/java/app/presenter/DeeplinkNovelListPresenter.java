/*
 * Loads deeplink novels for one column id, 20 per page, into a NovelListAdapter bound to the
 * activity's list view. Call initAdapter before queryList, because onNext and onError both use the
 * adapter; setmColumnsId supplies the column sent with each request. Each successful response that
 * reports new content goes to the adapter with the current page, and the view receives a result
 * carrying has_more, the page and the item count. The isMore flag separates a load-more call,
 * which can advance the page, from a refresh, which on failure empties the adapter and restarts at
 * page 1.
 */
package app.presenter;

import androidx.databinding.ObservableArrayList;

import app.common.LogUtils;
import app.feedback.ServerTime;
import api.ReaderApi;
import app.mvp.view.PlainView;
import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.NovelList;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.mvp.BaseResult;
import com.hk.zalratec.databinding.ActivityNovelListBinding;
import com.hk.zalratec.service.req.QueryDeeplinkNovelsReq;
import com.hk.zalratec.service.resp.QueryContentListResp;
import adapters.NovelListAdapter;
import app.network.ApiClient;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class DeeplinkNovelListPresenter extends BasePresenter<PlainView> {

    private final String TAG = DeeplinkNovelListPresenter.class.getSimpleName();

    private int page = 1;
    /**
     * Backing list handed to the adapter in initAdapter.
     */
    private NovelList novelList;
    private NovelListAdapter adapter;
    private ReaderApi apiService;
    private ActivityNovelListBinding binding;
    private String columnsId;

    public DeeplinkNovelListPresenter(ActivityNovelListBinding binding) {
        this.binding = binding;
        apiService = ApiClient.getInstance().create(ReaderApi.class);
    }

    public void initAdapter() {
        novelList = new NovelList();
        adapter = new NovelListAdapter(novelList);
        binding.novelListView.setAdapter(adapter);
    }

    public void queryList(boolean isMore) {

        // Page size is fixed at 20; page and columnsId are read when the call is made.
        QueryDeeplinkNovelsReq req = new QueryDeeplinkNovelsReq(page,20, columnsId);
        LogUtils.logInfo("queryList",req.toString());
        apiService.queryDeeplinkNovels(req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryContentListResp<NovelList>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                if (d != null) {
                    LogUtils.logInfo(TAG,d.toString());
                }
            }

            @Override
            public void onNext(@NonNull QueryContentListResp<NovelList> resp) {
                if (resp != null) {
                    ServerTime.getInstance().sync(resp.getNow());
                }
                if (resp != null && resp.isFlag()) {
                    if (!resp.has_new()) {//没有最新的同步，则不刷新列表
                        return;
                    }
                    LogUtils.logTest(String.valueOf(page));
                    // The data reaches the adapter before page is advanced, so the adapter gets
                    // the page number the data was requested with.
                    adapter.updateList(resp.getData(), page);
                    // Only a load-more call advances the page; a refresh whose response reports
                    // more still leaves page unchanged.
                    if (resp.has_more()&&isMore) {
                        page++;
                    }

                    // The page after any advance is handed on and code carries the number of novels
                    // received; 20 items on page 1 with more and isMore gives page 2 and code 20.
                    int count = resp.getData() != null ? resp.getData().size() : 0;
                    BaseResult result = new BaseResult<>(resp.has_more(), true);
                    result.setPage(page);
                    result.setCode(count);

                    if (mView != null && mView instanceof PlainView) {
                        mView.onSuccess(result);
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failed refresh clears the adapter with an empty list, passing the old page
                // before page is reset to 1; a failed load-more keeps the shown list and the page.
                if (!isMore) {
                    ObservableArrayList<NovelInfo> list = new ObservableArrayList<>();
                    adapter.updateList(list, page);
                    page = 1;
                }

                BaseResult result = new BaseResult();
                result.setMessage(e.getMessage());
                result.setData(page);
                if (mView != null && mView instanceof PlainView) {
                    mView.onError(result);
                }
            }

            @Override
            public void onComplete() {
                if (mView != null && mView instanceof PlainView) {
                    mView.onComplete();
                }
            }
        });
    }

    /**
     * Sets page back to 1 so the next queryList requests the first page, and replaces a non-empty
     * novelList field with a new empty one.
     */
    public void resetValues() {
        page = 1;
        if (novelList != null && novelList.size() != 0) {
            novelList = new NovelList();
        }
    }

    public void setmColumnsId(String columnsId) {
        this.columnsId = columnsId;
    }
}
