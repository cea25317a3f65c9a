/*
 * Runs the book search screen: a three-column grid shows search history, hot tags, a label row and
 * ranked books, and the search box drives suggestions and searches through a result delegate
 * created lazily over the list. At start the view model is asked for history and main-page data.
 * The results come back through the SearchBookView callbacks, which rebuild or patch the adapter's
 * item list. The history item is cached so a later main-page rebuild can put it first.
 * jumpSuggestionStep lets one text change set by code skip the watcher, and exitRecDialogShow
 * turns the first back press into an exit dialog.
 */
package com.hk.zalratec.module.search.v2

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.ActivityPageMap
import app.common.NovelHelper
import app.common.ViewUtils
import ad.util.gone
import ad.util.setClickDebounced
import ad.util.visible
import com.hk.draberex.bean.AutoFill
import com.hk.draberex.bean.NovelInfo
import com.hk.draberex.bean.RankBook
import com.hk.zalratec.R
import com.hk.zalratec.databinding.ActivitySearchBookBinding
import com.hk.zalratec.module.search.CallBack
import com.hk.zalratec.module.search.SearchExitRecDialog
import com.hk.zalratec.module.search.v2.binder.HistoryBinderItem
import com.hk.zalratec.module.search.v2.binder.HotTagWrapper
import com.hk.zalratec.module.search.v2.binder.LabelBinder
import com.hk.zalratec.module.search.v2.binder.SearchHistoryBinder
import com.hk.zalratec.module.search.v2.binder.SearchHotTagBinder
import com.hk.zalratec.module.search.v2.binder.SearchNovelBinder
import com.hk.zalratec.module.search.v2.binder.SearchNovelTop3Binder
import com.hk.zalratec.module.search.v2.delegate.SearchResultDelegate
import com.hk.zalratec.sqlite.entry.DbSearchHistory
import com.dalreto.base.ui.base.activity.BaseMvvmActivity
import com.dalreto.base.ui.delegate.DelegateManager
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import watcher.SimpleTextWatcher
import org.json.JSONException
import org.json.JSONObject

/**
 * description 首页推荐搜索
 */
class SearchBookActivity : BaseMvvmActivity<SearchBookViewModel, ActivitySearchBookBinding, SearchBookView>(), SearchBookView, ScreenAutoTracker {
    /**
     * Created in flContainer on first use; a keyword click reported by the delegate is saved to
     * history through the view model and closes the keyboard.
     */
    val resultDelegate: SearchResultDelegate by lazy {
        (DelegateManager.createDelegateWithoutBundle(this, SearchResultDelegate::class.java, binding.flContainer) as SearchResultDelegate)
            .apply { callBack = (object : SearchResultDelegate.SearchResultCallBack {
                override fun keyWordClick(word: AutoFill) {
                    viewModel?.saveQueryHistory(word.keyword)
                    ViewUtils.hideKeyboard(this@SearchBookActivity.binding.etSearch)
                }
            })
        }
    }
    /**
     * Set once the exit dialog has been shown, so every later back press goes straight to the
     * default handling.
     */
    var exitRecDialogShow = false
    var multiAdapterHelper: MultiTypeAdapter2? = null
    private var historiesItem: HistoryBinderItem? = null
    /**
     * One-shot flag: when true, the next afterTextChanged only clears it and returns, so text
     * filled in from a history click does not send a second suggestion request.
     */
    private var jumpSuggestionStep = false

    override fun getLayoutId(): Int = R.layout.activity_search_book

    /**
     * initRcy must run before the queries because the result callbacks write into
     * multiAdapterHelper, and the empty-history branch dereferences it with !!.
     */
    override fun initForSave(savedInstanceState: Bundle?) {
        binding.ivBack.setClickDebounced { onBackPressed() }
        initRcy()
        initEditSearch()
        viewModel?.doQueryHistory()
        viewModel?.doQuerySearchData()
    }

    private fun initEditSearch() {
        binding.ivClear.setClickDebounced { binding.etSearch.setText("") }

        binding.tvSearch.setClickDebounced {
            // Empty text is ignored, so only a non-empty keyword reaches doSearchBook.
            if (binding.etSearch.text.toString().isNotEmpty()){
                resultDelegate.doSearchBook(AutoFill().apply { keyword = binding.etSearch.text.toString() }, true)
            }
        }

        binding.etSearch.addTextChangedListener(object : SimpleTextWatcher(){
            override fun afterTextChanged(s: Editable?) {
                if (jumpSuggestionStep) {
                    jumpSuggestionStep = false
                    return
                }
                val key = binding.etSearch.text.toString()
                // Cleared text hides the result delegate and the clear button; any other text asks
                // for suggestions, which arrive in onSuggestRes.
                if (TextUtils.isEmpty(key)) {
                    resultDelegate.gone()
                    binding.ivClear.gone()
                } else {
                    viewModel?.searchSuggestWord(key)
                    binding.ivClear.visible()
                }
            }
        })

        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (binding.etSearch.text.toString().isNotEmpty()){
                    resultDelegate.doSearchBook(AutoFill().apply { keyword = binding.etSearch.text.toString() }, true)
                }
            }
            // Returning false marks the action as not consumed, so the default editor-action
            // handling still runs after a search.
            false
        }

        // Focus and keyboard are requested at the end of setup so typing can start at once.
        binding.etSearch.isFocusable = true
        binding.etSearch.isFocusableInTouchMode = true
        binding.etSearch.requestFocus()
        ViewUtils.showKeyboard(binding.etSearch)
    }

    private fun initRcy() {
        multiAdapterHelper = MultiTypeAdapter2.create(binding.rvSearch)
            .setLoadMoreEnabled(false)
            .setEmptyImage(R.mipmap.icon_empty_book_list)
            .setEmptyText("暂无推荐数据")
            .setSpanCount(3, object : GridLayoutManager.SpanSizeLookup() {
                // Reads the item at this adapter position: ranked books with rankIndex below 4
                // take one of three spans, so the top three share a row, and every other item
                // fills the whole row; rankIndex 2 gives span 1, rankIndex 4 gives 3. The same
                // test later picks SearchNovelTop3Binder or SearchNovelBinder.
                override fun getSpanSize(position: Int): Int {
                    val item = multiAdapterHelper?.getItems()?.get(position)
                    return if (item is RankBook && item.rankIndex < 4) 1 else 3
                }
            })
            .build()
            .register(HistoryBinderItem::class.java, SearchHistoryBinder(object : SearchHistoryBinder.SearchHistoryBinderCallBack {
                override fun historyItemClick(history: DbSearchHistory) {
                    hideInputMethod()
                    val key = history.name
                    // Set before setText so the watcher skips this change; the suggestion request
                    // is sent once, directly below.
                    jumpSuggestionStep = true
                    binding.etSearch.setText(key)
                    binding.etSearch.setSelection(key.length)
                    viewModel?.searchSuggestWord(key)
                }

                override fun onClearHistoryClick() {
                    viewModel?.deleteHistory()
                }

            }))
            .register(HotTagWrapper::class.java, SearchHotTagBinder { key: String ->
                viewModel?.saveQueryHistory(
                    key
                )
            })
            .register(String::class.java, LabelBinder())
            .register<RankBook>(RankBook::class.java, { _, item: RankBook -> if (item.rankIndex < 4) 0 else 1 }, SearchNovelTop3Binder(), SearchNovelBinder())

        binding.rvSearch.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only callbacks with a vertical distance hide the keyboard; horizontal-only or
                // zero-distance callbacks leave it open.
                if (dy != 0) {
                    hideInputMethod()
                }
            }
        })
    }

    override fun getScreenUrl(): String? {
        // Looks up the analytics page name for this class; if the lookup throws, the class name is
        // returned instead.
        return try {
            ActivityPageMap.pageNames[SearchBookActivity::class.java.name]
        } catch (e: Exception) {
            e.printStackTrace()
            SearchBookActivity::class.java.name
        }
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject? {
        // No extra tracking properties are sent for this screen.
        return null
    }

    fun hideInputMethod() {
        val view = binding.etSearch
        //隐藏输入法
        val imm = view.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onHistorySearchLoad(histories: List<DbSearchHistory>?) {
        // This branch assumes the history module sits at index 0: an equal item already in the
        // list is replaced there; otherwise the item is inserted at 0 and the list scrolls up to
        // show it.
        if (!histories.isNullOrEmpty()){
            historiesItem = HistoryBinderItem(histories)
            //已有历史模块 置顶
            if (multiAdapterHelper?.getItems()?.contains(historiesItem) == true){
                multiAdapterHelper?.getItems()?.set(0, historiesItem)
                multiAdapterHelper?.notifyItemChanged(0)
            }
            //无历史模块 添加到首行
            else{
                multiAdapterHelper?.getItems()?.add(0, historiesItem)
                multiAdapterHelper?.notifyItemInserted(0)
                binding.rvSearch.scrollToPosition(0)
            }

        }else{
            // Null or empty history clears the cache and removes index 0 only when the list
            // contains an item equal to an empty HistoryBinderItem.
            historiesItem = null
            //有历史模块 移除
            if (multiAdapterHelper!!.getItems().contains(HistoryBinderItem())){
                multiAdapterHelper!!.getItems().removeAt(0)
                multiAdapterHelper!!.notifyItemRemoved(0)
            }
        }
    }

    override fun onBackPressed() {
        // The first press shows the exit dialog and keeps the screen open; sureExit then calls the
        // superclass handler directly, bypassing this override.
        if (!exitRecDialogShow) {
            SearchExitRecDialog(this@SearchBookActivity, object : CallBack {
                override fun sureExit() {
                    ViewUtils.hideKeyboard(binding.etSearch)
                    super@SearchBookActivity.onBackPressed()
                }

                override fun toOtherReader(book: NovelInfo) {
                    // Opens the chosen book with the source tag recommend_search_exit.
                    NovelHelper.openReader(book, bActivity, "recommend_search_exit", 0)
                }
            }).show()
            exitRecDialogShow = true
        } else super.onBackPressed()
    }

    override fun onMainPageRes(books: List<RankBook>?, hotWords: HotTagWrapper?) {
        // Rebuilds the whole list in this order: cached history, hot tags, an empty-string label
        // row, then the ranked books.
        val list: MutableList<Any> = ArrayList()
        //历史
        historiesItem?.let { list.add(it) }
        //热词
        if (hotWords != null) {
            list.add(hotWords)
        }
        if (books != null) {
            val titleStr = ""
            list.add(titleStr)
            // rankIndex is numbered from 1 in list order, so the first three books get 1 to 3 and
            // become the top-3 cells.
            for (i in books.indices) {
                books[i].rankIndex = (i + 1)
            }
            list.addAll(books)
        }
        multiAdapterHelper?.setItems(list, true, true)
    }

    /**
     * Hands the suggestions and the keyword they were requested for to the result delegate.
     */
    override fun onSuggestRes(words: List<AutoFill>, key: String) {
        resultDelegate.showAutoFill(words, key)
    }

}
