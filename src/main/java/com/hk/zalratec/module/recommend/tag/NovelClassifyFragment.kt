/*
 * Shows novel categories for one gender at a time: two buttons switch the gender, and up to four
 * section buttons jump to a section of a vertical list. initForSave builds the list adapter before
 * setChildPage loads the first gender, because initData only fills the adapter if it already
 * exists. Each initData call picks CLASSIFY_GIRL or CLASSIFY_BOY. The map's keys become the
 * section button labels and its values become the list items. Each list item nests its own tag
 * grid, and clicking a tag opens TagsNovelActivity with that tag's name.
 */
package com.hk.zalratec.module.recommend.tag

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.codes.Gender
import app.common.AppSession
import com.hk.zalratec.R
import com.hk.zalratec.databinding.BinderClassifyTagBinding
import com.hk.zalratec.databinding.FragmentNovelClassifyBinding
import com.hk.zalratec.module.novel.rank.TagsNovelActivity
import com.dalreto.base.ui.base.fragment.BaseMvvmNoVmFragment
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter
import com.dalreto.base.ui.widget.recycleview.rcy.RcyCommonAdapter
import com.dalreto.base.ui.widget.recycleview.rcy.RcyViewHolder

@Deprecated("old")
class NovelClassifyFragment : BaseMvvmNoVmFragment<FragmentNovelClassifyBinding>() {
    /**
     * Created in initRcy; initData calls setItems through a safe call, so data loaded before
     * initRcy runs would be dropped without error.
     */
    var adapter: MultiTypeAdapter2? = null
    /**
     * Starts from the session's gender code, which decides which gender setChildPage puts first;
     * initData overwrites it with the gender last shown.
     */
    var chooseGender: Int = AppSession.instance.gardenFlag

    private fun initData(gender: Gender) {
        chooseGender = gender.code
        val dataList = if (gender == Gender.GIRL) CLASSIFY_GIRL else CLASSIFY_BOY
        // Only the first four keys, in the map's iteration order, get a button label; any further
        // sections still reach the list but have no button.
        for ((index, value) in dataList.keys.withIndex()) {
            when (index) {
                0 -> binding.rb1.text = value
                1 -> binding.rb2.text = value
                2 -> binding.rb3.text = value
                3 -> binding.rb4.text = value
            }
        }
        // Replaced on every initData call. The checked button's position is used as the list
        // position; an unrecognised id falls back to the first section.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId, _ ->
            val index: Int = when (checkedId) {
                binding.rb1.id -> 0
                binding.rb2.id -> 1
                binding.rb3.id -> 2
                binding.rb4.id -> 3
                else -> 0
            }

            // 滚动到适当位置
            smoothMoveToPosition(binding.rv, index)
        }

        adapter?.setItems(dataList.values.toList(), true, true)
    }

    /**
     * Handles three cases by comparing the target with the first and last attached children. For
     * example, with positions 2 to 5 on screen, target 1 or target 7 uses smoothScrollToPosition,
     * while target 3 scrolls by the top offset of child 3 - 2 = 1, which lifts that section to the
     * top edge.
     */
    private fun smoothMoveToPosition(mRecyclerView: RecyclerView, position: Int) {
        val firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0))
        val lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.childCount - 1))
        if (position < firstItem) {
            mRecyclerView.smoothScrollToPosition(position)
        } else if (position <= lastItem) {
            val movePosition = position - firstItem
            // Keeps getChildAt inside the attached children, so the offset lookup cannot return a
            // child that is not there.
            if (movePosition >= 0 && movePosition < mRecyclerView.childCount) {
                mRecyclerView.smoothScrollBy(0, mRecyclerView.getChildAt(movePosition).top)
            }
        } else {
            mRecyclerView.smoothScrollToPosition(position)
        }
    }

    private fun initRcy() {
        // Load-more is disabled because the category list is finite; only ClassifyInfo items are
        // registered, so those are the items initData supplies.
        this.adapter = MultiTypeAdapter2.create(binding.rv).setLoadMoreEnabled(false).build()
            .register(
                ClassifyInfo::class.java,
                object : BindingItemAdapter<ClassifyInfo, BinderClassifyTagBinding>() {
                    override fun coverBinding(
                        binding: BinderClassifyTagBinding, item: ClassifyInfo, position: Int, payloads: List<Any?>?
                    ) {
                        super.coverBinding(binding, item, position, payloads)
                        binding.titleText.text = item.classifyName
                        // Tags without an image use a three-column text grid, otherwise a two-column image grid
                        val firstTag = item.info.firstOrNull()
                        // Only the first tag decides the layout for the whole section; an empty
                        // tag list has no first tag and so takes the two-column image branch.
                        if (firstTag != null && firstTag.res == 0) {
                            // A new layout manager and adapter are built on every bind, so
                            // recycled rows never keep the previous section's grid.
                            binding.tagRecyclerView.layoutManager = GridLayoutManager(bActivity, 3)
                            binding.tagRecyclerView.adapter =
                                object : RcyCommonAdapter<Tag>(bActivity, item.info, false, binding.tagRecyclerView) {

                                    override fun convert(
                                        holder: RcyViewHolder,
                                        t: Tag,
                                        position: Int,
                                        payloads: MutableList<Any>?
                                    ) {
                                        super.convert(holder, t, position, payloads)
                                        val tvClassify = holder.findView<TextView>(R.id.tv_classify)
                                        tvClassify.text = t.name
                                    }

                                    override fun onItemClickListener(position: Int, t: Tag) {
                                        super.onItemClickListener(position, t)
                                        // The tag's name is the only value passed on, so tags in
                                        // different sections that share a name open the same list.
                                        TagsNovelActivity.startMethod(bActivity, t.name)
                                    }

                                    override fun getLayoutId(viewType: Int): Int {
                                        return R.layout.binder_classify_tag_sub1
                                    }
                                }
                        } else {
                            binding.tagRecyclerView.layoutManager = GridLayoutManager(bActivity, 2)
                            binding.tagRecyclerView.adapter =
                                object : RcyCommonAdapter<Tag>(bActivity, item.info, false, binding.tagRecyclerView) {

                                    override fun convert(
                                        holder: RcyViewHolder,
                                        t: Tag,
                                        position: Int,
                                        payloads: MutableList<Any>?
                                    ) {
                                        super.convert(holder, t, position, payloads)
                                        val ivClassify = holder.findView<ImageView>(R.id.im_classify)
                                        val tvClassify = holder.findView<TextView>(R.id.tv_classify)
                                        // A res of 0 never reaches this branch when it is the
                                        // first tag, but a later tag in the same section is still
                                        // passed through unchecked.
                                        ivClassify.setImageResource(t.res)
                                        tvClassify.text = t.name
                                    }

                                    override fun onItemClickListener(position: Int, t: Tag) {
                                        super.onItemClickListener(position, t)
                                        TagsNovelActivity.startMethod(bActivity, t.name)
                                    }

                                    override fun getLayoutId(viewType: Int): Int {
                                        return R.layout.binder_classify_tag_sub2
                                    }
                                }
                        }
                    }

                    override fun getViewLayoutId(): Int {
                        return R.layout.binder_classify_tag
                    }
                },
            )

    }

    override val layoutId: Int
        get() = R.layout.fragment_novel_classify

    /**
     * Order matters: initRcy must create the adapter before setChildPage triggers initData, or the
     * first load is lost.
     */
    override fun initForSave(savedInstanceState: Bundle?) {
        initRcy()
        setChildPage()
    }


    /**
     * Puts the current gender first and labels the two buttons to match, so button position N maps
     * to dataList[N].
     */
    private fun setChildPage() {
        val dataList = mutableListOf<Gender>()
        if (chooseGender == Gender.GIRL.code) {
            dataList.add(Gender.GIRL)
            dataList.add(Gender.BOY)
            binding.rbFirst.text = "女生"
            binding.rbSecond.text = "男生"
        } else {
            dataList.add(Gender.BOY)
            dataList.add(Gender.GIRL)
            binding.rbFirst.text = "男生"
            binding.rbSecond.text = "女生"
        }
        binding.magicController.setOnCheckedChangeListener { group, checkedId, _ ->
            initData(dataList[group.indexOfChild(group.findViewById<View>(checkedId))])
        }
        // Loads the first gender directly rather than waiting for a check event, so the list has
        // content on first show.
        initData(dataList.first())
    }
}
