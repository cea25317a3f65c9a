/*
 * Shows a two-pane tag browser: a list of category names and a list of tag groups, both filled
 * from one queryTagList response. onLoadRetryClick fetches tags for the gender stored in the
 * arguments by newInstance. It gives the same list to tagAdapter as groups and to classifyAdapter
 * as their names, so category i lines up with group i. Tapping a category updates classifyIndex,
 * redraws the old and new rows, and scrolls the group list to the match. Tapping a child tag opens
 * TagNovelFragment through PageFragmentActivity, and initForSave runs initRcy before the first
 * request so both adapters exist when data arrives.
 */
package com.hk.zalratec.module.recommend.tag

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ad.util.gone
import com.dalreto.base.ext.loadRoundedImage
import ad.util.ioThenMain
import ad.util.setClickDebounced
import ad.util.visible
import api.ReaderApi
import app.common.ToastUtils
import app.network.ApiClient
import com.hk.draberex.bean.TagInfo
import com.hk.draberex.net.req.BaseReq
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.R
import com.hk.zalratec.databinding.BinderClassifyTagBinding
import com.hk.zalratec.databinding.FragmentTagListBinding
import com.hk.zalratec.module.act.PageFragmentActivity
import com.hk.zalratec.module.library.tag.TagNovelFragment
import com.dalreto.base.ui.base.fragment.BaseMvvmNoVmFragment
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemAdapter
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import com.dalreto.base.ui.widget.recycleview.rcy.RcyCommonAdapter
import com.dalreto.base.ui.widget.recycleview.rcy.RcyViewHolder
import com.dalreto.base.ui.widget.shape.ShapeTextView
import loadsir.NetErrorCallback
import analytics.Analytics
import observer.BaseObserver
import app.codes.Gender as GenderCodes

class TagListFragment : BaseMvvmNoVmFragment<FragmentTagListBinding>() {
    /**
     * Position of the selected category, starting at 0; each category row reads it when bound to
     * choose its enabled state.
     */
    var classifyIndex = 0

    private var classifyAdapter: MultiTypeAdapter2? = null

    var tagAdapter: MultiTypeAdapter2? = null

    private fun initRcy() {
        classifyAdapter = MultiTypeAdapter2.create(binding.classifyRecyclerView)
            .setNestedScroll(false).setSpanCount(0)
            .register(String::class.java, object : BaseItemAdapter<String>() {
                override fun getViewLayoutId(): Int = R.layout.binder_tag_list_classify

                override fun convert(holder: BaseViewHolder, item: String, position: Int, payloads: MutableList<Any>?) {
                    (holder.itemView as? ShapeTextView)?.run {
                        // Only the row whose position equals classifyIndex gets true, so the
                        // selection shows only after that row is rebound.
                        this.setEnableCanClick(position == this@TagListFragment.classifyIndex)
                        setText(item)
                    }
                }

                override fun onItemClick(view: View?, position: Int, item: String?) {
                    val old: Int = this@TagListFragment.classifyIndex
                    // A tap on the row already selected does nothing. Example: with 1 selected,
                    // tapping 3 sets the index to 3, rebinds rows 1 and 3, and scrolls to group 3.
                    if (this@TagListFragment.classifyIndex != position) {
                        this@TagListFragment.classifyIndex = position
                        notifyItemChanged(old)
                        notifyItemChanged(this@TagListFragment.classifyIndex)
                        // This works because both adapters get the same response list in the same
                        // order, so the positions in the two lists match.
                        binding.rv.smoothMoveToPosition(this@TagListFragment.classifyIndex)
                    }
                }
            })

        tagAdapter = MultiTypeAdapter2.create(binding.rv)
            .setNestedScroll(false)
            .build()
            .register(TagInfo::class.java,
                object : BindingItemAdapter<TagInfo, BinderClassifyTagBinding>() {

                    override fun getViewLayoutId(): Int = R.layout.binder_classify_tag

                    override fun coverBinding(binding: BinderClassifyTagBinding, item: TagInfo, position: Int, payloads: MutableList<Any>?) {
                        super.coverBinding(binding, item, position, payloads)
                        binding.titleText.text = item.name

                        // The first group uses a two-column grid with an icon layout and the
                        // others use three text-only columns. Both the layout manager and the
                        // adapter are set on every bind, so a recycled holder always gets the
                        // right pair for its position.
                        if (position == 0) {
                            binding.tagRecyclerView.layoutManager = GridLayoutManager(this@TagListFragment.bActivity, 2)
                            binding.tagRecyclerView.adapter = object : RcyCommonAdapter<TagInfo>(this@TagListFragment.bActivity, item.child, false, binding.tagRecyclerView) {

                                override fun getLayoutId(i: Int): Int = R.layout.binder_classify_tag_sub2

                                override fun convert(holder: RcyViewHolder, bean: TagInfo, position: Int, list: MutableList<Any>?) {
                                    super.convert(holder, bean, position, list)
                                    val imClassify = holder.findView<ImageView>(R.id.im_classify)
                                    val tvClassify = holder.findView<TextView>(R.id.tv_classify)
                                    // TextUtils.isEmpty is true for both null and empty strings,
                                    // so a tag without an icon URL hides the image instead of
                                    // loading it.
                                    if (TextUtils.isEmpty(bean.icon_url)) {
                                        imClassify.gone()
                                    } else {
                                        imClassify.loadRoundedImage(bean.icon_url, 4)
                                        imClassify.visible()
                                    }
                                    tvClassify.text = bean.name
                                    // Clicks here are debounced and send the library_hot_tag_click
                                    // event before opening the tag page.
                                    holder.itemView.setClickDebounced {
                                        Analytics.trackClick(tvClassify, "library_hot_tag_click", null)
                                        val grade = bean.name
                                        val bundle = Bundle()
                                        // The id is always 0; the tag is passed only by its name,
                                        // which also goes to startMethod as its second argument.
                                        bundle.putInt("columns_id", 0)
                                        bundle.putString("columns_name", bean.name)
                                        PageFragmentActivity.startMethod(this@TagListFragment.bActivity, grade, TagNovelFragment::class.java, bundle)
                                    }
                                }
                            }
                        } else {
                            binding.tagRecyclerView.layoutManager = GridLayoutManager(this@TagListFragment.bActivity, 3)
                            binding.tagRecyclerView.adapter = object : RcyCommonAdapter<TagInfo>(this@TagListFragment.bActivity, item.child, false, binding.tagRecyclerView) {

                                override fun getLayoutId(i: Int): Int = R.layout.binder_classify_tag_sub1

                                override fun convert(holder: RcyViewHolder, bean: TagInfo, position: Int, list: MutableList<Any>?) {
                                    super.convert(holder, bean, position, list)
                                    holder.findView<TextView>(R.id.tv_classify).text = bean.name
                                }

                                // Tags in the other groups open through the adapter's item-click
                                // callback, without the debounce and the analytics event used in
                                // the first group.
                                override fun onItemClickListener(position: Int, item: TagInfo) {
                                    super.onItemClickListener(position, item)
                                    val grade = item.name
                                    val bundle = Bundle()
                                    bundle.putInt("columns_id", 0)
                                    bundle.putString("columns_name", item.name)
                                    PageFragmentActivity.startMethod(this@TagListFragment.bActivity, grade, TagNovelFragment::class.java, bundle)
                                }
                            }
                        }
                    }
                })
    }

    // Brings the item at position to the top: scrolls by offset if it is on screen, otherwise scrolls to it.
    private fun RecyclerView.smoothMoveToPosition(position: Int) {
        // Child views are only the laid-out rows, so these are the first and last attached
        // positions. Example: with 4 to 9 attached and a target of 6, movePosition is 2 and the
        // list scrolls by that child's top.
        val firstItem = getChildLayoutPosition(getChildAt(0))
        val lastItem = getChildLayoutPosition(getChildAt(childCount - 1))
        if (position < firstItem) {
            smoothScrollToPosition(position)
        } else if (position <= lastItem) {
            val movePosition = position - firstItem
            // This guards getChildAt against an index outside the attached children.
            if (movePosition in 0 until childCount) {
                smoothScrollBy(0, getChildAt(movePosition).top)
            }
        } else {
            smoothScrollToPosition(position)
        }
    }

    companion object {
        /**
         * The gender is stored under KEY_SUIT_GENDER and read back each time onLoadRetryClick
         * builds a request.
         */
        fun newInstance(gender: Int): Fragment {
            val fragment = TagListFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_SUIT_GENDER, gender)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Loading and error states are drawn over the group list.
     */
    override fun getLoadSirTarget(): Any = binding.rv

    override fun initForSave(savedInstanceState: Bundle?) {
        // The result is thrown away; the call only reads loadSirService before the adapters and
        // the request are set up.
        loadSirService.toString()
        initRcy()
        onLoadRetryClick()
    }

    /**
     * The first load and each retry both come through here.
     */
    override fun onLoadRetryClick() {
        val aideNetService = ApiClient.getInstance().create(ReaderApi::class.java)
        val req = BaseReq()
        // If the key is missing, the boy code is used; if arguments is null, gender becomes null.
        req.gender = arguments?.getInt(KEY_SUIT_GENDER, GenderCodes.BOY.code)
        aideNetService.queryTagList(req).ioThenMain().subscribe(object : BaseObserver<BaseResp<List<TagInfo>>>() {
            override fun onNext(t: BaseResp<List<TagInfo>>) {
                // A response counts as usable only if the flag is set and data is non-null and
                // non-empty. Anything else shows a toast and closes the host activity.
                if (t.isFlag && t.data != null ) {
                    val data = t.data
                  if(data.isNotEmpty()) {
                      tagAdapter?.setItems(t.data, true, true)
                      // The category names come from the groups in the same order, which keeps
                      // index i matched on both sides.
                      classifyAdapter?.setItems(data.map { it.name }, true, true)
                      loadSirService.showSuccess()
                      return
                  }
                }
                ToastUtils.showShortToast("数据错误")
                this@TagListFragment.bActivity.finish()
            }

            // Request failures show the network-error state over the list and keep the page open.
            override fun onError(e: Throwable) {
                loadSirService.showCallback(NetErrorCallback::class.java)
            }
        })
    }

    override val layoutId: Int get() {
        return R.layout.fragment_tag_list
    }
}
