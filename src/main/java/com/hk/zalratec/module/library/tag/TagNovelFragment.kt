/*
 * Shows the novels for one tag and lets the user narrow them by completion state, sort order and
 * word count. The tag id and name are read from the fragment arguments into the view model. Each
 * filter control assigns a view-model property, and each of those setters re-queries page one. The
 * list's pull-to-refresh and load-more also call the view model. Results come back through
 * onNovelResult into the list adapter. When the app bar collapses, a header sums up the current
 * filters.
 */
package com.hk.zalratec.module.library.tag

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import com.google.android.material.appbar.AppBarLayout
import com.hk.draberex.bean.NovelInfo
import com.hk.zalratec.R
import com.hk.zalratec.databinding.FragmentTagNovelBinding
import com.hk.zalratec.databinding.ItemCategoryLabelBinding
import com.dalreto.base.ui.base.fragment.BaseMvvmFragment
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import listener.AppBarStateListener
import app.common.ToastUtils

/**
 * 按标签筛选小说列表的fragment
 */
class TagNovelFragment : BaseMvvmFragment<TagNovelViewModel, FragmentTagNovelBinding, TagNovelView>(), TagNovelView {
    /**
     * Position of the highlighted word-count chip, starting at 0. While it is 0, the collapsed
     * header leaves out the word-count part.
     */
    private var wordCountIndex = 0
    private var novelAdapter: MultiTypeAdapter2? = null
    /**
     * Reused for the collapsed-header text and cleared at the start of each rebuild.
     */
    private val builder = StringBuilder()
    private var tagChangeCallBack: ((String) -> Unit)? = null

    /**
     * Told the name of the tag this list shows, once it is read from the arguments.
     */
    fun setTagChangeCallBack(callBack: (String) -> Unit) {
        tagChangeCallBack = callBack
    }

    private fun initAppBar() {
        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarStateListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateListener.State, scaleY: Float) {
                // The header is rebuilt on every collapse, so it reflects the latest filters. For
                // example, a nonzero index with wordCount 字数50万字以下 adds "50万字以下·" between the
                // completion and sort names; with wordCount 全部 it adds "不限字数·" instead.
                if (state == AppBarStateListener.State.COLLAPSED) {
                    builder.setLength(0)
                    // If anything throws while appending, the trace is printed and the header
                    // still shows whatever was appended up to that point.
                    try {
                        builder.append(viewModel?.completeType?.name)
                        builder.append("·")
                        if (wordCountIndex != 0) {
                            builder.append(if (viewModel?.wordCount == WordCountType.全部) "不限字数" else viewModel?.wordCount?.msg)
                            builder.append("·")
                        }
                        builder.append(viewModel?.sortType?.name)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    binding.headerText.setText(builder.toString())
                    binding.headerLayout.visibility = View.VISIBLE
                } else {
                    binding.headerLayout.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Only these three ids change completeType, and each assignment triggers a fresh page-one
     * query through the view-model setter. The analytics call runs for every check change.
     */
    private fun initFilterComplete() {
        binding.filterCompleteGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.radio_filter_complete_all -> viewModel?.completeType = CompleteType.全部
                R.id.radio_filter_completed -> viewModel?.completeType = CompleteType.完结
                R.id.radio_filter_un_complete -> viewModel?.completeType = CompleteType.连载
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
        }
    }

    private fun initFilterSort() {
        binding.filterSortGroup.setOnCheckedChangeListener { group, checkedId ->
            ToastUtils.showShortToast((group?.findViewById<RadioButton>(checkedId)?.text ?: "").toString())
            when (checkedId) {
                R.id.radio_filter_all -> viewModel?.sortType = SortType.全部
                R.id.radio_filter_new_update -> viewModel?.sortType = SortType.最近更新
                R.id.radio_filter_newest -> viewModel?.sortType = SortType.最新上架
                R.id.radio_filter_score -> viewModel?.sortType = SortType.最高评分
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
        }
    }

    /**
     * Pull-to-refresh reloads page one and load-more asks for the next page. The binder gets the
     * tag as it stands when this runs, so the arguments must already have been read.
     */
    private fun initNovelAdapter() {
        novelAdapter = MultiTypeAdapter2.create(binding.recyclerView)
            .setLoadMoreEnabled(true)
            .setNoMoreText("没有更多了~")
            .setRefreshListener(object :
                MultiTypeAdapter2.RefreshListener {
                override fun onFresh() {
                    viewModel?.queryTagsNovelList(true)
                }

                override fun onFreshPre(userScroll: Boolean) {

                }
            })
            .setOnLoadMoreListener { viewModel?.queryTagsNovelList(false) }
            .setNoMoreText("暂无更多数据")
            .build()
            .register(NovelInfo::class.java, TagNovelBinder(viewModel?.tag ?: ""))
    }

    private fun initWordCount() {
        MultiTypeAdapter2.create(binding.wordCountRecyclerView)
            .setLoadMoreEnabled(false)
            .register(
                WordCountType::class.java,
                object : BindingItemAdapter<WordCountType, ItemCategoryLabelBinding>() {
                    override fun coverBinding(
                        itemBinding: ItemCategoryLabelBinding,
                        item: WordCountType,
                        position: Int,
                        payloads: MutableList<Any>?
                    ) {
                        // Only the chip at the selected position is drawn in its enabled state.
                        itemBinding.labelText.setEnableCanClick(wordCountIndex == position)
                        itemBinding.labelText.setText(item.msg)
                    }

                    override fun onItemClick(view: View?, position: Int, data: WordCountType) {
                        super.onItemClick(view, position, data)
                        // Both the newly chosen and the previously chosen positions are rebound
                        // with a payload, so only those two chips redraw. Assigning wordCount then
                        // starts a fresh query, even if the same chip was tapped again.
                        val oldIndex = wordCountIndex
                        wordCountIndex = position
                        adapter.notifyItemChanged(position, 0)
                        adapter.notifyItemChanged(oldIndex, 0)
                        viewModel?.wordCount = data
                    }

                    override fun getViewLayoutId(): Int {
                        return R.layout.item_category_label
                    }
                })
            .setItems(WORD_COUNT_DATA, true, true)
    }

    override val layoutId: Int
        get() = R.layout.fragment_tag_novel

    /**
     * Order matters: the arguments go into the view model first, so the callback and the list
     * binder see the tag. The listeners are set up before the first query.
     */
    override fun initForSave(savedInstanceState: Bundle?) {
        arguments?.let { arguments ->
            viewModel?.id = arguments.getInt("columns_id", 0)
            viewModel?.tag = arguments.getString("columns_name", "")
        }
        // Fires only if a callback was set before this runs and the tag is not empty.
        viewModel?.tag?.takeIf { it.isNotEmpty() }?.let { tagChangeCallBack?.invoke(it) }
        initFilterComplete()
        initFilterSort()
        initAppBar()
        initWordCount()
        initNovelAdapter()
        // Initial load of page one with the default filters.
        viewModel?.queryTagsNovelList(true)
    }

    /**
     * fresh is passed through, so the adapter decides whether to replace or append; without more
     * pages the footer shows its end state.
     */
    override fun onNovelResult(novels: List<NovelInfo?>, fresh: Boolean, hasMore: Boolean) {
        novelAdapter?.setItems(novels, fresh, !hasMore)
    }

}
