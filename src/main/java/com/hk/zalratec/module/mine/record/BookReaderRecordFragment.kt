/*
 * Shows the locally stored history of browsed novels as a list, where each row can be added to the
 * bookshelf or opened in the reader, and offers an edit mode for selecting and deleting rows. On
 * each resume, queryReaderRecord reads every history row from the database and sends the valid
 * book ids to a status-check request. It sets read_type on each row from the ids the server
 * reports, then passes the list to showBooks, which switches the load-state view between empty and
 * the adapter. The editModel flag and chooseNovelList are shared by the bottom edit controls, the
 * row binder and changeEditStatus, and leaving edit mode clears the selection.
 */
package com.hk.zalratec.module.mine.record

import analytics.PageLogRecorder
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.ReaderApi
import app.codes.Toggle
import com.hk.draberex.bean.rxbus.BookShelfChangeEvent
import com.hk.draberex.net.req.FromReq
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.R
import com.hk.zalratec.databinding.FragmentBookReaderRecordBinding
import com.hk.zalratec.databinding.ModuleBrowseNovelItemBinding
import com.hk.zalratec.sqlite.entry.DbBookshelf
import com.hk.zalratec.sqlite.entry.DbBrowseNovel
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter
import app.common.AppSession
import app.common.NovelConverter
import app.common.NovelHelper
import app.common.RxBus
import app.common.ToastUtils
import app.common.ViewUtils
import app.database.DatabaseManager2
import app.dialog.ConfirmDialog
import ad.util.gone
import ad.util.setClickDebounced
import ad.util.visible
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.DateFormat
import java.text.SimpleDateFormat
import loadsir.EmptyReaderRecordCallback
import app.loadsir.LoadingCallback
import app.network.ApiClient
import observer.BaseObserver

class BookReaderRecordFragment : AbstractRecordFragment<FragmentBookReaderRecordBinding>() {

    /**
     * Null until initForSave builds it, so every use goes through a safe call; before that, item
     * count comparisons see null.
     */
    internal var adapterHelper: MultiTypeAdapter2? = null

    /**
     * Read when a row is clicked and when it is bound, so switching the mode changes what an
     * existing row's click does without rebinding its listener.
     */
    var editModel = false
    /**
     * Rows are matched with contains and remove, so equals on DbBrowseNovel decides which row a
     * selection refers to.
     */
    val chooseNovelList: MutableList<DbBrowseNovel> = ArrayList()

    /**
     * The full notify redraws every row, so checkboxes appear or disappear and the join buttons
     * are restored at once; the selection is cleared before the controls hide.
     */
    override fun changeEditStatus(editModel: Boolean) {
        this.editModel = editModel
        if (editModel) {
            binding.rlEditController.visible()
        } else {
            chooseNovelList.clear()
            binding.rlEditController.gone()
        }
        adapterHelper?.notifyDataSetChanged()
        updateEditCount()
    }

    @SuppressLint("SetTextI18n")
    fun updateEditCount() {
        if (editModel) {
            binding.tvSelectAll.text =
                if (chooseNovelList.size == adapterHelper?.getItemCount()) "取消全选" else "全选"
            binding.tvDelete.text = "删除(" + chooseNovelList.size + ")"
        }
    }

    override fun initForSave(savedInstanceState: Bundle?) {
        loadSirService.toString()
        // Toggles between no selection and all adapter items; the adapter list is cast to
        // DbBrowseNovel because only that type is registered.
        binding.tvSelectAll.setClickDebounced {
            if (chooseNovelList.size == adapterHelper?.getItemCount()) {
                chooseNovelList.clear()
            } else {
                chooseNovelList.clear()
                chooseNovelList.addAll(adapterHelper?.items as List<DbBrowseNovel>)
            }
            updateEditCount()
            adapterHelper?.notifyDataSetChanged()
        }
        binding.tvDelete.setClickDebounced {
            // With nothing selected the click does nothing; after confirmation the rows are
            // deleted and queryReaderRecord reloads the list and re-checks status before the
            // listener is told.
            if (!chooseNovelList.isEmpty()) {
                ConfirmDialog(
                    bActivity,
                    "确认删除所选书籍？",
                    "确认删除",
                    confirmCallback = {
                        DatabaseManager2.getInstance().browseNovelManager.deleteList(
                            chooseNovelList
                        )
                        queryReaderRecord()
                        onDeleteCompleteListener?.invoke()
                    }
                ).show()
            }
        }
        // Load-more is off because the whole history is loaded in one query.
        adapterHelper = MultiTypeAdapter2.create(binding.rv)
            .setLoadMoreEnabled(false)
            .build()
            .register(
                DbBrowseNovel::class.java,
                object : BindingItemAdapter<DbBrowseNovel, ModuleBrowseNovelItemBinding>() {

                    // Minute precision, for example 2023-05-01 09:30; the formatter belongs to
                    // this binder and is reused for every row.
                    var dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")

                    override fun convert(
                        holder: BaseViewHolder,
                        info: DbBrowseNovel,
                        position: Int,
                        payloads: MutableList<Any>?
                    ) {
                        val binding = holder.getBinding() as ModuleBrowseNovelItemBinding
                        // Full bind only when no partial-update payload is given
                        if (payloads != null && payloads.isEmpty()) {
                            // The shelf is queried on every full bind of a row, so the join button
                            // reflects books added from other screens.
                            val existInShelf = DatabaseManager2.getInstance().bookshelfManager
                                .isInBookshelf(info.book_id)
                            // read_type 1 marks a book that has been taken off the shelf
                            if (info.read_type != 1) {
                                ViewUtils.loadImageWithPlaceholder(binding.imCover, info.image_url)
                                binding.tvJoin.visibility = View.VISIBLE
                                binding.tvJoin.text = if (existInShelf) "已添加" else "加书架"
                                // A book already on the shelf gets a disabled join button at half
                                // opacity.
                                binding.tvJoin.isEnabled = !existInShelf
                                binding.tvJoin.alpha = if (!existInShelf) 1f else 0.5f
                                binding.tvAuthor.text = info.author
                                binding.tvDate.text = dateFormat.format(info.add_date)
                            } else {
                                binding.imCover.setImageResource(R.mipmap.icon_book_off_shelf)
                                binding.tvJoin.visibility = View.GONE
                                binding.tvAuthor.text = "本书已下架"
                                binding.tvDate.text = ""
                            }
                            binding.tvName.text = info.name
                            binding.tvDownloadCount.gone()
                            // The listener captures position at bind time.
                            binding.tvJoin.setClickDebounced {
                                toJoin(info, binding.tvJoin, position)
                            }
                        }
                        // Rebound on every bind, including the partial one; in edit mode a click
                        // toggles selection and requests a redraw with the "1" payload, which
                        // skips the full-bind block above and only refreshes the checkbox part
                        // below.
                        binding.llItem.setClickDebounced {
                            if (editModel) {
                                if (chooseNovelList.contains(info)) chooseNovelList.remove(info)
                                else chooseNovelList.add(info)
                                updateEditCount()
                                adapterHelper?.notifyItemChanged(position, "1")
                            } else {
                                if (info.read_type != 1) {
                                    // Prefers the bookshelf record when one exists, so the reader
                                    // opens from shelf data; otherwise the history row is
                                    // converted.
                                    val bookshelf: DbBookshelf? =
                                        DatabaseManager2.getInstance().bookshelfManager.findByBookId(
                                            info.book_id
                                        )
                                    NovelHelper.startReader(
                                        if (bookshelf == null) NovelConverter.browseNovelToNovelInfo(
                                            info
                                        )
                                        else NovelConverter.bookshelfToNovelInfo(bookshelf),
                                        bActivity,
                                        "bookshelf_recommend",
                                        extraParams = null
                                    )
                                } else {
                                    // Off-shelf books (read_type 1) cannot be opened and only show
                                    // a toast.
                                    ToastUtils.showShortToast("应版权方要求，本书已下架")
                                }
                            }
                        }
                        // Runs on full and partial binds alike; outside edit mode the join button
                        // comes back only for books that are not off shelf.
                        if (editModel) {
                            binding.imSelect.setImageResource(
                                if (chooseNovelList.contains(info)) R.mipmap.bookshelf_checked
                                else R.mipmap.bookshelf_unchecked
                            )
                            binding.imSelect.visible()
                            binding.tvJoin.gone()
                        } else {
                            binding.imSelect.gone()
                            if (info.read_type != 1) {
                                binding.tvJoin.visible()
                            }
                        }
                    }

                    override fun getViewLayoutId(): Int {
                        return R.layout.module_browse_novel_item
                    }
                })
    }

    override fun onLoadRetryClick() {
        // Shows the loading state before reloading, so the retry gets visible feedback.
        loadSirService.showCallback(LoadingCallback::class.java)
        queryReaderRecord()
    }

    override fun onResume() {
        super.onResume()
        // Posted to the list view so the query runs on the main thread after pending layout work;
        // running on each resume refreshes the history after returning from the reader.
        binding.rv.post {
            queryReaderRecord()
        }
    }

    fun queryReaderRecord() {
        // Reads the whole table on the calling thread; only the network request below is moved to
        // the io scheduler.
        val browseNovelList = DatabaseManager2.getInstance().browseNovelManager.all
        val bookIds = mutableListOf<String>()
        browseNovelList.forEach { bookEntity ->
            if (NovelConverter.isValidBookId(bookEntity.book_id)) {
                bookIds.add(bookEntity.book_id)
            }
        }
        ApiClient.getInstance().create(ReaderApi::class.java)
            .checkBookStatus(FromReq.create().addParam("check_novel_ids", bookIds))
            .subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(object : BaseObserver<BaseResp<List<String>>>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // On a failed request the rows are shown with whatever read_type they already
                    // had.
                    showBooks(browseNovelList)
                }

                override fun onNext(resp: BaseResp<List<String>>) {
                    val unreachableNovelList = resp.data
                    // Only a flagged response with data rewrites read_type: for ids a, b and c
                    // with the server returning b, row b becomes 1 and rows a and c become 0.
                    if (resp.isFlag && unreachableNovelList != null) {
                        for (novel in browseNovelList) {
                            novel.read_type = if (unreachableNovelList.contains(novel.book_id)) 1 else 0
                        }
                    }
                    showBooks(browseNovelList)
                }
            })
    }

    fun showBooks(browseNovelList: List<DbBrowseNovel>) {
        // An empty list shows the empty-record view and leaves the adapter's previous items
        // untouched.
        if (browseNovelList.isEmpty()) {
            loadSirService.showCallback(EmptyReaderRecordCallback::class.java)
            return
        }
        loadSirService.showSuccess()
        adapterHelper?.setItems(browseNovelList, true, true)
    }

    @SuppressLint("SetTextI18n")
    fun toJoin(info: DbBrowseNovel, v: TextView, position: Int) {
        // The row is converted to a shelf entry whose pay_type follows whether the current session
        // is a VIP user.
        val item = NovelConverter.browseNovelToBookshelf(info)
        item.pay_type =
            if (AppSession.getInstance().isVipUser()) Toggle.YES.value else Toggle.NO.value
        DatabaseManager2.getInstance().bookshelfManager.insert(item)
        // The button is updated directly rather than rebinding the row, and the posted
        // BookShelfChangeEvent lets RxBus subscribers refresh their shelf views.
        v.isEnabled = false
        v.text = "已添加"
        v.alpha = 0.5f
        ToastUtils.showShortToast("加入书架成功")
        RxBus.getInstance().post(BookShelfChangeEvent())
        PageLogRecorder.getInstance().clear()
    }

    /**
     * The load-state views (loading, empty, success) are laid over the list view.
     */
    override fun getLoadSirTarget(): RecyclerView {
        return binding.rv
    }

    /**
     * Layout inflated for this fragment's binding.
     */
    override val layoutId: Int get() {
        return R.layout.fragment_book_reader_record
    }
}
