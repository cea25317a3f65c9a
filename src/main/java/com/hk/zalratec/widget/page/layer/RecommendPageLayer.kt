/*
 * Renders a reader page that recommends other novels. init reads the current novel from the
 * bundle, builds a list adapter whose item binder styles each book for the active page theme, and
 * requests recommendations. loadRecommend sends the current novel id with the shelf ids and fills
 * the adapter when the response succeeds. show repeats that request each time the layer becomes
 * visible, and bindContent recolours the title and rebinds the rows. From each row the user can
 * add the book to the shelf or open the book's detail page.
 */
package com.hk.zalratec.widget.page.layer

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hk.draberex.bean.NovelInfo
import com.hk.draberex.bean.rxbus.BookShelfChangeEvent
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.R
import com.hk.zalratec.api.ReaderApi
import com.hk.zalratec.bookshelf.BookRecordManager
import com.hk.zalratec.enums.YesNoFlag
import com.hk.zalratec.module.read.SettingManager
import com.hk.zalratec.module.read.setting.PageStyle
import com.hk.zalratec.service.req.ReaderRecommendNovelReq
import com.hk.zalratec.widget.page.advert.nativead.NativeAdManager
import com.dalreto.base.ext.getResourceColor
import com.dalreto.base.ext.setDebouncedClick
import observer.BaseObserver
import com.dalreto.base.ui.widget.recycleview.multitype.BaseRecyclerAdapter
import com.dalreto.base.ui.widget.recycleview.multitype.m.BaseItemBinder
import com.dalreto.base.ui.widget.recycleview.multitype.m.BinderViewHolder
import app.network.ApiClient
import app.util.AppSession
import app.util.BookshelfHelper
import app.util.NovelConverter
import app.common.RxBus
import app.util.ToastUtils
import app.util.ViewHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Random

class RecommendPageLayer : BasePageLayer() {

    private lateinit var recyclerViewBooks: RecyclerView

    private lateinit var tvTitle: TextView

    /**
     * Set from outside through setDisposables and handed back by getDisposables.
     */
    private var disposables: CompositeDisposable? = null

    /**
     * init needs a NOVEL_INFO parcelable in the bundle, because the title line asserts it is
     * non-null.
     */
    private var novelInfo: NovelInfo? = null

    /**
     * Null until init creates it, so bindContent and the request callback skip the adapter work
     * before then.
     */
    private var adapter: BaseRecyclerAdapter? = null

    private fun loadRecommend() {

        // Shelf ids of length 32 are left out of the request
        val ids = BookRecordManager.getInstance().booksDb.readAll().filter {
            // Blank ids are dropped as well.
            !TextUtils.isEmpty(it.book_id) && it.book_id.length != 32
        }.map { it.book_id }

        // A missing novel sends a null id together with the filtered shelf ids.
        val readerRecommendNovelReq = ReaderRecommendNovelReq(novelInfo?.id, ids)

        // Results are observed on the main thread because onNext updates the adapter.
        ApiClient.getInstance().create(ReaderApi::class.java).queryTextRecommend(
            readerRecommendNovelReq
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(object : BaseObserver<BaseResp<List<NovelInfo>>>(this) {

            override fun onNext(result: BaseResp<List<NovelInfo>>) {

                // A response without the success flag, or with null data, is ignored and the
                // current list stays as it is.
                if (result.isFlag && result.data != null) {

                    adapter?.let {

                        it.setItems(result.data, true, true)

                    }

                }

            }

        })

    }

    override fun bindContent() {

        val pageStyle = getPageStyle()

        // Uses the same style choice as the rows, so the title and the items always match.
        tvTitle.setTextColor(mContextOnViewParentDelegate.getResourceColor(pageStyle.recommendTextColor))

        // Rebinds every row so convert reapplies the colours and the bookshelf label.
        adapter?.notifyDataChanged()

    }

    fun getPageStyle(): PageStyle {
        // Night mode overrides the page style the user picked.
        return if (SettingManager.getInstance().isNightMode) {
            PageStyle.THEME_NIGHT
        } else {
            SettingManager.getInstance().pageStyle
        }
    }

    override fun getDisposables(): CompositeDisposable? {
        return disposables
    }

    override fun getLayoutId(): Int {
        return R.layout.reader_page_layout_recommend
    }

    override fun init(bundle: Bundle?) {

        this.novelInfo = bundle?.getParcelable("NOVEL_INFO")

        tvTitle = findViewById(R.id.tv_title)

        recyclerViewBooks = findViewById(R.id.recycler_view_books)

        tvTitle.text = context.getString(R.string.reader_recommend_title_format, novelInfo!!.name)

        adapter = BaseRecyclerAdapter.create(recyclerViewBooks).apply {
            setNestedScroll(false)
            enableEmpty()
            addItem(NovelInfo::class.java, object : BaseItemBinder<NovelInfo>() {

                override fun convert(holder: BinderViewHolder, info: NovelInfo, position: Int, payloads: List<Any>?) {

                    val titleTv = holder.getView<TextView>(R.id.titleTv)

                    val tvJoin = holder.getView<TextView>(R.id.pvTv)

                    val authorContentTv = holder.getView<TextView>(R.id.authorContentTv)

                    val coverIv = holder.getView<ImageView>(R.id.coverIv)

                    val trueNameTv = holder.getView<TextView>(R.id.trueNameTv)

                    val classifyTv = holder.getView<TextView>(R.id.classifyTv)

                    // The style is read on each bind, so a theme change followed by
                    // notifyDataChanged recolours the existing rows.
                    val style = getPageStyle()

                    ViewHelper.loadImageNoPlaceholder(coverIv, info.image_url)

                    val textColor = mContextOnItemBinder.getResourceColor(style.recommendTextColor)

                    titleTv.setTextColor(textColor)

                    authorContentTv.setTextColor(textColor)

                    trueNameTv.setTextColor(textColor)

                    // The category and keyword line shares the text colour but is drawn at half
                    // opacity.
                    trueNameTv.alpha = 0.5f

                    classifyTv.setTextColor(textColor)

                    tvJoin.setTextColor(textColor)

                    tvJoin.setBackgroundResource(style.recommendBtn)

                    titleTv.text = info.name

                    if (!TextUtils.isEmpty(info.desc_info)) {

                        // Removes CRLF, LF and CR breaks so the description runs as one line of
                        // text; an empty description leaves the old text in the view.
                        authorContentTv.text = info.desc_info.replace("\r\n|\n|\r".toRegex(), "")

                    }

                    trueNameTv.text = info.category_name + " " + info.keyword

                    // Books without a popularity get a random one between 1,000,000 and 9,999,999
                    if (info.rank_popularity == 0) {

                        // Written back onto the item, so later binds of the same object show the
                        // same number.
                        info.rank_popularity = Random().nextInt(9000000) + 1000000

                    }

                    // From 10,000 up, the count is shown in units of ten thousand with one
                    // decimal: 1,234,567 becomes 123.5万人气. Below that, the plain count is shown.
                    if (info.rank_popularity >= 10000) {

                        classifyTv.text = (String.format("%.1f", info.rank_popularity / 10000f) + "万人气")

                    } else {

                        classifyTv.text = (info.rank_popularity.toString() + "人气")

                    }

                    // The label reflects the shelf state at bind time.
                    tvJoin.setText(if (BookRecordManager.getInstance().booksDb.isCollected(info.id)) R.string.book_shelf_alreadyOnTheBookshelf else R.string.book_shelf_addToBookshelf)

                    tvJoin.setDebouncedClick {

                        // Checked again at click time, so a book already on the shelf is not added
                        // twice and the click does nothing.
                        if (!BookRecordManager.getInstance().booksDb.isCollected(info.id)) {

                            val bookshelf = NovelConverter.infoToBookshelf(info)

                            bookshelf.type = 0

                            // Pay type is YES in teenagers mode and NO otherwise.
                            bookshelf.setPay_type((if (AppSession.getInstance().isTeenagersMode) YesNoFlag.YES else YesNoFlag.NO).value)

                            BookRecordManager.getInstance().booksDb.add(bookshelf)

                            // Notifies other bookshelf observers that the shelf has changed.
                            RxBus.getInstance().post(BookShelfChangeEvent())

                            ToastUtils.showToastText("加入书架成功")

                            // Updates the label directly instead of rebinding the row.
                            tvJoin.setText(R.string.book_shelf_alreadyOnTheBookshelf)

                        }

                    }

                    // One listener opens the detail page from the title, cover or description; the
                    // category and popularity lines are not clickable.
                    val listener = View.OnClickListener {

                        BookshelfHelper.openNovelInfo(info, mContextOnItemBinder)

                    }

                    titleTv.setOnClickListener(listener)

                    coverIv.setOnClickListener(listener)

                    authorContentTv.setOnClickListener(listener)

                }

                override fun getViewLayoutId(): Int {
                    return R.layout.reader_item_recommend_book
                }

            })
        }

        // The first load runs after the adapter exists, so the callback has something to fill.
        loadRecommend()

    }

    override fun setDisposables(v: CompositeDisposable?) {

        disposables = v

    }

    override fun show() {
        super.show()

        // Each show sends a new request, carrying the shelf ids as they are at that moment.
        loadRecommend()

    }


    /**
     * This layer shows no ad, so the hook does nothing.
     */
    override fun bindAd(readerAdLoader: NativeAdManager, viewportTop: Int) {}


}
