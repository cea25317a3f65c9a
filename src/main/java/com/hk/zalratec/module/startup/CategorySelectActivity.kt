/*
 * Shows a two-column grid of reading categories, lets the user mark up to five, and submits their
 * ids as the user's liked categories. Each onResume clears the selection and reloads. When not
 * opened from startup, it first fetches the user's saved preference categories into
 * selectedCategory and then the full list, so the grid binds with those already marked. Item
 * clicks change selectedCategory, rebind that one cell, and refresh the counter and commit button
 * through updateView. Whether the commit succeeds or fails, nextPage ends the screen, and it opens
 * MainActivity only in the startup flow.
 */
package com.hk.zalratec.module.startup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import ad.util.invisible
import ad.util.ioThenMain
import ad.util.loadImagePlaceholder
import ad.util.orEmpty
import ad.util.setClickDebounced
import ad.util.visible
import ad.widget.ShapeDelegate

import api.ReaderApi

import app.network.ApiClient

import app.common.AppSession
import app.common.RxBus
import app.common.ToastUtils

import com.hk.draberex.bean.rxbus.UserLabelChangeEvent
import com.hk.draberex.net.req.FromReq
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.R
import com.hk.zalratec.databinding.ActivityCategorySelectBinding
import com.hk.zalratec.databinding.ItemCategoryLabelWithPicBinding
import com.hk.zalratec.service.resp.CategoryBean
import com.hk.zalratec.service.resp.CategoryWithPic
import com.hk.zalratec.ui.MainActivity
import com.dalreto.base.ui.base.activity.BaseMvvmNoVmActivity
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter

import observer.BaseObserver

class CategorySelectActivity : BaseMvvmNoVmActivity<ActivityCategorySelectBinding>() {

    /**
     * Holds the current picks, capped at five by onItemClick. Membership tests use CategoryWithPic
     * equality, so entries rebuilt from saved preferences match grid items only as far as that
     * equality allows.
     */
    private val selectedCategory = mutableListOf<CategoryWithPic>()
    private var adapterHelper: MultiTypeAdapter2? = null
    /**
     * Defaults to true when the extra is absent, whereas startMethod defaults to false;
     * GenderActivity passes its own value through.
     */
    private val fromStart by lazy {
        intent.getBooleanExtra(KEY_FROM_START, true)
    }

    override fun initForSave(bundle: Bundle?) {
        binding.tvPre.setClickDebounced {
            GenderActivity.startMethod(this,fromStart)
            finish()
        }
        binding.tvJumpGender.setClickDebounced {
            nextPage()
        }
        // Outside the startup flow the skip and previous buttons are hidden, and a back button
        // that returns to gender selection is shown instead.
        if (!fromStart) {//跳转过来
            binding.tvJumpGender.invisible()
            binding.tvPre.invisible()
            binding.ivBack.visible()
            binding.ivBack.setClickDebounced {
                GenderActivity.startMethod(this,fromStart)
                finish()}
        }
        // Starts disabled; updateView enables it once at least one category is selected.
        binding.tvCommit.setEnabledPlus(false)
        binding.tvCommit.setClickDebounced {
            // Sends the ids of the selected categories in selection order; other screens are told
            // through UserLabelChangeEvent only on success.
            ApiClient.getInstance().create(ReaderApi::class.java)
                .setUserLike(FromReq.create().addParam("category_list", selectedCategory.map { it.id }))
                .ioThenMain().subscribe(
                    object : BaseObserver<BaseResp<Any>>() {
                        override fun onNext(resp: BaseResp<Any>) {
                            RxBus.getInstance().post(UserLabelChangeEvent())
                            if (!fromStart){
                                ToastUtils.showShortToast("偏好修改成功")
                            }
                            nextPage()
                        }

                        // A failed save still leaves the screen, so a network error does not keep
                        // the user here.
                        override fun onError(t: Throwable) {
                            super.onError(t)
                            nextPage()
                        }
                    }
                )
        }
        initRcy()
    }

    /**
     * Loads the categories matching the session gender flag and replaces the grid contents; a
     * response with isFlag false leaves the grid as it was.
     */
    private fun getCategoryData() {
        ApiClient.getInstance().create(ReaderApi::class.java)
            .queryCategoryList(FromReq.create().addParam("suit_gender", AppSession.getInstance().gardenFlag))
            .ioThenMain().subscribe(
                object : BaseObserver<BaseResp<List<CategoryWithPic>>>() {
                    override fun onNext(resp: BaseResp<List<CategoryWithPic>>) {
                        if (resp.isFlag) {
                            adapterHelper?.setItems(resp.data, true, true)
                        }
                    }
                }
            )
    }

    /**
     * Builds a two-span grid without load-more, where each cell's enabled look mirrors whether its
     * item is in selectedCategory.
     */
    private fun initRcy() {
        adapterHelper = MultiTypeAdapter2.create(binding.recyclerView)
            .setLoadMoreEnabled(false)
            .setSpanCount(2)
            .build()
            .register(CategoryWithPic::class.java,
                object : BindingItemAdapter<CategoryWithPic, ItemCategoryLabelWithPicBinding>() {

                    override fun coverBinding(
                        itembinding: ItemCategoryLabelWithPicBinding,
                        item: CategoryWithPic,
                        itemViewType: Int,
                        payloads: MutableList<Any>?
                    ) {
                        super.coverBinding(itembinding, item, itemViewType, payloads)
                        itembinding.categoryText.text = item.name
                        itembinding.imCategory.loadImagePlaceholder(item.icon, 4, R.mipmap.ic_book_default)
                        (itembinding.root as ShapeDelegate).setEnableCanClick(
                            selectedCategory.contains(item))
                        // The root and the label take the same flag, so rebinding a cell after a
                        // click updates its whole look.
                        itembinding.categoryText.setEnableCanClick(
                            selectedCategory.contains(item))
                    }

                    override fun onItemClick(
                        v: View?,
                        pos: Int,
                        item: CategoryWithPic
                    ) {
                        super.onItemClick(v, pos, item)
                        if (selectedCategory.contains(item)) {
                            selectedCategory.remove(item)
                        } else {
                            // Adding is refused at five items with a toast, while removing is
                            // always allowed, so clicks never push the list past five.
                            if (selectedCategory.size < 5) {
                                selectedCategory.add(item)
                            } else {
                                ToastUtils.showShortToast("最多可选5个")
                            }
                        }
                        // Rebinds only the clicked position with a payload, including when a sixth
                        // pick was refused and nothing changed.
                        adapterHelper?.notifyItemChanged(pos, "")
                        updateView()
                    }

                    override fun getViewLayoutId(): Int {
                        return R.layout.item_category_label_with_pic
                    }

                }
            )

    }

    /**
     * Opens MainActivity only in the startup flow; in either case this screen finishes.
     */
    fun nextPage() {
        if (fromStart) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    /**
     * Example: three picks show 已选3个 and enable the commit button, while no picks show the
     * five-limit hint and disable it. Outside the startup flow the commit label is set to 确定.
     */
    private fun updateView() {
        binding.tvMaxCount.text =
            if (selectedCategory.isEmpty()) "最多可选5个" else "已选${selectedCategory?.size}个"
        if(!fromStart){
            binding.tvCommit.setEnableText("确定")
        }
        binding.tvCommit.setEnabledPlus(selectedCategory.isNotEmpty())
    }

    companion object {

        private val KEY_FROM_START = "form_start"

        fun startMethod(context: Context, fromStart: Boolean = false) {
            val intent = Intent(context, CategorySelectActivity::class.java)
            intent.putExtra(KEY_FROM_START, fromStart)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_category_select
    }

    /**
     * Runs on every resume, so picks made before leaving the screen are discarded and the data is
     * requested again.
     */
    override fun onResume() {
        super.onResume()
        selectedCategory.clear()
        updateView()
        if (!fromStart){
            userPreferenceCategory()
        }else{
            getCategoryData()
        }

    }

    /**
     * Fetches the saved preference categories for the current gender and turns each one into a
     * CategoryWithPic carrying only name and id. Every outcome, including a false isFlag or an
     * error, ends by loading the full category list.
     */
    private fun userPreferenceCategory(){
        ApiClient.getInstance().create(ReaderApi::class.java)
            .queryUserPreferenceCategories(FromReq.create().addParam("suit_gender", AppSession.getInstance().gardenFlag))
            .ioThenMain().subscribe(
                object : BaseObserver<BaseResp<List<CategoryBean>>>(this@CategorySelectActivity) {
                    override fun onNext(result: BaseResp<List<CategoryBean>>) {
                        if(result.isFlag){
                            selectedCategory.addAll(result.data.orEmpty().map { CategoryWithPic(name = it.category_name, id = it.category_id) })
                            // Runs only after the saved preferences are in selectedCategory, so
                            // the grid binds with them already marked. If this request fails, the
                            // grid is loaded with nothing marked.
                            getCategoryData()//后请求
                            // Refreshes the counter and enables commit for the preloaded picks
                            // before the user touches anything.
                            updateView()
                        } else {
                            getCategoryData()
                        }
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        getCategoryData()
                    }
                }
            )
    }
}
