/*
 * Shows the complete novel list for one recommendation module. startMethod puts the module's item
 * code, name and tab code into the intent, and initForSave reads them back to set the title and
 * the back button. It then builds a single-type list whose RecNovelBinder gets the item code, and
 * makes one request for the module's content with "all" set to true. A successful response fills
 * the list. An error, a false flag or null data shows a toast and closes the screen.
 */
package com.hk.zalratec.module.recommend.more

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.common.ToastUtils
import api.ReaderApi
import app.network.ApiClient
import com.hk.draberex.bean.NovelInfo
import com.hk.draberex.bean.RecommendItem
import com.hk.draberex.net.req.FromReq
import com.hk.draberex.net.resp.BaseResp
import com.gyf.immersionbar.ImmersionBar
import com.hk.zalratec.R
import com.hk.zalratec.module.recommend.tab.binder.RecNovelBinder
import com.dalreto.base.ui.base.activity.BaseMvvmNoVmActivity
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import com.hk.zalratec.databinding.ActivityRecommendModuleMoreBinding
import ad.util.ioThenMain
import ad.util.setClickDebounced
import observer.BaseObserver

class RecommendModuleMoreActivity : BaseMvvmNoVmActivity<ActivityRecommendModuleMoreBinding>() {
    companion object {
        const val KEY_ITEM_NAME = "item_name"
        const val KEY_ITEM_CODE = "item_code"
        const val KEY_TAB_CODE = "tab_code"

        /**
         * initForSave reads these extras back under the same keys; tab_code may be null and is
         * passed on unchanged.
         */
        fun startMethod(context: Context, item: RecommendItem) {
            val intent = Intent(context, RecommendModuleMoreActivity::class.java)
            intent.putExtra(KEY_ITEM_CODE, item.item_code)
            intent.putExtra(KEY_ITEM_NAME, item.name)
            intent.putExtra(KEY_TAB_CODE, item.tab_code)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId() = R.layout.activity_recommend_module_more

    override fun initForSave(bundle: Bundle?) {
        // Item code and name fall back to empty strings when missing, but tab code stays nullable
        // and goes into the request as it is.
        val itemCode = intent.getStringExtra(KEY_ITEM_CODE).orEmpty()
        val tabCode = intent.getStringExtra(KEY_TAB_CODE)
        val itemName = intent.getStringExtra(KEY_ITEM_NAME).orEmpty()
        binding.tvTitle.text = itemName
        ImmersionBar.with(this).fitsSystemWindows(true).init()
        binding.imBack.setClickDebounced { finish() }
        // Load-more is off because the request below sets "all" to true, so the list is filled
        // once.
        val multiAdapterHelper =
            MultiTypeAdapter2.create(binding.recyclerView)
                .setLoadMoreEnabled(false)
                .build()
                .register(NovelInfo::class.java, RecNovelBinder(itemCode))
        ApiClient.getInstance()
            .create(ReaderApi::class.java)
            .queryLibraryItemContent(FromReq.create().addParam("item_code", itemCode).addParam("tab_code", tabCode).addParam("all", true))
            .ioThenMain()
            .subscribe(object : BaseObserver<BaseResp<List<NovelInfo>>>() {
                override fun onError(t: Throwable) {
                    ToastUtils.showShortToast("数据错误")
                    finish()
                }

                override fun onNext(resp: BaseResp<List<NovelInfo>>) {
                    // The list is filled only when isFlag is true and data is non-null; every
                    // other response ends the same way as onError, with a toast and finish.
                    if (resp.isFlag && resp.data != null) {
                        multiAdapterHelper.setItems(resp.data, true, true)
                    } else {
                        ToastUtils.showShortToast("数据错误")
                        finish()
                    }
                }
            })

    }

}
