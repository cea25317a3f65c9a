/*
 * Loads a category's novels page by page from the reader API, filtered by column, keyword, tag,
 * sort type and order. The results are kept in one NovelList, which the view is given after each
 * response. Changing the keyword, order, sort type or tag resets paging to 1 and clears the list
 * through resetValues, so the next queryList starts from the first page; setting the column id
 * does not. Each successful response appends its data, advances the page when more exists, and
 * reports has_more, the new page and the item count in a BaseResult. getTagCateModels separately
 * parses a stored preference string into tag choices.
 */
package app.presenter;

import app.common.LogUtils;
import app.common.PreferenceHelper;
import app.feedback.ServerTime;
import app.mvp.view.NovelListView;
import api.ReaderApi;
import com.hk.draberex.bean.NovelList;
import com.hk.draberex.bean.TagCateModel;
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

public class FilterNovelListPresenter extends BasePresenter<NovelListView> {

    private final String TAG = FilterNovelListPresenter.class.getSimpleName();

    private int page = 1;
    /**
     * Accumulated results across pages; getNovelList returns this same object, so callers see the
     * live list.
     */
    private NovelList novelList = new NovelList();

    private ReaderApi apiService;

    private String keyword = "";
    private String columnsId;
    /**
     * Defaults sent until a setter changes them: tag 1, sort type 1, order 0.
     */
    private Integer tagId = 1;
    private Integer sortType = 1;
    private Integer order = 0;


    public FilterNovelListPresenter() {
        apiService = ApiClient.getInstance().create(ReaderApi.class);
    }

    public List<TagCateModel> getTagCateModels() {
        List<TagCateModel> tagCateModels = new ArrayList<>();
        try {
            // The stored value is a comma-separated list of id|name pairs; a two-entry default
            // string is passed to getString.
            String cateFilters = PreferenceHelper.getInstance().getString("cate_filters","1|人气最高,2|评分最高");
            // Without a comma the whole string is treated as a single pair, so one stored entry
            // still yields one model.
            if (cateFilters.contains(",")) {
                String [] strings = cateFilters.split(",");
                for (String string : strings) {
                    if (string.contains("|")) {
                        String[] names = string.split("\\|");
                        // Entries without a bar, or that split into anything but exactly two
                        // parts, are skipped; for example "3|a|b" splits into three parts and "1|"
                        // into one, so both are dropped.
                        if (names.length == 2) {
                            // A non-numeric id throws NumberFormatException, which is caught
                            // below, so the returned list holds only the pairs parsed before it.
                            int tag = Integer.valueOf(names[0]);
                            TagCateModel tagCateModel = new TagCateModel(tag, names[1]);
                            tagCateModels.add(tagCateModel);
                        }
                    }
                }
            } else{
                if (cateFilters.contains("|")){
                    String[] names = cateFilters.split("\\|");
                    if (names.length==2){
                        int tag = Integer.valueOf(names[0]);
                        TagCateModel tagCateModel = new TagCateModel(tag, names[1]);
                        tagCateModels.add(tagCateModel);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return tagCateModels;
    }

    public NovelList getNovelList() {
        return novelList;
    }

    public void queryList() {
        // Page size is fixed at 20; every filter field is read at call time.
        QueryContentListByFilterReq req = new QueryContentListByFilterReq(page, 20, columnsId, keyword, tagId, sortType, order);
        LogUtils.logInfo("queryList",req.toString());
        apiService.queryCategoryContentByFilter(req)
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
                            LogUtils.logTest(String.valueOf(page));

                            // With has_more false the page stays the same, so a later query asks
                            // for that page again.
                            if (resp.has_more()) {
                                page++;
                            }
                            if (resp.getData() != null && !resp.getData().isEmpty()) {
                                novelList.addAll(resp.getData());
                            }
                            if (mView != null) {
                                mView.showNovels(novelList);
                            }

                            // Code carries the number of items in this response, not the list
                            // total; 20 new items on page 1 with more gives page 2 and code 20.
                            int count = resp.getData() != null ? resp.getData().size() : 0;
                            BaseResult result = new BaseResult<>(resp.has_more(), true);
                            result.setPage(page);
                            result.setCode(count);
                            if (mView != null && mView instanceof NovelListView) {
                                mView.onSuccess(result);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed request restarts paging at page 1 only while no novels are
                        // loaded, so a retry continues after the pages already in the list.
                        if (novelList.isEmpty()) {
                            page = 1;
                        }
                        BaseResult result = new BaseResult();
                        result.setMessage(e.getMessage());
                        // The view receives the page a retry would request.
                        result.setData(page);
                        if (mView != null && mView instanceof NovelListView) {
                            mView.onError(result);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null && mView instanceof NovelListView) {
                            mView.onComplete();
                        }
                    }
                });
    }


    public void setKeyword(String keyword) {
        this.keyword = keyword;
        resetValues();
    }

    /**
     * Clears the shared list in place, so anything holding getNovelList's result sees it empty,
     * and tells the view to reset.
     */
    public void resetValues() {
        page = 1;
        novelList.clear();
        if (mView != null) {
            mView.resetList();
        }
    }

    public void setOrder(Integer order) {
        this.order = order;
        resetValues();
    }

    /**
     * Does not reset paging; results for a new column are appended unless resetValues is called.
     */
    public void setmColumnsId(String columnsId) {
        this.columnsId = columnsId;
    }

    public void setmSortType(Integer sortType) {
        this.sortType = sortType;
        resetValues();
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
        resetValues();
    }
}
