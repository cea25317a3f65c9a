package com.dalreto.base.ui.widget.recycleview.multitype

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalreto.base.ui.widget.recycleview.multitype.loadmore.EmptyItem
import com.dalreto.base.ui.widget.recycleview.multitype.loadmore.EmptyItemBinder
import com.dalreto.base.ui.widget.recycleview.multitype.loadmore.LoadMoreManager
import com.dalreto.base.ui.widget.recycleview.multitype.loadmore.LoadMoreState
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * A [MultiTypeAdapter] that sets up its RecyclerView: layout (linear, or a grid of spanCount
 * columns), an optional pull-to-refresh layout, a load-more footer and an empty item. The setters
 * chain; [build] puts the layout manager and the adapter on the RecyclerView; [setItems] then
 * shows one page of data.
 */
open class MultiTypeAdapter2 private constructor(
    val recyclerView: RecyclerView,
    val refreshLayout: SmartRefreshLayout?
) : MultiTypeAdapter() {

    private val loadMoreManager = LoadMoreManager()
    private val emptyItem = EmptyItem()
    private var spanCount = 0
    private var spanSizeLookup: GridLayoutManager.SpanSizeLookup? = null
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var nestedScroll = true
    private var diffEnabled = false
    private var animationEnabled = true
    private var refreshListener: RefreshListener? = null
    private var loadMoreListener: OnLoadMoreListener? = null
    private var built = false

    init {
        // Only a paged list asks for the footer, through setLoadMoreEnabled(true).
        loadMoreManager.isEnabled = false
        super.register(LoadMoreState::class.java, loadMoreManager.footer)
        super.register(EmptyItem::class.java, EmptyItemBinder())
    }

    /**
     * Told when the list is pulled to refresh: first onFreshPre(true), then onFresh.
     */
    interface RefreshListener {
        fun onFresh()
        fun onFreshPre(refreshing: Boolean) {}
    }

    fun interface OnLoadMoreListener {
        fun onLoadMore()
    }

    /**
     * Whether a footer loads the next page when the list is scrolled to its end.
     */
    fun setLoadMoreEnabled(enabled: Boolean): MultiTypeAdapter2 {
        loadMoreManager.isEnabled = enabled
        return this
    }

    /**
     * A grid of count columns; 0 or 1 keeps a vertical list.
     */
    @JvmOverloads
    fun setSpanCount(count: Int, lookup: GridLayoutManager.SpanSizeLookup? = null): MultiTypeAdapter2 {
        spanCount = count
        spanSizeLookup = lookup
        return this
    }

    fun setLayoutManager(manager: RecyclerView.LayoutManager): MultiTypeAdapter2 {
        layoutManager = manager
        return this
    }

    fun setNoMoreText(text: String): MultiTypeAdapter2 {
        loadMoreManager.state.setNoMoreText(text)
        return this
    }

    fun setEmptyText(text: CharSequence): MultiTypeAdapter2 {
        emptyItem.setText(text)
        return this
    }

    fun setEmptyImage(imageRes: Int): MultiTypeAdapter2 {
        emptyItem.setImageRes(imageRes)
        return this
    }

    fun setEmptyTextSize(size: Int): MultiTypeAdapter2 {
        emptyItem.setTextSize(size)
        return this
    }

    fun setRefreshEnabled(enabled: Boolean): MultiTypeAdapter2 {
        refreshLayout?.setEnableRefresh(enabled)
        return this
    }

    fun setRefreshListener(listener: RefreshListener): MultiTypeAdapter2 {
        refreshListener = listener
        return this
    }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener): MultiTypeAdapter2 {
        loadMoreListener = listener
        return this
    }

    /**
     * false lets the list scroll only as part of its parent.
     */
    fun setNestedScroll(enabled: Boolean): MultiTypeAdapter2 {
        nestedScroll = enabled
        return this
    }

    /**
     * Whether a refresh compares the old and new items and updates only the changed rows.
     */
    fun setDiffEnabled(enabled: Boolean): MultiTypeAdapter2 {
        diffEnabled = enabled
        return this
    }

    fun setAnimationEnabled(enabled: Boolean): MultiTypeAdapter2 {
        animationEnabled = enabled
        return this
    }

    /**
     * Puts the layout manager and this adapter on the RecyclerView and hooks refresh and load more.
     */
    fun build(): MultiTypeAdapter2 {
        if (built) return this
        built = true
        val manager = layoutManager ?: if (spanCount > 1) {
            GridLayoutManager(recyclerView.context, spanCount).also { grid ->
                val lookup = spanSizeLookup
                grid.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val item = items.getOrNull(position)
                        if (item is LoadMoreState || item is EmptyItem) return spanCount
                        return lookup?.getSpanSize(position) ?: 1
                    }
                }
            }
        } else {
            LinearLayoutManager(recyclerView.context)
        }
        recyclerView.layoutManager = manager
        recyclerView.isNestedScrollingEnabled = nestedScroll
        if (!animationEnabled) recyclerView.itemAnimator = null
        recyclerView.adapter = this
        if (manager is LinearLayoutManager && loadMoreManager.isEnabled) {
            loadMoreManager.bindScrollListener(recyclerView, object : LoadMoreManager.LoadMoreListener {
                override fun onLoadMore() {
                    loadMoreListener?.onLoadMore()
                }

                override fun canLoadMore(): Boolean = loadMoreManager.isEnabled && loadMoreListener != null
            })
        }
        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setOnRefreshListener {
            refreshListener?.onFreshPre(true)
            refreshListener?.onFresh()
        }
        return this
    }

    /**
     * Registers the binder for clazz; the first registration also builds, if build was not called.
     */
    override fun <T> register(clazz: Class<out T>, binder: ItemViewBinder<T, *>): MultiTypeAdapter2 {
        build()
        super.register(clazz, binder)
        return this
    }

    /**
     * Registers several binders for clazz; selector picks, per item, the index of its binder.
     */
    fun <T> register(clazz: Class<out T>, selector: (position: Int, item: T) -> Int, vararg binders: ItemViewBinder<T, *>): MultiTypeAdapter2 {
        build()
        @Suppress("UNCHECKED_CAST")
        register(clazz).withBinders(*(binders as Array<ItemViewBinder<T, *>>)).into { position, item -> selector(position, item) }
        return this
    }

    /**
     * Shows one page: a refresh replaces the items, otherwise the page is added after them. noMore
     * puts the footer in its end state. A refresh with no items shows the empty item.
     */
    fun setItems(list: List<*>?, isRefresh: Boolean, noMore: Boolean) {
        val page = list ?: emptyList<Any>()
        if (isRefresh) {
            val old = ArrayList<Any>(items)
            val fresh = ArrayList<Any>()
            if (page.isEmpty()) {
                fresh.add(emptyItem)
            } else {
                page.forEach { if (it != null) fresh.add(it) }
                loadMoreManager.addFooter(fresh)
            }
            setItems(fresh)
            refreshLayout?.finishRefresh()
            setFooter(noMore)
            if (diffEnabled) {
                DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                    override fun getOldListSize() = old.size
                    override fun getNewListSize() = fresh.size
                    override fun areItemsTheSame(o: Int, n: Int) = old[o] == fresh[n]
                    override fun areContentsTheSame(o: Int, n: Int) = old[o] == fresh[n]
                }).dispatchUpdatesTo(this)
            } else {
                notifyDataSetChanged()
            }
        } else {
            loadMoreManager.appendItems(items, page.filterNotNull())
            setFooter(noMore)
            notifyDataSetChanged()
        }
    }

    private fun setFooter(noMore: Boolean) {
        loadMoreManager.setFooterState(if (noMore) LoadMoreState.STATE_END else LoadMoreState.STATE_IDLE)
    }

    /**
     * Redraws the row at position with the payload, so its binder may update only a part.
     */
    fun refreshItem(position: Int, payload: Any?) {
        notifyItemChanged(position, payload)
    }

    fun getItem(position: Int): Any? = items.getOrNull(position)

    companion object {
        @JvmStatic
        fun create(recyclerView: RecyclerView): MultiTypeAdapter2 = MultiTypeAdapter2(recyclerView, null)

        @JvmStatic
        fun create(refreshLayout: SmartRefreshLayout, recyclerView: RecyclerView): MultiTypeAdapter2 =
            MultiTypeAdapter2(recyclerView, refreshLayout)
    }
}
