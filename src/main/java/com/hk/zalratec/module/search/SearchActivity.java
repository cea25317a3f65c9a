/*
 * Runs a search screen. Typing in the input asks the presenter for suggestions. A search can start
 * from the search button, the Enter key, a suggestion, a hot word or tag, a history entry or a
 * keyword inside the results; each one sets the presenter's search type and keyword and loads the
 * first page. The presenter reports back through showSearchResult, showAutoFill, setHotWords,
 * setHotHistory, onSuccess and onError. The isKeyword flag links the paths that fill the input
 * from code with the text watcher, so a chosen item does not trigger a new suggestion lookup. Each
 * submitted keyword is stored in history one second later, and the history list is then reloaded.
 */
package com.hk.zalratec.module.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.common.app.event.EventMessage;
import base.common.app.util.PhoneNumberValidator;
import base.common.app.util.ToastUtils;
import base.common.app.util.UserManager;
import base.common.app.util.KeyboardUtils;
import base.common.app.util.LogUtils;
import app.util.NetworkUtils;

import com.hk.draberex.bean.AutoFill;
import com.hk.draberex.bean.DbSearchHistoryList;
import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.SearchKeywordInfo;
import com.hk.draberex.mvp.BaseMvpActivity;
import com.hk.draberex.mvp.PageResult;
import com.hk.zalratec.R;
import com.hk.zalratec.adapter.SearchHistoryAdapter;
import com.hk.zalratec.adapter.HotWordAdapter;
import com.hk.zalratec.adapter.SearchNovelListAdapter;
import com.hk.zalratec.adapter.HotTagAdapter;
import com.hk.zalratec.adapter.SuggestionAdapter;
import analytics.Analytics;
import com.hk.zalratec.constant.EventType;
import com.hk.zalratec.constant.SearchScene;
import com.hk.zalratec.constant.SearchType;
import com.hk.zalratec.databinding.SearchActivityBinding;
import com.hk.zalratec.helper.RepeatSubmitChecker;
import com.hk.zalratec.listener.OnKeywordClickListener;
import com.hk.zalratec.log.LogSource;
import com.hk.zalratec.log.EventLogger;
import com.hk.zalratec.log.LogTarget;
import com.hk.zalratec.module.discovery.novels.NovelMoreActivity;
import com.hk.zalratec.module.novel.NovelInfoActivity;
import com.hk.zalratec.presenter.SearchPresenter;
import com.hk.zalratec.view.SearchView;
import com.hk.zalratec.sqlite.entry.DbSearchHistory;
import com.hk.zalratec.ui.FragActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the view contract plus one listener interface per adapter, so every adapter it
 * creates is handed this activity and its clicks come back to the methods below.
 */
public class SearchActivity extends BaseMvpActivity<SearchView, SearchPresenter> implements SearchView, View.OnClickListener,
        OnRefreshListener, OnLoadMoreListener, SearchHistoryAdapter.OnHistoryTagClickListener, HotWordAdapter.OnRankItemClickListener, HotTagAdapter.OnTagItemClickListener, OnKeywordClickListener {
    private Activity mActivity;
    private SearchActivityBinding mBinding;
    private SearchNovelListAdapter searchNovelListAdapter;
    /**
     * Set to true just before the input text is changed from code. afterTextChanged clears it and
     * skips loadAutoFill for that one change. Example: tapping hot word "X" sets the flag,
     * setText("X") fires the watcher, the flag drops to false and no suggestion request is made.
     */
    private boolean isKeyword = false;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The configuration call only takes effect once init() runs on the next line, so init must
        // stay after it.
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        mImmersionBar.init();
    }

    @Override
    public SearchPresenter initPresenter() {
        return new SearchPresenter();
    }

    private SuggestionAdapter suggestionAdapter;


    @Override
    protected void initViewAndData() {
        // Logs one analytics event each time the screen's views are set up.
        Analytics.logEvent("event_search_enter", "进入搜索页面");
        mActivity = this;
        mBinding.refreshLayout.E(this);
        mBinding.refreshLayout.D(this);
        mBinding.networkRetry.setOnClickListener(this);
        mBinding.cleanHistory.setOnClickListener(this);

        // The history row scrolls horizontally; nested scrolling is off, so its scrolls are not
        // dispatched to a scrolling parent.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mBinding.historyList.setLayoutManager(layoutManager);
        mBinding.historyList.setHasFixedSize(true);
        mBinding.historyList.setNestedScrollingEnabled(false);


        // The hot word list keeps the manager's default vertical orientation and has the same
        // fixed-size and nested-scroll settings as the history row.
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mActivity);
        layoutManager2.setSmoothScrollbarEnabled(true);
        mBinding.hotWordList.setLayoutManager(layoutManager2);
        mBinding.hotWordList.setHasFixedSize(true);
        mBinding.hotWordList.setNestedScrollingEnabled(false);
        mBinding.emptyView.setOnClickListener(this);
        mBinding.networkRetry.setOnClickListener(this);

        mBinding.resultList.setHasFixedSize(true);
        mBinding.resultList.setNestedScrollingEnabled(false);

        suggestionAdapter = new SuggestionAdapter(this);
        mBinding.suggestionList.setAdapter(suggestionAdapter);
        // Choosing a suggestion runs a search with that suggestion's own search type and id. Typed
        // searches pass 0 and 0 for both.
        mBinding.suggestionList.setOnItemClickListener((parent1, view, position, id) -> {

            try {
                // Set before setText so the watcher does not request suggestions again for the
                // text being filled in.
                isKeyword = true;
                AutoFill item = suggestionAdapter.getItem(position);
                mBinding.refreshLayout.C(false);
                if (searchNovelListAdapter != null) {
                    searchNovelListAdapter.clear();
                }
                String realKeyword = item.getKeyword();
                mBinding.searchInput.setText(realKeyword);
                // Puts the cursor after the last character of the filled-in keyword.
                mBinding.searchInput.setSelection(realKeyword.length());
                showLoading();
                // keyword() saves history, starts the first-page load and hides the suggestion
                // list. Spinner and analytics are handled here around it.
                keyword(realKeyword, item.getSearchType(), item.getSearchId());
                hideOrShowSoftKeyboard();
                Map<String, Object> map = new HashMap<>();
                map.put("keyword", realKeyword);
                map.put("type", "搜索联想");
                Analytics.logEventWithParams("event_do_search", map);
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        // The activity is passed twice: as context and as one of the listener interfaces it
        // implements.
        searchNovelListAdapter = new SearchNovelListAdapter(this, this);
        mBinding.resultList.setAdapter(searchNovelListAdapter);

        //网络检查
        if (!NetworkUtils.isNetworkAvailable()) {
            mBinding.noNetworkView.setVisibility(View.VISIBLE);
        } else {
            mBinding.noNetworkView.setVisibility(View.GONE);
            mPresenter.loadHotWords();
            mPresenter.loadSearchHistory();
        }
        mBinding.toCategory.setOnClickListener(view -> {
            // The message is addressed by FragActivity's simple name and carries the category
            // event code. It is posted before FragActivity starts, and this screen then closes.
            EventBus.getDefault().post(new EventMessage<>(FragActivity.class.getSimpleName(), EventType.跳转至分类页.getCode()));
            startActivity(new Intent(this, FragActivity.class));
            finish();
        });
        // Opens the keyboard on the search input as soon as the screen is set up.
        KeyboardUtils.showSoftInput(mBinding.searchInput);
    }

    /**
     * Shared search step for suggestion clicks. The presenter's type is always set to 关键字搜索, while
     * the suggestion's searchType and searchId go to setKeyword. loadSearchResult(true) asks for
     * the first page.
     */
    private void keyword(String realKeyword, int searchType, int searchId) {
        mBinding.refreshLayout.C(false);
        isKeyword = true;
        mPresenter.setSearchType(SearchType.关键字搜索.getType());
        mPresenter.setKeyword(realKeyword, searchType, searchId);
        saveSearchHistory(realKeyword);
        mPresenter.loadSearchResult(true);
        if (mBinding.suggestionList.getVisibility() == View.VISIBLE) {
            mBinding.suggestionList.setVisibility(View.GONE);
        }
    }

    private void hideOrShowSoftKeyboard() {
        KeyboardUtils.hideSoftInput(mBinding.searchInput);
    }

    /**
     * Stops both the refresh and the load-more indicators, so neither keeps spinning after a
     * failure, and shows the empty view in place of the results.
     */
    @Override
    public void onError(PageResult pageResult) {
        hideLoading();
        super.onError(pageResult);
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.finishLoadMore();
        mBinding.emptyView.setVisibility(View.VISIBLE);
        mBinding.refreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(PageResult pageResult) {
        super.onSuccess(pageResult);
        hideLoading();
    }

    @Override
    public void showSearchResult(List<NovelInfo> novelInfos, boolean end) {

        mBinding.refreshLayout.C(!end);
        // A null or empty first page shows the empty view in place of the results, whatever the
        // value of end.
        if (novelInfos == null || novelInfos.isEmpty()) {
            mBinding.refreshLayout.finishRefresh();
            mBinding.refreshLayout.finishLoadMore();
            if (mPresenter.isRefresh()) {
                mBinding.emptyView.setVisibility(View.VISIBLE);
                mBinding.refreshLayout.setVisibility(View.GONE);
            }
        } else {
            mBinding.emptyView.setVisibility(View.GONE);
            mBinding.refreshLayout.setVisibility(View.VISIBLE);
            if (searchNovelListAdapter != null) {
                // The adapter receives the presenter's current keyword together with the novels.
                // setNovels also gets the presenter's isRefresh flag.
                searchNovelListAdapter.setKeyword(mPresenter.getKeyword());
                searchNovelListAdapter.setNovels(novelInfos, mPresenter.isRefresh());
            }
            mBinding.refreshLayout.finishRefresh();
            mBinding.refreshLayout.finishLoadMore();

            // An analytics event with the keyword is logged only for non-empty pages.
            Analytics.logEvent("event_search_result", mPresenter.getKeyword());

        }
    }

    @Override
    public void showAutoFill(List<AutoFill> autoFills, String searchText) {
        if (autoFills == null || autoFills.isEmpty()) {
            if (mBinding.suggestionList.getVisibility() == View.VISIBLE) {
                mBinding.suggestionList.setVisibility(View.GONE);
            }
            return;
        }
        suggestionAdapter.setSuggestions(searchText, autoFills);
        if (mBinding.suggestionList.getVisibility() == View.GONE) {
            mBinding.suggestionList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setHotWords(List<SearchKeywordInfo> searchKeywordInfoList, String firstWord) {
        if (searchKeywordInfoList == null || searchKeywordInfoList.isEmpty()) {
            mBinding.hotWordTitle.setVisibility(View.GONE);
            mBinding.hotWordList.setVisibility(View.GONE);
            mBinding.hotWordLabel.setVisibility(View.GONE);
        } else {
            mBinding.hotWordTitle.setVisibility(View.VISIBLE);
            mBinding.hotWordList.setVisibility(View.VISIBLE);
            mBinding.hotWordLabel.setVisibility(View.VISIBLE);
            // Both adapters get this activity as their click listener, which leads to
            // onRankItemClick and onTagItemClick.
            HotWordAdapter searchRankAdapter = new HotWordAdapter(this, searchKeywordInfoList, this);
            HotTagAdapter searchTagAdapter = new HotTagAdapter(this, searchKeywordInfoList, this);
            mBinding.hotWordList.setAdapter(searchRankAdapter);
            mBinding.hotTagList.setAdapter(searchTagAdapter);
            mBinding.hotWordLabel.setText(firstWord);
            mBinding.hotTagLabel.setText(firstWord);
        }
    }

    @Override
    public void setHotHistory(DbSearchHistoryList dbSearchHistoryList) {
        if (dbSearchHistoryList == null || dbSearchHistoryList.isEmpty()) {
            mBinding.historyTitle.setVisibility(View.GONE);
            mBinding.historyList.setVisibility(View.GONE);
            mBinding.cleanHistory.setVisibility(View.GONE);
        } else {
            mBinding.historyTitle.setVisibility(View.VISIBLE);
            mBinding.historyList.setVisibility(View.VISIBLE);
            mBinding.cleanHistory.setVisibility(View.VISIBLE);
            SearchHistoryAdapter searchHistoryAdapter = new SearchHistoryAdapter(this, dbSearchHistoryList, this);
            mBinding.historyList.setAdapter(searchHistoryAdapter);
        }
    }

    /**
     * Reloads history so the list matches storage after a deletion.
     */
    public void deleteSuccess() {
        mPresenter.loadSearchHistory();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding and input listeners are set before super.onCreate runs, so mBinding is
        // already assigned for anything the base class does during its own onCreate.
        mBinding = DataBindingUtil.setContentView(this, 2131492915);
        mBinding.cancel.setOnClickListener(this);
        mBinding.deleteKeyword.setOnClickListener(this);
        mBinding.searchButton.setOnClickListener(this);
        mBinding.searchInput.addTextChangedListener(new KeywordEditTextWatcher());
        mBinding.searchInput.setOnKeyListener(new KeywordKeyListener());
        mBinding.searchInput.setOnClickListener(this);
        mBinding.searchInput.setFocusable(true);
        mBinding.searchInput.setFocusableInTouchMode(true);
        mBinding.searchInput.requestFocus();
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clean_history://清空历史记录
                // clearSearchHistory reports success as a boolean. On success, history is
                // reloaded, which hides the history section through setHotHistory's empty branch.
                if (mPresenter.clearSearchHistory()) {
                    ToastUtils.show("清除搜索历史成功");
                    mPresenter.loadSearchHistory();
                } else {
                    ToastUtils.show("清除搜索历史失败");
                }
                break;
            case R.id.search_text:
                mBinding.searchInput.setFocusable(true);
                mBinding.searchInput.setFocusableInTouchMode(true);
                mBinding.searchInput.requestFocus();
                mBinding.searchInput.findFocus();
                break;
            case R.id.search_activity_cancel:
                // Hides the keyboard before finishing so it does not stay open over the previous
                // screen.
                KeyboardUtils.hideSoftInput(mBinding.searchInput);
                finish();
                break;
            case R.id.delete://    删除关键字
                // Setting empty text makes the watcher's empty branch clear the results, hide the
                // views and reset the presenter keyword to "".
                mBinding.searchInput.setText("");
                mBinding.searchInput.setFocusable(true);
                mBinding.searchInput.setFocusableInTouchMode(true);
                mBinding.searchInput.requestFocus();
                mBinding.searchInput.findFocus();
                break;
            case R.id.search://  按钮搜索
                //进行搜索操作的方法，在该方法中可以添加搜索完成后,搜索历史要进行的相应操作
                //搜索记录一定不能为空
                String realKeyword = mBinding.searchInput.getText().toString();
                // An empty keyword is never searched; focus goes back to the input instead.
                if (PhoneNumberValidator.isEmpty(realKeyword)) {
                    KeyboardUtils.requestInput(mBinding.searchInput);
                    break;
                }
                hideOrShowSoftKeyboard();
                // RepeatSubmitChecker judges a submission by scene plus keyword. A rejected
                // submission shows a toast and leaves the screen unchanged.
                if (!RepeatSubmitChecker.getInstance().canSubmit(SearchScene.默认搜索.getScene(), realKeyword)) {
                    ToastUtils.show("提交内容重复啦，请重新输入");
                    return;
                }
                if (mBinding.suggestionList.getVisibility() == View.VISIBLE) {
                    mBinding.suggestionList.setVisibility(View.GONE);
                }
                if (searchNovelListAdapter != null) {
                    searchNovelListAdapter.clear();
                }
                // Typed searches use 关键字搜索 with 0 for both searchType and searchId, then request
                // the first page.
                mPresenter.setSearchType(SearchType.关键字搜索.getType());
                mPresenter.setKeyword(realKeyword, 0, 0);
                mPresenter.loadSearchResult(true);
                showLoading();
                Map<String, Object> map = new HashMap<>();
                map.put("keyword", realKeyword);
                map.put("type", "输入");
                Analytics.logEventWithParams("event_do_search", map);
                saveSearchHistory(realKeyword);
                EventLogger.getInstance().setKeyword(realKeyword);
                // EventLogger is a shared singleton that keeps earlier values. The refer fields
                // and novel id are cleared so that values from a previous event are not committed
                // with this search.
                EventLogger.getInstance().setReferId(null);
                EventLogger.getInstance().setReferName(null);
                EventLogger.getInstance().setNovelId(null);
                EventLogger.getInstance().setAction("action_click");
                EventLogger.getInstance().setEventId("ev.search.dosearch");
                EventLogger.getInstance().setSource(LogSource.SEARCH.ordinal());
                EventLogger.getInstance().commit();
                break;
            case R.id.search_net://    无网络时重新检查
                if (!NetworkUtils.isNetworkAvailable()) {
                    mBinding.noNetworkView.setVisibility(View.VISIBLE);
                } else {
                    mBinding.noNetworkView.setVisibility(View.GONE);
                    mPresenter.loadHotWords();
                    mPresenter.loadSearchHistory();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only afterTextChanged acts; the two other callbacks are required by the interface and left
     * empty.
     */
    public class KeywordEditTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            LogUtils.e("afterTextChanged", s.toString());
            // An empty input resets the result area and the presenter keyword and reopens the
            // keyboard. The search button switches between two resource colors depending on
            // whether there is text.
            if (TextUtils.isEmpty(s.toString())) {
                if (mBinding.suggestionList.getVisibility() == View.VISIBLE) {
                    mBinding.suggestionList.setVisibility(View.GONE);
                }
                if (searchNovelListAdapter != null) {
                    searchNovelListAdapter.clear();
                }
                mBinding.deleteKeyword.setVisibility(View.GONE);
                mBinding.refreshLayout.setVisibility(View.GONE);
                mBinding.resultList.scrollToPosition(0);
                mBinding.emptyView.setVisibility(View.GONE);
                mPresenter.setKeyword("", 0, 0);
                mBinding.searchButton.setTextColor(getResources().getColor(2131099768));
                KeyboardUtils.showSoftInput(mBinding.searchInput);
            } else {
                mBinding.searchButton.setTextColor(getResources().getColor(2131099707));
                mBinding.deleteKeyword.setVisibility(View.VISIBLE);
                // Consumes the one-time flag set by code that filled the input, so that change
                // skips suggestions. Later typing works normally again.
                if (isKeyword) {
                    isKeyword = false;
                    return;
                }
                // Each user edit that leaves non-empty text asks the presenter for suggestions for
                // the whole current text.
                mPresenter.loadAutoFill(s.toString());
            }
        }
    }

    public class KeywordKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            // A key press delivers both ACTION_DOWN and ACTION_UP. Only ENTER's down event runs
            // the search, so one press searches once.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                //进行搜索操作的方法，在该方法中可以添加搜索完成后,搜索历史要进行的相应操作
                String keyword = mBinding.searchInput.getText().toString();

                // Returning true consumes the Enter event when the search is refused, whether for
                // empty input or a repeated submission.
                if (PhoneNumberValidator.isEmpty(keyword)) {
                    KeyboardUtils.requestInput(mBinding.searchInput);
                    return true;
                }

                if (!RepeatSubmitChecker.getInstance().canSubmit(SearchScene.默认搜索.getScene(), keyword)) {
                    ToastUtils.show("提交内容重复啦，请重新输入");
                    return true;
                }

                if (mBinding.suggestionList.getVisibility() == View.VISIBLE) {
                    mBinding.suggestionList.setVisibility(View.GONE);
                }
                hideOrShowSoftKeyboard();
                if (searchNovelListAdapter != null) {
                    searchNovelListAdapter.clear();
                }
                showLoading();
                mPresenter.setSearchType(SearchType.关键字搜索.getType());
                mPresenter.setKeyword(keyword, 0, 0);
                mPresenter.loadSearchResult(true);
                // History is saved after the load has been requested. The save itself runs one
                // second later inside saveSearchHistory.
                saveSearchHistory(keyword);
                Map<String, Object> map = new HashMap<>();
                map.put("keyword", keyword);
                map.put("type", "输入");
                Analytics.logEventWithParams("event_do_search", map);
                EventLogger.getInstance().setKeyword(keyword);
                EventLogger.getInstance().setReferId(null);
                EventLogger.getInstance().setReferName(null);
                EventLogger.getInstance().setNovelId(null);
                EventLogger.getInstance().setAction("action_click");
                EventLogger.getInstance().setEventId("ev.search.dosearch");
                EventLogger.getInstance().setSource(LogSource.SEARCH.ordinal());
                EventLogger.getInstance().commit();
            }
            // After a search has started, and for every other key, false is returned, so the event
            // continues to the input's normal handling.
            return false;
        }
    }

    /**
     * 保存搜索记录
     */
    private void saveSearchHistory(String realKeyword) {
        // A Handler created here posts to the current thread's looper. After 1000 ms it stores the
        // keyword and reloads history, so the history list updates shortly after the search.
        new Handler().postDelayed(() -> {
            mPresenter.addSearchHistory(realKeyword);
            mPresenter.loadSearchHistory();
        }, 1000);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh empties the adapter first, then each branch reloads from the first page
        // with loadSearchResult(true).
        if (searchNovelListAdapter != null) {
            searchNovelListAdapter.clear();
        }
        if (mPresenter.getSearchType() == SearchType.作者.getType()) {
            mPresenter.loadSearchResult(true);
        } else if (mPresenter.getSearchType() == SearchType.热词搜索.getType()) {
            mPresenter.loadSearchResult(true);
        } else {
            mPresenter.loadSearchResult(true);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more passes false to loadSearchResult, which asks the presenter for a following
        // page rather than the first one.
        if (mPresenter.getSearchType() == SearchType.作者.getType()) {
            mPresenter.loadSearchResult(false);
        } else if (mPresenter.getSearchType() == SearchType.热词搜索.getType()) {
            mPresenter.loadSearchResult(false);
        } else {
            mPresenter.loadSearchResult(false);
        }
    }

    @Override
    public void onRankItemClick(SearchKeywordInfo searchKeywordInfo, int position) {
        // The shared handler runs first; the analytics event is logged afterwards with the related
        // id and name.
        rankItemClick(searchKeywordInfo, position);
        Analytics.logEvent("event_search_rank", searchKeywordInfo.getRelated_id(), searchKeywordInfo.getName());
    }

    private void rankItemClick(SearchKeywordInfo searchKeywordInfo, int position) {
        // Hot words and tags go through the same repeat check as typed searches, using the item's
        // name as the keyword.
        if (!RepeatSubmitChecker.getInstance().canSubmit(SearchScene.默认搜索.getScene(), searchKeywordInfo.getName())) {
            ToastUtils.show("提交内容重复啦，请重新输入");
            return;
        }
        EventLogger.getInstance().setKeyword(searchKeywordInfo.getName());
        EventLogger.getInstance().appendPage(".hotword");
        // Type 1 opens novel details, passing the related id as both novel_id and columns_id. Type
        // 2 opens the column list with that id and name. Every other type runs a 热词搜索 search on
        // the name.
        if (searchKeywordInfo.getType() == 1) {
            EventLogger.getInstance().setPosition(position);
            EventLogger.getInstance().setNovelId(searchKeywordInfo.getRelated_id());
            EventLogger.getInstance().setSource(LogSource.SEARCH.ordinal());
            EventLogger.getInstance().setTarget(LogTarget.NOVEL.ordinal());
            EventLogger.getInstance().setAction("action_click");
            EventLogger.getInstance().setEventId("ev.search.hotword");
            EventLogger.getInstance().commit();
            //进入详情页
            Intent intent = new Intent(mActivity, NovelInfoActivity.class);
            intent.putExtra("novel_id", searchKeywordInfo.getRelated_id());
            intent.putExtra("columns_id", searchKeywordInfo.getRelated_id());
            mActivity.startActivity(intent);
            UserManager.afterStartActivity(mActivity);
        } else if (searchKeywordInfo.getType() == 2) {
            Intent intent = new Intent(mActivity, NovelMoreActivity.class);
            intent.putExtra("columns_id", searchKeywordInfo.getRelated_id());
            intent.putExtra("columns_name", searchKeywordInfo.getName());
            mActivity.startActivity(intent);
            UserManager.afterStartActivity(mActivity);
            // For type 2 the event is committed after the column screen has been started, carrying
            // the position and the column id and name.
            EventLogger.getInstance().setPosition(position);
            EventLogger.getInstance().setColumnId(searchKeywordInfo.getRelated_id());
            EventLogger.getInstance().setColumnName(searchKeywordInfo.getName());
            EventLogger.getInstance().setAction("action_click");
            EventLogger.getInstance().setEventId("ev.search.hotword");
            EventLogger.getInstance().setSource(LogSource.SEARCH.ordinal());
            EventLogger.getInstance().setTarget(LogTarget.CATEGORY.ordinal());
            EventLogger.getInstance().commit();
        }else {
            mPresenter.setSearchType(SearchType.热词搜索.getType());
            mPresenter.setKeyword(searchKeywordInfo.getName(), 0, 0);
            EventLogger.getInstance().setReferId(null);
            EventLogger.getInstance().setReferName(null);
            EventLogger.getInstance().setNovelId(null);
            // Set before setText so the watcher does not request suggestions for the hot word
            // being filled in.
            isKeyword = true;
            mBinding.searchInput.setText(searchKeywordInfo.getName());
            mBinding.searchInput.setSelection(searchKeywordInfo.getName().length());
            if (searchNovelListAdapter != null) {
                searchNovelListAdapter.clear();
            }
            showLoading();
            mPresenter.loadSearchResult(true);
            EventLogger.getInstance().setSource(LogSource.SEARCH.ordinal());
            EventLogger.getInstance().setAction("action_click");
            EventLogger.getInstance().setEventId("ev.search.hotword");
            EventLogger.getInstance().appendPage(".hotword");
            EventLogger.getInstance().commit();
            hideOrShowSoftKeyboard();
        }
    }

    @Override
    public void onKeywordClick(String realKeyword) {
        isKeyword = true;
        mPresenter.setKeyword(realKeyword, 0, 0);
        mBinding.searchInput.setText(realKeyword);
        mBinding.searchInput.setSelection(realKeyword.length());
        if (searchNovelListAdapter != null) {
            searchNovelListAdapter.clear();
        }
        showLoading();
        mPresenter.setPage(1);
        mPresenter.loadSearchResult(true);
        hideOrShowSoftKeyboard();
    }

    @Override
    public void onTagItemClick(SearchKeywordInfo searchKeywordInfo, int position) {
        // Tag clicks share the hot word path, including the repeat check, the type-based routing
        // and the same analytics event.
        rankItemClick(searchKeywordInfo, position);
        Analytics.logEvent("event_search_rank", searchKeywordInfo.getRelated_id(), searchKeywordInfo.getName());
    }

    @Override
    public void onHistoryTagItemClick(DbSearchHistory dbSearchHistory, int position) {

        String keyword;
        // When an author is stored, the repeat check and analytics use name + "@#@" + author; the
        // search itself uses only the name. Example: name "A" with author "B" gives "A@#@B" for
        // the check, while the presenter receives "A".
        if (PhoneNumberValidator.isNotEmpty(dbSearchHistory.getAuthor())) {
            keyword = dbSearchHistory.getName() + "@#@" + dbSearchHistory.getAuthor();
        } else {
            keyword = dbSearchHistory.getName();
        }
        if (!RepeatSubmitChecker.getInstance().canSubmit(SearchScene.默认搜索.getScene(), keyword)) {
            ToastUtils.show("提交内容重复啦，请重新输入");
            return;
        }
        isKeyword = true;
        // An entry with an empty name starts no search, but the analytics event below is still
        // logged.
        if (!TextUtils.isEmpty(dbSearchHistory.getName())) {
            mPresenter.setKeyword(dbSearchHistory.getName(), 0, 0);
            mBinding.searchInput.setText(dbSearchHistory.getName());
            mBinding.searchInput.setSelection(dbSearchHistory.getName().length());
            if (searchNovelListAdapter != null) {
                searchNovelListAdapter.clear();
            }
            showLoading();
            mPresenter.setPage(1);
            mPresenter.loadSearchResult(true);
            hideOrShowSoftKeyboard();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("type", "搜索历史");
        Analytics.logEventWithParams("event_do_search", map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the page-show event on every resume, including when returning from the detail or
        // column screens.
        doSaveEnterLog();
    }

    private void doSaveEnterLog() {
        // One second later, resets the shared EventLogger and commits a show event for the search
        // page, so fields left over from earlier events are not carried into it.
        new Handler().postDelayed(() -> {
            EventLogger.getInstance().reset();
            EventLogger.getInstance().setEventId("ev.search");
            EventLogger.getInstance().appendPage("ev.search");
            EventLogger.getInstance().setAction("action_show");
            EventLogger.getInstance().commit();
        }, 1000);
    }
}
