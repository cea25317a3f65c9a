/*
 * Lists browsed books with enough downloaded chapter files on disk, marks books reported by the
 * server as off-shelf, and supports multi-select deletion. Each onResume posts queryReaderRecord.
 * That method scans the browse-record table and each book's data directory, keeps books at or
 * above the "download_chapter" threshold, and calls checkBookStatus with their ids before
 * showBooks fills the adapter. changeEditStatus toggles editModel. The row binder reads that flag
 * and chooseNovelList on every bind and click. Confirming the delete dialog removes the chosen
 * rows, re-runs the query and invokes onDeleteCompleteListener.
 */
package com.hk.zalratec.module.mine.record

import ad.util.gone
import ad.util.setClickDebounced
import ad.util.visible
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import api.ReaderApi
import app.common.NovelConverter
import app.common.NovelHelper
import app.common.PreferenceHelper
import app.common.StorageManager
import app.common.ToastUtils
import app.common.ViewUtils
import app.database.DatabaseManager2
import app.dialog.ConfirmDialog
import app.network.ApiClient
import observer.BaseObserver
import com.hk.draberex.net.req.FromReq
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.R
import com.hk.zalratec.databinding.FragmentBookDownloadRecordBinding
import com.hk.zalratec.databinding.ModuleBrowseNovelItemBinding
import com.hk.zalratec.sqlite.entry.DbBrowseNovel
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import loadsir.EmptyReaderRecordCallback
import app.loadsir.LoadingCallback

class BookDownloadRecordFragment : AbstractRecordFragment<FragmentBookDownloadRecordBinding>() {

    /**
     * Read on every row bind and click to decide between toggling selection and opening the
     * reader.
     */
    var editModel = false
    /**
     * Selected rows are compared with the adapter's item count to pick the select-all label, and
     * the list is cleared when edit mode ends.
     */
    val chooseNovelList = mutableListOf<DbBrowseNovel>()
    private var adapterHelper: MultiTypeAdapter2? = null
    override val layoutId: Int get() {
        return R.layout.fragment_book_download_record
    }

    /**
     * Builds the list from the database and the file system, then asks the server which of the
     * kept books are off-shelf before displaying them.
     */
    private fun queryReaderRecord() {
        val browseNovels = mutableListOf<DbBrowseNovel>()
        DatabaseManager2.getInstance().browseNovelManager.all.forEach {
            try {
                // A failure for one book is caught inside the loop, so the scan continues with the
                // remaining books.
                val rootFile = File(StorageManager.getInstance().getDataDirFor(it.book_id))
                if (rootFile.exists()) {
                    // 16-character ids only count the ".et" chapter files
                    val downloadCount = if (it.book_id.length == 16) {
                        rootFile.listFiles { file ->
                            file.name.endsWith(".et")
                        }?.size ?: 0
                    } else {
                        // Other ids count every entry in the directory, and a null listing counts
                        // as 0.
                        rootFile.listFiles()?.size ?: 0
                    }
                    // With the default of 200, a book with 250 matching files is kept with
                    // down_type 250, while one with 199 is dropped.
                    val checkDownloadNumber = PreferenceHelper.getInstance().getInt("download_chapter", 200)
                    if (downloadCount >= checkDownloadNumber) {
                        // down_type holds the file count that the row shows as its
                        // downloaded-chapter label.
                        it.down_type = downloadCount
                        browseNovels.add(it)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // With nothing kept, the status request is skipped and the empty-record view is shown
        // directly.
        if (browseNovels.isEmpty()) {
            showBooks(browseNovels)
        } else {
            // Only ids passing isValidBookId are sent, but books with other ids still stay in the
            // list.
            val bookIds = mutableListOf<String>()
            browseNovels.forEach {
                if (NovelConverter.isValidBookId(it.book_id)) {
                    bookIds.add(it.book_id)
                }
            }
            ApiClient
                .getInstance()
                .create(ReaderApi::class.java)
                .checkBookStatus(FromReq.create().addParam("check_novel_ids", bookIds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<BaseResp<List<String>>>() {
                    // On failure the books are shown with the read_type values they were loaded
                    // with.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        showBooks(browseNovels)
                    }

                    override fun onNext(resp: BaseResp<List<String>>) {
                        if (resp.isFlag && resp.data != null) {
                            browseNovels.forEach {
                                // Ids returned by the server get read_type 1, which the binder
                                // renders as off-shelf: placeholder cover, no date or download
                                // count, and a toast on tap. All other books get 0.
                                it.read_type = if (resp.data.contains(it.book_id)) {
                                    1
                                } else {
                                    0
                                }
                            }
                        }
                        showBooks(browseNovels)
                    }
                })
        }
    }

    /**
     * An empty list shows the empty-record view, and otherwise the adapter's items are replaced.
     */
    private fun showBooks(browseNovels: MutableList<DbBrowseNovel>) {
        if (browseNovels.isEmpty()) {
            loadSirService.showCallback(EmptyReaderRecordCallback::class.java)
        } else {
            loadSirService.showSuccess()
            adapterHelper?.setItems(browseNovels, true, true)
        }
    }

    /**
     * Does nothing outside edit mode. For example, 3 selected out of 3 rows shows the
     * cancel-select-all label, while 2 out of 3 shows select-all, and the delete button shows the
     * selected count.
     */
    private fun updateEditCount() {
        if (editModel) {
            binding.tvSelectAll.text = if (chooseNovelList.size == adapterHelper?.getItemCount()) {
                "取消全选"
            } else {
                "全选"
            }
            binding.tvDelete.text = "删除(${chooseNovelList.size})"
        }
    }

    /**
     * Leaving edit mode drops the selection, and the full rebind shows or hides every row's
     * checkbox and download count.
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

    override fun initForSave(savedInstanceState: Bundle?) {
        loadSirService.toString()
        // Toggles between selecting every adapter item and selecting none.
        binding.tvSelectAll.setClickDebounced {
            if (chooseNovelList.size == adapterHelper?.getItemCount()) {
                chooseNovelList.clear()
            } else {
                chooseNovelList.clear()
                chooseNovelList.addAll(adapterHelper?.getItems() as List<DbBrowseNovel>)
            }
            updateEditCount()
            // Rebinds all rows so each checkbox icon matches the new selection.
            adapterHelper?.notifyDataSetChanged()
        }
        // Does nothing with an empty selection. On confirmation, the chosen rows are removed from
        // the browse table, the list is rebuilt from the database and disk, and the host is
        // notified.
        binding.tvDelete.setClickDebounced {
            if (chooseNovelList.isNotEmpty()) {
                ConfirmDialog(
                    bActivity,
                    "确认删除所选书籍？",
                    "确认删除",
                    confirmCallback = {
                        DatabaseManager2.getInstance().browseNovelManager.deleteList(chooseNovelList)
                        queryReaderRecord()
                        onDeleteCompleteListener?.invoke()
                    }
                ).show()
            }
        }
        adapterHelper = MultiTypeAdapter2.create(binding.rv)
            .setLoadMoreEnabled(false)
            .build().register(
                DbBrowseNovel::class.java,
                object : BindingItemAdapter<DbBrowseNovel, ModuleBrowseNovelItemBinding>() {
                    // One formatter per binder instance formats every row's add_date.
                    var dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    override fun getViewLayoutId() = R.layout.module_browse_novel_item

                    override fun convert(holder: BaseViewHolder, item: DbBrowseNovel, position: Int, payloads: MutableList<Any>?) {
                        val binding: ModuleBrowseNovelItemBinding = holder.getBinding() as ModuleBrowseNovelItemBinding
                        // Cover, name, author, date and count are set only on a full bind, meaning
                        // an empty payload list. A payload rebind from notifyItemChanged skips
                        // this block, as does a null payload list.
                        if (payloads != null && payloads.isEmpty()) {
                            //初始化
                            binding.tvName.text = item.name
                            binding.tvJoin.gone()
                            if (item.read_type != 1) {
                                ViewUtils.loadImageWithPlaceholder(
                                    binding.imCover,
                                    item.image_url
                                )
                                binding.tvAuthor.text = item.author
                                binding.tvDate.text = dateFormat.format(item.add_date)
                                binding.tvDownloadCount.visible()
                                binding.tvDownloadCount.text = "已下载" + item.down_type + "章"
                            } else {
                                binding.imCover.setImageResource(R.mipmap.icon_book_off_shelf)
                                binding.tvAuthor.text = "本书已下架"
                                binding.tvDate.text = ""
                                binding.tvDownloadCount.gone()
                            }
                        }
                        // The listener is set again on every bind, payload rebinds included, so it
                        // captures the current item and position.
                        binding.llItem.setClickDebounced {
                            if (editModel) {
                                if (chooseNovelList.contains(item)) {
                                    chooseNovelList.remove(item)
                                } else {
                                    chooseNovelList.add(item)
                                }
                                updateEditCount()
                                // The "1" payload triggers a partial rebind that only refreshes
                                // the listener and the checkbox icon.
                                adapterHelper?.notifyItemChanged(position, "1")
                            } else {
                                if (item.read_type != 1) {
                                    // Uses the book's bookshelfManager record when one exists,
                                    // otherwise converts the bookshelf entry itself.
                                    val novelInfo = DatabaseManager2.getInstance().bookshelfManager.findByBookId(item.book_id)?.let {
                                        NovelConverter.bookshelfToNovelInfo(it)
                                    } ?: NovelConverter.browseNovelToNovelInfo(item)
                                    NovelHelper.startReader(novelInfo, bActivity, "bookshelf_recommend")
                                } else {
                                    ToastUtils.showShortToast("应版权方要求，本书已下架")
                                }
                            }
                        }
                        // In edit mode the checkbox replaces the download count. Outside it, the
                        // count is shown again only for books that are not off-shelf.
                        if (editModel) {
                            binding.imSelect.setImageResource(
                                if (chooseNovelList.contains(item)) {
                                    R.mipmap.bookshelf_checked
                                } else {
                                    R.mipmap.bookshelf_unchecked
                                }
                            )
                            binding.imSelect.visible()
                            binding.tvDownloadCount.gone()
                        } else {
                            binding.imSelect.gone()
                            if (item.read_type != 1) {
                                binding.tvDownloadCount.visible()
                            }
                        }
                    }
                }
            )
    }

    /**
     * Shows the loading view, then re-runs the disk scan and status request.
     */
    override fun onLoadRetryClick() {
        loadSirService.showCallback(LoadingCallback::class.java)
        queryReaderRecord()
    }

    /**
     * The loading, empty and error views replace the book RecyclerView.
     */
    override fun getLoadSirTarget(): RecyclerView {
        return binding.rv
    }

    /**
     * Re-reads the records on every resume, so downloads or deletions made elsewhere show up. The
     * call is posted to the RecyclerView's message queue.
     */
    override fun onResume() {
        super.onResume()
        binding.rv.post {
            queryReaderRecord()
        }
    }
}
