/*
 * Binds the daily-recommendation entry on the bookshelf list from a
 * BookShelfRecommendBookChangeEvent. Its book list goes to a DailyRecBookCover and to a count
 * label. The cover view also gets the owner's workCallBack and a callback that writes into the
 * name TextView, so the title is set through the cover rather than directly here. A click opens
 * DailyRecommendActivity.
 */
package com.hk.zalratec.module.bookshelf.net.binder

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.hk.draberex.bean.rxbus.BookShelfRecommendBookChangeEvent
import com.hk.zalratec.R
import com.hk.zalratec.module.bookshelf.DailyRecBookCover
import com.hk.zalratec.module.recommend.daily.DailyRecommendActivity
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemAdapter
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder

/**
 * 每日推荐
 * @param workCallBack  是否在工作中
 */
class DailyRecommendBinder(private val workCallBack: () -> Boolean) :
    BaseItemAdapter<BookShelfRecommendBookChangeEvent>() {

    override fun convert(
        holder: BaseViewHolder,
        item: BookShelfRecommendBookChangeEvent,
        i: Int,
        list: MutableList<Any>?
    ) {
        val tv: TextView = holder.findView(R.id.tv_book_name)
        val tvBookNumber: TextView = holder.findView(R.id.tv_read_continue)
        val fl: DailyRecBookCover = holder.findView(R.id.fl_image)
        // The trailing lambda copies each string the cover reports into tv, so the name label
        // follows the cover.
        fl.setData(item.list, workCallBack) { tv.text = it }
        // For example, a list of 3 books gives "共3本" and an empty list gives "共0本".
        tvBookNumber.text = "共${item.list.size}本"
    }

    override fun getViewLayoutId(): Int {
        return R.layout.binder_daily_recommend
    }

    override fun onItemClick(v: View, i: Int, item: BookShelfRecommendBookChangeEvent) {
        super.onItemClick(v, i, item)

        // After the base class handles the click, every click opens the same
        // DailyRecommendActivity, whatever the position or item.
        val intent = Intent(mContextOnItemBinder, DailyRecommendActivity::class.java)
        mContextOnItemBinder.startActivity(intent)
    }
}
