/*
 * Fills a recent-reading prompt from a book passed in the bundle under "book" and from that book's
 * stored reading record. The prompt closes itself after a timer, or when the close view is tapped,
 * through DelegateManager. Tapping the root opens the book with "bookshelf" as its source.
 */
package com.hk.zalratec.module.main

import android.os.Bundle
import com.hk.draberex.bean.NovelInfo
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DelegateRecentReadingBinding
import com.dalreto.base.ui.delegate.BaseBindingDelegate
import com.dalreto.base.ui.delegate.DelegateManager
import database.DatabaseManager
import extension.click
import ad.util.gone
import extension.loadImgTrans
import helper.ReadHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import observer.BaseObserver

class RecentReadingDelegate : BaseBindingDelegate<DelegateRecentReadingBinding>() {

    override fun getLayoutId() = R.layout.delegate_recent_reading

    override fun init(bundle: Bundle?) {
        // Without a bundle or a "book" entry, no fields are filled, but the close button and the
        // timer are still set up.
        bundle?.getParcelable<NovelInfo>("book")?.let { book ->
            binding.root.click { ReadHelper.openBook(book, mContextOnViewParentDelegate, "bookshelf") }
            binding.timeView.text = book.name
            val bean = DatabaseManager.getInstance().bookRecordDao().findRecord(book.id)
            if (bean == null) {
                // When the book has no stored reading record, the whole root view is hidden.
                mRootView.gone()
            } else {
                // When position is not 1, the title shows the chapter index from the record and
                // the book's cover is loaded. When position is 1, a fixed notice text and a local
                // drawable are shown instead.
                if (book.position != 1) {
                    binding.titleView.text = "上次阅读至第${bean.index}章"
                    binding.recentImgId.loadImgTrans(book.image_url, 2)
                } else {
                    binding.titleView.text = "本书已下架"
                    binding.recentImgId.setImageResource(R.drawable.ic_self_right_arrow)
                }
            }
        }
        binding.recentCloseId.click { DelegateManager.getInstance().dismiss(context) }
        // close automatically after four seconds
        Observable.timer(4000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Long>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Passes the timer's subscription to addReqDisposable, so it is tracked with
                    // the delegate's requests.
                    addReqDisposable(d)

                }

                // Observable.timer emits a single value (0), so this runs once, on the main
                // thread, after the delay.
                override fun onNext(t: Long) {
                    super.onNext(t)
                    DelegateManager.getInstance().dismiss(context)
                }
            })
    }
}
