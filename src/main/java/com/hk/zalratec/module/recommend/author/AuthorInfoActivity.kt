/*
 * Shows one author's name, description and book list, loaded by author id when the screen is
 * created. startMethod puts the id in the Intent, and initForSave reads it back, wires the back
 * button, title fade and list adapter, then requests the books. A failed request, a false flag or
 * missing data shows a toast and closes the screen. Otherwise the header texts and the list are
 * filled.
 */
package com.hk.zalratec.module.recommend.author

import android.content.Context
import android.content.Intent
import android.os.Bundle
import api.ReaderApi
import com.google.android.material.appbar.AppBarLayout
import com.hk.draberex.bean.AuthorDetailRes
import com.hk.draberex.bean.NovelInfo
import com.hk.draberex.net.req.FromReq
import com.hk.draberex.net.resp.BaseResp
import com.gyf.immersionbar.ImmersionBar
import com.hk.zalratec.R
import com.hk.zalratec.databinding.ActivityAuthorInfoBinding
import com.dalreto.base.ui.base.activity.BaseMvvmNoVmActivity
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import app.common.ToastUtils
import app.network.ApiClient
import observer.BaseObserver
import ad.util.ioThenMain
import ad.util.setClickDebounced
import kotlin.math.abs

class AuthorInfoActivity : BaseMvvmNoVmActivity<ActivityAuthorInfoBinding>() {

    companion object {

        fun startMethod(context: Context, authorId: Int) {
            val intent = Intent(context, AuthorInfoActivity::class.java)
            intent.putExtra(KEY_AUTHOR_ID, authorId)
            context.startActivity(intent)
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_author_info
    }


    override fun initForSave(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).fitsSystemWindows(true).init()
        binding.imBack.setClickDebounced {
            finish()
        }
        // Title opacity follows how far the app bar has collapsed. verticalOffset runs from 0 down
        // to minus totalScrollRange, so with a range of 300 an offset of -150 gives alpha 0.5, and
        // full collapse gives 1.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            binding.titleText.alpha = abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange)
        })
        // Load-more is off, and the list is filled once from the single response. NovelInfo rows
        // are bound with the source label that is used for analytics and reader clicks.
        val multiAdapter = MultiTypeAdapter2.create(binding.recyclerView)
            .setLoadMoreEnabled(false)
            .build().register(NovelInfo::class.java, AuthorRecNovelBinder("作者书籍"))

        // A missing extra yields author id 0, and that id is still sent.
        val authorId = intent.getIntExtra(KEY_AUTHOR_ID, 0);
        ApiClient.getInstance().create(ReaderApi::class.java)
            .getAuthorBooks(
                FromReq.create()
                    .addParam("author_id", authorId)
            ).ioThenMain()
            .subscribe(object : BaseObserver<BaseResp<AuthorDetailRes>>() {
                override fun onError(ex: Throwable) {
                    ToastUtils.showShortToast("数据错误")
                    finish()
                }

                override fun onNext(resp: BaseResp<AuthorDetailRes>) {
                    val authorResp = resp.data
                    if (!resp.isFlag || authorResp == null) {
                        ToastUtils.showShortToast("数据错误")
                        finish()
                        return
                    }
                    // The name fills both the header and the toolbar title that fades in on
                    // collapse.
                    binding.authorNameText.text = authorResp.author_name
                    binding.titleText.text = authorResp.author_name
                    binding.descText.text = authorResp.description
                    multiAdapter.setItems(resp.data?.novelList, true, true)
                }
            })
    }
}
