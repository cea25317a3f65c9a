/*
 * Loads a gender-specific tag library and shows it as a list of groups, each with a grid of child
 * tags. onLoadRetryClick fetches user categories and hot tags together, merges them into one list
 * with the categories as a leading synthetic group, and hands it to tagAdapter. hasCategoryGroup,
 * set during that merge, tells the row binder whether position 0 is that category group, which
 * gets the two-column icon grid instead of the three-column text grid. Tapping a child tag opens
 * NewTagsDetailActivity with the tag and the fragment's gender.
 */
package com.hk.zalratec.module.library.style_a

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import app.codes.Gender

import com.hk.draberex.bean.TagInfo
import com.hk.draberex.net.req.BaseReq
import com.hk.draberex.net.req.FromReq
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.R
import com.hk.zalratec.databinding.BinderClassifyTagBinding
import com.hk.zalratec.databinding.FragmentLibraryTagsBinding
import com.hk.zalratec.module.act.NewTagsDetailActivity
import com.hk.zalratec.service.resp.CategoryWithPic
import com.dalreto.base.ui.base.fragment.BaseMvvmNoVmFragment
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter
import com.dalreto.base.ui.widget.recycleview.multitype.decoration.GridItemDecoration
import com.dalreto.base.ui.widget.recycleview.rcy.RcyCommonAdapter
import com.dalreto.base.ui.widget.recycleview.rcy.RcyViewHolder

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import app.loadsir.EmptyCallback
import api.BookApiService
import extensions.DimenUtils
import extensions.hide
import ad.util.loadImage
import extensions.onClick
import kotlin.concurrent.schedule
import extensions.show

import service.ServiceManager

import observer.BaseObserver

import stats.StatsReporter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import java.util.ArrayList

class LibraryTagsFragment :BaseMvvmNoVmFragment<FragmentLibraryTagsBinding>(){
    var classifyIndex=0
    var tagAdapter: MultiTypeAdapter? = null
    @Volatile
    private var hasCategoryGroup = false
    companion object {
        /**
         * The gender goes into the arguments under KEY_SUIT_GENDER; reads elsewhere default to
         * Gender.BOY.value when the key is missing.
         */
        fun newInstance(suitGender: Int): Fragment {
            val fragment = LibraryTagsFragment()
            val bundle = Bundle().apply {
                putInt(KEY_SUIT_GENDER, suitGender)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
    /**
     * Must run before any data arrives, since onNext fills tagAdapter and does nothing while it is
     * null.
     */
    private fun initRcy() {
        tagAdapter = MultiTypeAdapter2.create(binding.rv)
            .setAnimationEnabled(false).build()
            .register(TagInfo::class.java, object : BindingItemAdapter<TagInfo, BinderClassifyTagBinding>() {
                override fun getViewLayoutId(): Int = R.layout.binder_classify_tag
                // Rebinds a group row: each call replaces the child grid's decoration, layout
                // manager and adapter, so a recycled row never keeps the previous group's setup.
                override fun coverBinding(binding: BinderClassifyTagBinding, item: TagInfo, i: Int, list: MutableList<Any?>?) {
                    super.coverBinding(binding, item, i, list)
                    binding.nameText.text = item.name
                    // Position 0 gets the icon layout only when it holds the category group.
                    while (binding.childRecyclerView.itemDecorationCount > 0) {
                        binding.childRecyclerView.removeItemDecorationAt(0)
                    }
                    // Example: with 3 user categories and 2 hot groups the list is [分类, hot1,
                    // hot2], and only row 0 takes this branch. If the categories are missing, row
                    // 0 is hot1 and falls to the 3-column branch.
                    if (i == 0 && hasCategoryGroup) {
                        binding.childRecyclerView.addItemDecoration(
                            GridItemDecoration(
                                DimenUtils.dp(10),
                                DimenUtils.dp(10)
                            )
                        )
                        binding.childRecyclerView.layoutManager = GridLayoutManager(
                            this@LibraryTagsFragment.getBActivity(),
                            2
                        )

                        binding.childRecyclerView.adapter = object : RcyCommonAdapter<TagInfo>(
                            this@LibraryTagsFragment.getBActivity(),
                            item.child, false, binding.childRecyclerView
                        ) {
                            override fun getLayoutId(position: Int) = R.layout.item_new_type_tag

                            override fun convert(
                                holder: RcyViewHolder,
                                tags: TagInfo,
                                position: Int,
                                payloads: MutableList<Any>?
                            ) {
                                super.convert(holder, tags, position, payloads)
                                val tvImage =
                                    holder.getView(R.id.icon_img) as ImageView
                                val titleTv =
                                    holder.getView(R.id.tv_title) as TextView
                                // Tags without an icon URL hide the image instead of showing an
                                // empty view.
                                if (TextUtils.isEmpty(tags.icon_url)) {
                                    hide(tvImage)
                                } else {
                                    tvImage.loadImage(tags.icon_url, 4)
                                    show(tvImage)
                                }
                                titleTv.text = tags.name
                                // Clicks here are handled on the item view and also reported to
                                // StatsReporter; the text-grid branch uses onItemClickListener
                                // instead and reports nothing.
                                holder.itemView.onClick {
                                    StatsReporter.track(titleTv, "library_hot_tag_click", null)
                                    // The tag name is passed as both title and columnsName, with
                                    // columnsId fixed at 0.
                                    NewTagsDetailActivity.startMethod(this@LibraryTagsFragment.getBActivity(),tags.name,
                                        tags.id.toString(),arguments?.getInt(KEY_SUIT_GENDER, Gender.BOY.value)?:Gender.BOY.value, 0,tags.name)
                                }
                            }
                        }
                    } else {
                        // Hot tag groups: a 3-column text-only grid, with decoration spacing of 10
                        // and 12 dp.
                        binding.childRecyclerView.addItemDecoration(
                            GridItemDecoration(
                                DimenUtils.dp(10),
                                DimenUtils.dp(12)
                            )
                        )
                        binding.childRecyclerView.layoutManager = GridLayoutManager(
                            this@LibraryTagsFragment.getBActivity(),
                            3)
                        binding.childRecyclerView.adapter = object : RcyCommonAdapter<TagInfo>(
                            this@LibraryTagsFragment.getBActivity(),
                            item.child, false, binding.childRecyclerView
                        ) {
                            override fun getLayoutId(position: Int) = R.layout.item_hot_type_tag

                            override fun convert(
                                holder: RcyViewHolder,
                                tags: TagInfo,
                                position: Int,
                                payloads: MutableList<Any>?
                            ) {
                                super.convert(holder, tags, position, payloads)
                                val titleTv =
                                    holder.getView(R.id.tv_title) as TextView
                                titleTv.text = tags.name
                            }
                            // Same navigation as the icon grid, minus the stats report.
                            override fun onItemClickListener(position: Int, tag: TagInfo) {
                                super.onItemClickListener(position, tag)
                                NewTagsDetailActivity.startMethod(this@LibraryTagsFragment.getBActivity(),
                                    tag.name,
                                    tag.id.toString(),
                                    arguments?.getInt(
                                        KEY_SUIT_GENDER,
                                        Gender.BOY.value)?:Gender.BOY.value, 0,tag.name)
                            }
                        }
                    }
                }
            })
    }
    override fun initForSave(bundle: Bundle?) {
        loadSirService.toString()
        initRcy()
        // Reuses the retry path for the first load, so a retry repeats exactly the same two
        // requests.
        onLoadRetryClick()
    }

    /**
     * Each request absorbs its own error through onErrorReturn, replacing it with a default
     * BaseResp; zip therefore still emits when one call fails, and the isFlag checks below decide
     * what survives.
     */
    override fun onLoadRetryClick() {
        val userTag =ServiceManager.get().getService(BookApiService::class.java)
            .getUserTag(FromReq.create().addParam("suit_gender",arguments?.getInt(KEY_SUIT_GENDER, Gender.BOY.value)))
            .onErrorReturn { BaseResp() }
        val hotTag =ServiceManager.get().getService(BookApiService::class.java)
        .getHotTag(BaseReq().apply { this.gender=arguments?.getInt(KEY_SUIT_GENDER, Gender.BOY.value)  }).onErrorReturn { BaseResp() }
        Observable.zip(userTag, hotTag,
            BiFunction<BaseResp<List<CategoryWithPic>>,BaseResp<ArrayList<TagInfo>>,List<TagInfo>> { userTagResp, hotTagResp ->

                val list=ArrayList<TagInfo>()
                // Set before the list is built so the binder sees it once the adapter refreshes;
                // an unflagged or empty category response makes it false.
                hasCategoryGroup = userTagResp.isFlag&&userTagResp.data.isNotEmpty()
                if (userTagResp.isFlag&&userTagResp.data.isNotEmpty()){
                    userTagResp.data.map {
                        TagInfo(name = it.name, icon_url = it.icon, id = it.id)
                    }.let {
                        // The categories become children of one synthetic group named 分类, always
                        // added first so it lands at position 0.
                        list.add(TagInfo(child = it, name = "分类"))
                    }
                }
                // Hot tags are already groups and are appended as they are.
                if (hotTagResp.isFlag){
                    list.addAll(hotTagResp.data)
                }
                return@BiFunction list
            }).schedule().subscribe(object : BaseObserver<List<TagInfo>>(){
            // Errors not absorbed by onErrorReturn, such as one thrown in the combiner, show the
            // empty view.
            override fun onError(e: Throwable) {
                super.onError(e)
                loadSirService.showCallback(EmptyCallback::class.java)
            }
            override fun onNext(resp: List<TagInfo>) {
                // Both responses unflagged or empty yields an empty list, shown as the empty state
                // rather than a blank list.
                if (resp.isNullOrEmpty()){
                    loadSirService.showCallback(EmptyCallback::class.java)
                }else{
                    // replaceAll swaps in the full merged list, so a retry never appends
                    // duplicates.
                    tagAdapter?.setItems(resp, notifyChange = true, replaceAll = true)
                    loadSirService.showSuccess()
                }
            }
        })


    }

    override fun getLayoutId(): Int =R.layout.fragment_library_tags
    /**
     * Loading, empty and success states are shown over the recycler view.
     */
    override fun getLoadSirTarget(): Any =binding.rv
}
