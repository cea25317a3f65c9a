/*
 * Shows recommended books at a chapter end, fetched with ReaderApi.queryRecommendPosition. init
 * reads the current novel from the bundle, binds the title and RecyclerView, registers an item
 * adapter and runs the first load. show reloads only when more than 30 seconds of server time have
 * passed since the last request. Successful responses replace the adapter items on the main
 * thread. Each item is styled from currentPageStyle, which refreshStyle reapplies by notifying the
 * adapter. Items let the user add a book to the shelf or open it.
 */
package app.chapterend

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ad2.ReaderPageAdLoader
import app.analytics2.AnalyticsHelper
import app.common.NovelHelper
import app.common.ViewUtils
import app.database.DatabaseManager2
import app.feedback.ServerTime
import com.hk.draberex.bean.NovelInfo
import com.hk.draberex.bean.RecommendReq
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.R
import com.hk.zalratec.module.read.SettingManager
import com.hk.zalratec.module.read.setting.PageStyle
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemAdapter
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import ad.util.getColorLegacy
import ad.util.ioThenMain
import ad.util.setClickDebounced
import api.ReaderApi
import app.network.ApiClient
import observer.BaseObserver
import io.reactivex.disposables.CompositeDisposable
import java.util.Random

class RecommendDelegate : ChapterEndDelegate<ViewDataBinding>() {
    private var novelInfo: NovelInfo? = null
    private lateinit var tvTitle: TextView
    private lateinit var recyclerViewBooks: RecyclerView
    override var disposables: CompositeDisposable? = null
    private var adapter: MultiTypeAdapter2? = null
    /**
     * Server-time millis of when the last request started, not of when it succeeded, so failed
     * loads also hold off reloads.
     */
    private var lastLoadTime: Long = 0
    private var refreshIntervalMs: Long = 30 * 1000 // 30秒


    override fun show() {
        super.show()
        val currentTime = ServerTime.getInstance().serverTimeMillis
        // Example: with lastLoadTime 100000, now 125000 gives 25000 and no reload; exactly 30000
        // still gives no reload; 130001 reloads.
        if (currentTime - lastLoadTime > refreshIntervalMs) {
            loadRecommendations()
        }
    }

    private fun loadRecommendations() {
        // Stamped before the call, so a repeat show during a pending request does not start a
        // second one.
        lastLoadTime = ServerTime.getInstance().serverTimeMillis
        val fix = ApiClient.getInstance()
            .create(ReaderApi::class.java)
            // the book being read and the shelf's books are seen ones, left out of the answer; type 2
            // rows are not on the shelf, as isInBookshelf has it
            .queryRecommendPosition(RecommendReq("between_chapters_rec", listOfNotNull(novelInfo?.id)
                + DatabaseManager2.getInstance().bookshelfManager.queryAll().filter { it.type != 2 }.map { it.book_id }))
        fix.ioThenMain().subscribe(object : BaseObserver<BaseResp<List<NovelInfo>>>(this@RecommendDelegate) {
            override fun onNext(resp: BaseResp<List<NovelInfo>>) {
                // Only flagged responses with data replace the items; any other response leaves
                // the current list on screen.
                if (resp.isFlag && resp.data != null) {
                    adapter?.setItems(resp.data, true, true)
                }
            }
        })
    }

    /**
     * Only the title is recoloured here; the items pick up the style when notifyDataSetChanged
     * rebinds them.
     */
    override fun refreshStyle() {
        val pageStyle = currentPageStyle
        tvTitle.setTextColor(mContextOnViewParentDelegate.getColorLegacy(pageStyle.recommendTextColor))
        adapter?.notifyDataSetChanged()
    }

    /**
     * Night mode overrides the chosen page style, so colours come from THEME_NIGHT whatever
     * pageStyle is set.
     */
    val currentPageStyle: PageStyle
        get() {
            // 夜间模式使用夜间样式
            return if (SettingManager.getInstance().isNightMode) {
                PageStyle.THEME_NIGHT
            } else {
                SettingManager.getInstance().pageStyle
            }
        }

    override fun getLayoutId(): Int {
        return R.layout.delegate_recommend_book
    }


    override fun init(bundle: Bundle?) {
        novelInfo = bundle?.getParcelable(ARG_NOVEL_INFO)
        tvTitle = findViewById(com.hk.ixvetec.R.id.tv_title)
        recyclerViewBooks = findViewById(R.id.recycler_view_books)

        //设置顶部文本
        val context = context
        // The bundle must carry NOVEL_INFO; without it the !! throws during init.
        tvTitle.text = context.getString(R.string.recommend_title, novelInfo!!.name)
        adapter = MultiTypeAdapter2.create(recyclerViewBooks).setLoadMoreEnabled(false).build()
            .register(NovelInfo::class.java, object : BaseItemAdapter<NovelInfo>() {
                override fun convert(
                    holder: BaseViewHolder,
                    info: NovelInfo,
                    position: Int,
                    payloads: List<Any?>?,
                ) {
                    val tvName = holder.findView<TextView>(R.id.tv_name)
                    val tvJoin = holder.findView<TextView>(R.id.tv_join_bookshelf)
                    val tvDesc = holder.findView<TextView>(com.hk.ixvetec.R.id.tv_desc)
                    val tvImage = holder.findView<ImageView>(R.id.iv_novel_img)
                    val tvStatus = holder.findView<TextView>(R.id.tv_status)
                    val tvHit = holder.findView<TextView>(R.id.tv_popularity)
                    val pageStyle = currentPageStyle

                    ViewUtils.loadImageNoPlaceholder(tvImage, info.image_url)
                    val textColor = mContextOnItemBinder.getColorLegacy(pageStyle.recommendTextColor)
                    tvName.setTextColor(textColor)
                    tvDesc.setTextColor(textColor)
                    tvStatus.setTextColor(textColor)
                    tvStatus.setAlpha(0.5f);
                    tvHit.setTextColor(textColor)
                    tvJoin.setTextColor(textColor)
                    tvJoin.setBackgroundResource(pageStyle.recommendBtn)
                    tvName.setText(info.name)
                    if (!TextUtils.isEmpty(info.desc_info)) {
                        // Line breaks of every style are stripped so the description is one run of
                        // text. Empty descriptions skip setText.
                        tvDesc.setText(info.desc_info.replace("\r\n|\n|\r".toRegex(), ""))
                    }
                    tvStatus.text = info.category_name + " " + info.keyword
                    // A popularity of 0 gets a random value from 1,000,000 to 9,999,999. The value
                    // is written back to info, so later rebinds show the same number.
                    if (info.rank_popularity == 0) {
                        info.rank_popularity = Random().nextInt(9000000) + 1000000
                    }

                    val builder = StringBuilder()
                    // Example: 1234567 / 10000 = 123.4567, formatted as "123.5" followed by 万人气.
                    // Counts below 10000 show as raw numbers. String.format uses the default
                    // locale, so the decimal mark can vary.
                    if (info.rank_popularity >= 10000) {
                        val s = String.format("%.1f", info.rank_popularity / 10000f)
                        builder.append(s).append("万人气")
                    } else {
                        builder.append(info.rank_popularity).append("人气")
                    }
                    // The button label reflects shelf state at bind time.
                    tvJoin.setText(if (DatabaseManager2.getInstance().bookshelfManager.isInBookshelf(info.id)) R.string.tv_book_exit else R.string.tv_book_join)
                    tvHit.text = builder.toString()
                    // Exposure is tracked on every bind, including rebinds caused by refreshStyle.
                    AnalyticsHelper.trackExpose(info.id, "reader_page_recommend")
                    // Tapping only adds; a book already on the shelf ignores the tap. After
                    // adding, the label switches to the exit text at once.
                    tvJoin.setClickDebounced {
                        if (!DatabaseManager2.getInstance().bookshelfManager
                                .isInBookshelf(info.id)
                        ) {
                            NovelHelper.addToBookshelf(info, "reader_page_recommend")
                            tvJoin.setText(R.string.tv_book_exit)
                        }
                    }
                    // Name, cover and description share this listener, which opens the book and
                    // records the click for Sensors tracking.
                    val clickListener = View.OnClickListener { view ->
                        NovelHelper.openReaderDefaultPos(info, mContextOnItemBinder, "reader_page_recommend")
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    }
                    tvName.setOnClickListener(clickListener)
                    tvImage.setOnClickListener(clickListener)
                    tvDesc.setOnClickListener(clickListener)
                }


                override fun getViewLayoutId(): Int {
                    return R.layout.reader_recommend_novel
                }
            })
        // First load; it also sets lastLoadTime, so an immediate show does not reload.
        loadRecommendations()

    }

    /**
     * No ad is attached to this page.
     */
    override fun bindAd(readerAdLoader: ReaderPageAdLoader, adStyle: Int) {
    }

    companion object {
        private const val ARG_NOVEL_INFO = "NOVEL_INFO"

    }
}
