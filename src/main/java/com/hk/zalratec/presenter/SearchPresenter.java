/*
 * Drives the search screen: it requests paged keyword results, hot words and typeahead suggestions
 * through ReaderApi, reads and writes local search history through BookRecordManager, and hands
 * everything to the attached SearchView on the main thread. loadSearchResult builds its request
 * from the keyword, filter and source stored by setSearchParams and from the current pageIndex.
 * Each network response first syncs ServerTimeManager. On the first page, buildResultList merges
 * the server's novel list with a spell-check row, a tag block and a category block at server-given
 * positions, and reports search events. A pending suggestion call is cancelled when a keyword
 * search starts.
 */
package com.hk.zalratec.presenter;

import android.text.TextUtils;

import com.hk.draberex.bean.AutoFill;
import com.hk.draberex.bean.DbSearchHistoryList;
import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.SearchCategoryInfo;
import com.hk.draberex.bean.SearchIndexInfo;
import com.hk.draberex.bean.SearchModel;
import com.hk.draberex.bean.SearchSpell;
import com.hk.draberex.bean.TagBookInfo;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.mvp.BaseResult;
import com.hk.draberex.net.resp.BaseResp;
import com.hk.zalratec.R;
import com.hk.zalratec.support.ServerTimeManager;
import com.hk.zalratec.log.RecordManager;
import com.hk.zalratec.view.SearchView;
import com.hk.zalratec.api.ReaderApi;
import com.hk.zalratec.service.req.LogReq;
import com.hk.zalratec.service.req.SearchReq;
import com.hk.zalratec.service.resp.QuerySearchDataResp;
import com.hk.zalratec.service.resp.SearchPageResp;
import com.hk.zalratec.sqlite.entry.DbSearchHistory;

import app.network.ApiClient;
import app.util.AppSession;
import app.util.Logger;
import app.common.PreferenceHelper;
import app.util.StringUtils;
import app.util.ToastUtils;

import com.hk.zalratec.enums.SearchHintType;
import com.hk.zalratec.analytics.EventLogger;
import com.hk.zalratec.bookshelf.BookRecordManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The presenter keeps state between calls: keyword, filter, source and pageIndex persist, so
 * load-more requests reuse the last search parameters.
 */
public class SearchPresenter extends BasePresenter<SearchView> {
    private final String logTag = SearchPresenter.class.getSimpleName();
    /**
     * Stored by setSearchType and read back by getSearchType; no request in this class uses it.
     */
    private int searchType;
    private String keyword;
    private int filterType;
    private int sourceType;
    /**
     * Next page to request, starting at 1; reset by a new search or new parameters, and advanced
     * only after a successful response that reports more data.
     */
    private int pageIndex = 1;
    /**
     * Selects the category layout in buildResultList: 0 gives a single grouped row, and any other
     * value spreads individual category books into the list.
     */
    private int categoryStyle = 0;

    private ReaderApi api = ApiClient.getInstance().create(ReaderApi.class);

    public SearchPresenter() {
        // Read once at construction, so a changed preference only takes effect for a new
        // presenter.
        categoryStyle = PreferenceHelper.getInstance().getInt("key_search_category_style", 0);
    }

    /**
     * Handle of the latest suggestion request, set in its onSubscribe so loadSearchResult can
     * cancel it.
     */
    private Disposable autoFillCall;
    public void loadSearchResult(final boolean isLoadMore) {
        // 如果自动填充的响应,请求优于完成,中断
        if (this.autoFillCall != null && !this.autoFillCall.isDisposed()) {
            // Cancelling a pending suggestion call keeps late suggestions from being shown over
            // the search results.
            this.autoFillCall.dispose();
        }
        if (!isLoadMore) {
            // A fresh search always starts at page 1; load-more keeps the page advanced by the
            // previous response.
            pageIndex = 1;
        }

        SearchReq searchReq = new SearchReq(pageIndex, keyword, filterType, sourceType);
        Logger.info("queryKeywordList", searchReq.toString());
        api.doSearch(searchReq).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SearchPageResp<SearchModel>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                if (disposable != null) {
                    Logger.info(logTag, disposable.toString());
                }
            }

            @Override
            public void onNext(SearchPageResp<SearchModel> resp) {
                if (resp != null) {
                    // Time is synced from any non-null response, even one with a false flag.
                    ServerTimeManager.getInstance().sync(resp.getNow());
                }
                if (resp != null && resp.isFlag() && resp.getData() != null) {
                    if (mView != null) {
                        Logger.info(logTag, "Search keyword success ");
                        long searchTime = System.currentTimeMillis();
                        // The page-1 check decides whether the extra rows and the event reporting
                        // in buildResultList are added; pageIndex still holds the requested page
                        // here because it is advanced only further down.
                        List<NovelInfo> showResult = buildResultList(resp.getData(), pageIndex == 1);
                        mView.showSearchResult(showResult, resp.has_more());

                        int showCount = 0;
                        if (resp.getData() != null) {
                            showCount = showResult.size();
                        }
                        BaseResult baseResult = new BaseResult(resp.has_more(), true);
                        baseResult.setPage(pageIndex);
                        // The code slot carries the number of rows built, which includes any
                        // inserted spell-check, tag and category rows, not just novels.
                        baseResult.setCode(showCount);
                        baseResult.setType(SearchHintType.关键字.getValue());

                        long searchTime2 = System.currentTimeMillis();
                        Logger.info(logTag, "Search keyword time is " + (searchTime2 - searchTime));
                        baseResult.setData(resp.getData());
                        if (mView != null && mView instanceof SearchView) {
                            ((SearchView) mView).onSuccess(baseResult);
                        }
                    }
                    if (resp.has_more()) {
                        // Advances the page once per successful response with more data; for
                        // example page 2 becomes 3, so the next load-more asks for page 3.
                        pageIndex = ++pageIndex;
                    }
                } else if(mView != null) {
                        // A null response, a false flag or missing data is reported with an empty
                        // message and the page that was requested.
                        BaseResult baseResult = new BaseResult();
                        baseResult.setMessage("");
                        baseResult.setData(pageIndex);
                        mView.onError(baseResult);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.info(logTag, "Search keyword onError ");
                if (!isLoadMore) {
                    // After a failed first search the page goes back to 1; a failed load-more
                    // keeps its page, so a retry requests the same page.
                    pageIndex = 1;
                }
                BaseResult baseResult = new BaseResult();
                baseResult.setMessage(e.getMessage());
                baseResult.setData(pageIndex);
                if (mView != null) {
                    mView.onError(baseResult);
                }
                // The toast is shown for 1000 ms even when no view is attached.
                ToastUtils.showToastWithDuration(AppSession.getInstance().getResources()
                        .getString(R.string.ybs_common_error_ruturn_str), 1000);
            }

            @Override
            public void onComplete() {
                Logger.info(logTag, "Search keyword onComplete ");
                if (mView != null) {
                    mView.onComplete();
                }
            }
        });
    }

    public void loadHotWords() {
        api.querySearchData(new SearchReq()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<QuerySearchDataResp<SearchIndexInfo>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                if (disposable != null) {
                    Logger.info(logTag, disposable.toString());
                }
            }

            @Override
            public void onNext(QuerySearchDataResp<SearchIndexInfo> resp) {
                if (resp != null) {
                    ServerTimeManager.getInstance().sync(resp.getNow());
                }
                if (mView != null && resp != null && resp.isFlag()) {
                    // The server time doubles as the hot-list update time, converted by
                    // formatUpdateTime into a month-and-day label.
                    mView.setHotWords(resp.getData().getHot_list(), formatUpdateTime(resp.getNow()));
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToastText(AppSession.getInstance().getResources()
                        .getString(R.string.ybs_common_error_ruturn_str));
            }
        });
    }

    public void loadSearchHistory() {
        // History is read directly from the local store, and only the history list reaches the
        // view.
        DbSearchHistoryList history = BookRecordManager.getInstance().getSearchHistoryHelper().queryHistory();
        BaseResult baseResult = new BaseResult();
        baseResult.setType(SearchHintType.历史.getValue());
        baseResult.setData(history);
        if (mView != null) {
            mView.setHotHistory(history);
        }
    }

    public void requestAutoFill(final String key) {
        // 200ms 内的重复请求直接忽略
        long currentTime = System.currentTimeMillis();
        // Requests within 200 ms of the last accepted one are dropped, not delayed, so input
        // arriving inside that window gets no suggestions; lastAutoFillTime starts at 0, so the
        // first call always passes.
        if (currentTime - lastAutoFillTime < 200L) {
            return;
        }
        lastAutoFillTime = currentTime;

        SearchReq searchReq = new SearchReq(key);
        api.suggestSearch(searchReq).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResp<List<AutoFill>>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Stored before any data arrives, so a keyword search started meanwhile can cancel
                // this call.
                autoFillCall = disposable;
                if (disposable != null) {
                    Logger.info(logTag, disposable.toString());
                }
            }

            @Override
            public void onNext(BaseResp<List<AutoFill>> resp) {
                if (resp != null) {
                    ServerTimeManager.getInstance().sync(resp.getNow());
                    if (mView != null) {
                        // The key captured when the request was made is passed along with the
                        // suggestions.
                        mView.showAutoFill(resp.getData(), key);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToastText(AppSession.getInstance().getResources()
                        .getString(R.string.ybs_common_error_ruturn_str));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void saveSearchHistory(String name) {
        if (StringUtils.isBlank(name)) {
            return;
        }

        // 书名与作者以 #@# 分隔
        String author = "";
        // Example: "Name#@#Writer" gives name Name and author Writer; a value without the
        // separator keeps the whole text as the name with an empty author; any parts after the
        // second are dropped.
        String[] list = name.split("#@#");
        if (list.length > 1) {
            name = list[0];
            author = list[1];
        } else {
            name = list[0];
        }

        DbSearchHistory dbSearchHistory = new DbSearchHistory();
        dbSearchHistory.setName(name);
        dbSearchHistory.setAuthor(author);
        BookRecordManager.getInstance().getSearchHistoryHelper().insertHistory(dbSearchHistory);
    }

    public void setSearchType(int searchType) {
        // Changing the type restarts paging at 1.
        this.pageIndex = 1;
        this.searchType = searchType;
    }

    public void setSearchParams(String keyword, int filterType, int searchSourceType) {
        this.keyword = keyword;
        this.filterType = filterType;
        this.pageIndex = 1;
        this.sourceType = searchSourceType;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Parses the compact server timestamp (year down to seconds) and reformats it as a
     * month-and-day update label; on a parse failure the raw input string is returned unchanged.
     */
    public String formatUpdateTime(String updateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat targetSdf = new SimpleDateFormat("MM月dd日更新");
        try {
            Date now = sdf.parse(updateTime);
            String uTime = targetSdf.format(now);
            return uTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return updateTime;
    }

    /**
     * Time of the last suggestion request that passed the 200 ms throttle.
     */
    private long lastAutoFillTime;

    /**
     * Builds the rows shown to the user in display order; showType marks the kind of row: 1
     * spell-check, 4 tag block, 5 grouped category, 6 single category book, while server novels
     * keep their own type. Every extra row and the event reporting apply only when isFirst is
     * true.
     */
    public List<NovelInfo> buildResultList(SearchModel searchModel, boolean isFirst) {
        List<NovelInfo> showResult = new ArrayList<>();
        // 1、纠错
        SearchSpell searchSpellCheck = searchModel.getSearch_spell_check();
        //关键字
        if (searchSpellCheck != null && isFirst) {
            // The spell-check row always goes first, so the server's later positions are shifted
            // by one when it exists.
            NovelInfo novelInfoSearch = new NovelInfo();
            novelInfoSearch.setShowType(1);
            novelInfoSearch.setDesc_whole_word(searchSpellCheck.getDescWholeWord());
            novelInfoSearch.setDesc_highlight_word(searchSpellCheck.getDescHighlightWord());
            novelInfoSearch.setName(searchSpellCheck.getNormalKeyword());
            showResult.add(novelInfoSearch);
        }

        List<NovelInfo> novelInfoList = searchModel.getNovel_list();
        // 2、列表数据
        if (novelInfoList != null && !novelInfoList.isEmpty()) {
            // Server novels are appended unchanged, after the spell-check row.
            showResult.addAll(novelInfoList);
        }

        // 3、添加tag
        TagBookInfo tagBookInfo = searchModel.getTagBookInfo();
        if (tagBookInfo != null && isFirst) {
            if (tagBookInfo.getRec_list() != null && !tagBookInfo.getRec_list().isEmpty()) {
                int tagPosition = searchModel.getTag_list_position();
                if (searchSpellCheck != null) {
                    // Example: tag position 2 with a spell-check row becomes 3, so the block lands
                    // after the first two novels instead of between the spell-check row and them.
                    tagPosition+=1;
                }
                NovelInfo novelInfoTag = new NovelInfo();
                novelInfoTag.setName(tagBookInfo.getName());
                novelInfoTag.setDesc_info(tagBookInfo.getDesc_info());
                novelInfoTag.setShowType(4);
                novelInfoTag.setDesc_whole_word(tagBookInfo.getDesc_whole_word());
                novelInfoTag.setDesc_highlight_word(tagBookInfo.getDesc_highlight_word());
                novelInfoTag.setRec_list(tagBookInfo.getRec_list());
                novelInfoTag.setHasMore(tagBookInfo.getHas_more());
                // Positions past the end are clamped; a position of 10 in a 4-row list appends the
                // block.
                int position = Math.min(tagPosition, showResult.size());
                if (!showResult.isEmpty() && position != 0) {
                    // The tag block gets a divider unless it lands at the very top.
                    novelInfoTag.setShowDivider(true);
                } else {
                    novelInfoTag.setShowDivider(false);
                }
                showResult.add(Math.min(tagPosition, showResult.size()), novelInfoTag);

                // Exposure of the tag books is reported each time the block is built.
                reportTagBooks(tagBookInfo.getRec_list());
            }
        }

        // 4. 添加分类
        SearchCategoryInfo searchCategoryInfo = searchModel.getCategoryInfo();
        if (searchCategoryInfo != null && isFirst) {
            if (searchCategoryInfo.getRecList() != null && !searchCategoryInfo.getRecList().isEmpty()) {
                List<NovelInfo> categoryInfoList = searchCategoryInfo.getRecList();
                int catPosition;
                if (searchSpellCheck == null) {
                    catPosition = searchModel.getCat_list_position();
                } else {
                    // The category position is applied to a list that may already hold the tag
                    // row, so that row can shift it as well.
                    catPosition = searchModel.getCat_list_position() + 1;
                }

                if (categoryStyle == 0) {
                    NovelInfo novelInfoCategory = new NovelInfo();
                    novelInfoCategory.setCategory_info(searchCategoryInfo.getCategory());
                    novelInfoCategory.setShowType(5);
                    novelInfoCategory.setDesc_whole_word(searchCategoryInfo.getDescWholeWord());
                    novelInfoCategory.setDesc_highlight_word(searchCategoryInfo.getDescHighlightWord());
                    novelInfoCategory.setRec_list(searchCategoryInfo.getRecList());
                    novelInfoCategory.setHasMore(searchCategoryInfo.getHasMore());
                    int position = Math.min(catPosition, showResult.size());
                    if (!showResult.isEmpty() && position != 0) {
                        NovelInfo lastInfo = showResult.get(position -1);
                        // No divider is drawn directly under another tag or category block.
                        if (lastInfo.getShowType() != 4 && lastInfo.getShowType() != 5) {
                            novelInfoCategory.setShowDivider(true);
                        } else {
                            novelInfoCategory.setShowDivider(false);
                        }
                    } else {
                        novelInfoCategory.setShowDivider(false);
                    }
                    showResult.add(Math.min(catPosition, showResult.size()), novelInfoCategory);
                } else {
                    int showCount = searchCategoryInfo.getShowCount();
                    // Example: showCount 3 with two books in the list shows both; a showCount of 0
                    // or less adds nothing.
                    showCount = Math.min(categoryInfoList.size(), showCount);
                    List<NovelInfo> categoryList = new ArrayList<>();
                    for (int i=0;i < showCount ;i++) {
                        NovelInfo info = categoryInfoList.get(i);
                        // These book objects come from the response and are changed in place so
                        // they render as category entries.
                        info.setShowType(6);
                        info.setCategory_info(searchCategoryInfo.getCategory());
                        categoryList.add(info);
                    }
                    // The books are inserted as one contiguous block at the clamped position.
                    showResult.addAll(Math.min(catPosition, showResult.size()), categoryList);
                }


            }
        }

        // 5. 上报搜索事件
        if (isFirst) {
            String eventId = searchModel.getEvent_id();
            Map<String, Object> params = searchModel.getParams();
            String matchResult = searchModel.getMatch_result();
            boolean isMatched = searchModel.isMatched();
            // With a server event id, the params map and the match result are each logged under it
            // when present; without one, a generic matched or unmatched event is logged with the
            // match result.
            if (!TextUtils.isEmpty(eventId)) {
                if (params != null) {
                    EventLogger.logEventMap(eventId, params);
                }
                if (!TextUtils.isEmpty(matchResult)) {
                    EventLogger.logEvent(eventId, matchResult);
                }
            } else {
                EventLogger.logEvent(isMatched ? "event_search_matched" : "event_search_unmatched", matchResult);
            }
        }
        return showResult;
    }

    private void reportTagBooks(List<NovelInfo> novelInfoList) {
        try {
            Logger.info("RecordManager", "曝光tag书籍");
            if (novelInfoList == null || novelInfoList.isEmpty()) {
                return;
            }
            int position = 0;

            int size = novelInfoList.size();

            StringBuffer bookIds = new StringBuffer();
            for(NovelInfo info : novelInfoList) {
                position++;
                // Each entry is id|name|7, joined by commas with none after the last; two books
                // give "a|X|7,b|Y|7".
                String bookId = info.getId() + "|" + info.getName() + "|7";
                bookIds.append(bookId);
                if (position != size) {
                    bookIds.append(",");
                }
            }

            LogReq logReq = new LogReq();
            logReq.setEvent("ev.search.tag");
            logReq.setPath("ev.search.tag");
            logReq.setAction("action_show");
            logReq.setShelf_novels(bookIds.toString());
            logReq.setIs_shelf_recommend(7);
            // Uses the keyword of the current search parameters.
            logReq.setKeyword(keyword);
            RecordManager.getInstance().sendRequest(logReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean hasSearchHistory() {
        return BookRecordManager.getInstance().getSearchHistoryHelper().hasHistory();
    }

    public int getSearchType() {
        return searchType;
    }

    public String getKeyword() {
        return keyword;
    }
}
