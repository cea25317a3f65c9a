/*
 * Hosts the main bookshelf screen: a header with free-reading time, a sign/video button and search
 * and history shortcuts, above a three-column grid. The grid mixes books, groups, ads, a daily
 * recommendation row and full-width top items. BookShelfViewModel pushes the grid items through
 * freshBookShelf and uses LiveData to trigger header refreshes and the loading dialog. The
 * fragment starts and stops the view model's interval as it becomes visible or hidden. Select mode
 * is owned by BookShelfEditManager: its editModeLiveData and deleteBooksSize drive the edit bar
 * and select-all label here, and item clicks route into it while the mode is on.
 */
package com.hk.zalratec.module.bookshelf.net

import android.Manifest
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.hk.draberex.bean.rxbus.BookShelfRecommendBookChangeEvent
import com.hk.draberex.mvp.CommonMvvmFragment
import com.hk.zalratec.R
import com.hk.zalratec.databinding.FragmentBookShelfBinding
import com.hk.zalratec.module.bookshelf.edit.BookShelfEditManager
import com.hk.zalratec.module.bookshelf.local.FileSystemActivity
import com.hk.zalratec.module.bookshelf.net.binder.AdExpressNativeBinder
import com.hk.zalratec.module.bookshelf.net.binder.AddBookBinder
import com.hk.zalratec.module.bookshelf.net.binder.BookGroupBinder
import com.hk.zalratec.module.bookshelf.net.binder.BookShelfTopBinder
import com.hk.zalratec.module.bookshelf.net.binder.CallBack
import com.hk.zalratec.module.bookshelf.net.binder.DailyRecommendBinder
import com.hk.zalratec.module.bookshelf.net.binder.JoinShelfBinder
import com.hk.zalratec.module.bookshelf.net.binder.LocalBookBinder
import com.hk.zalratec.module.bookshelf.net.binder.RecBookBinder
import com.hk.zalratec.module.bookshelf.net.binder.Top
import com.hk.zalratec.module.bookshelf.net.i.BookShelfView
import com.hk.zalratec.module.bookshelf.net.i.OnBookItemClick
import com.hk.zalratec.module.mine.record.BookRecordActivity
import com.hk.zalratec.module.search.v2.SearchBookActivity
import com.hk.zalratec.sqlite.entry.DbBookGroup
import com.hk.zalratec.sqlite.entry.DbBookshelf
import com.hk.zalratec.ui.MainActivity
import com.hk.zalratec.widget.JoinBookshelfDialog2
import com.hk.zalratec.widget.PopupWindowHelper
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import com.dalreto.base.utils.rx.permission.PermissionChecker
import com.dalreto.base.utils.rx.permission.RxPermissions
import ad.util.getColorLegacy
import ad.util.gone
import ad.util.setClickDebounced
import ad.util.visible
import api.BookShelfRecommender
import ad.item.AdContainer
import app.common.AppSession
import app.common.DensityUtils
import app.common.NovelConverter
import app.common.PreferenceHelper
import app.common.ToastUtils
import app.common.ViewUtils
import app.common.getBoolean
import app.common.openReaderWithParams
import app.common.ThreadUtils
import config.AdKeys
import ad.reward2.RewardAdManager
import org.greenrobot.eventbus.EventBus
import com.gyf.immersionbar.ImmersionBar
import app.codes.EventType
import app.analytics2.AnalyticsHelper
import app.config2.NamedConfig

/**
 * Request code passed to NovelHelper.openReader when a book is opened.
 */
const val READ_CODE: Int = 0x1101
const val SAVE_LOG: Int = 0x1106

class BookShelfFragment : CommonMvvmFragment<BookShelfViewModel, FragmentBookShelfBinding, BookShelfView>(), BookShelfView {
    override val layoutId: Int
        get() = R.layout.fragment_book_shelf
    /**
     * True while the screen is resumed or shown, false after onPause or when hidden.
     * DailyRecommendBinder reads it through its lambda.
     */
    var isFragmentShow: Boolean = false

    /**
     * Captured in initView before any change, so that refreshFreeTime can restore the sign
     * button's original background after swapping it for the disabled drawable.
     */
    private var signDefaultBackground: Drawable? = null

    /**
     * Builds the views and grid, attaches the observers and fills the header once. It then asks
     * the view model for the recommendation state and, while the sign feature is not closed, for
     * the sign status.
     */
    override fun initForSave(savedInstanceState: Bundle?) {
        initView()
        initDataObserver()
        refreshRecharge()
        refreshFreeTime()
        viewModel?.checkBookShelfRec()
        if (AppSession.getInstance().isSignNotClosed) {
            viewModel?.querySignStatus()
        }

        BookShelfRecommender.getRecommendations()
    }


    /**
     * Handles show/hide switches, which do not pass through onPause or onResume. The interval runs
     * and an ad is requested only while the fragment is visible, and the status bar spacer is
     * reapplied on every change.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isFragmentShow = !hidden
        if (!hidden) {//处理显示时候的切换事件
            viewModel?.startInterval()
            viewModel?.requestAd()
        } else {
            viewModel?.stopInterval()
        }
        ImmersionBar.setStatusBarView(this, binding.bookshelfTop)
    }

    /**
     * Leaving the screen clears the visibility flag, drops any loading dialog and stops the
     * interval. onResume reverses each step and also refreshes the free-time text.
     */
    override fun onPause() {
        super.onPause()
        isFragmentShow = false
        hideLoading()
        viewModel?.stopInterval()
    }

    override fun onResume() {
        super.onResume()
        hideLoading()
        isFragmentShow = true
        viewModel?.requestAd()
        viewModel?.startInterval()
        ImmersionBar.setStatusBarView(this, binding.bookshelfTop)
        refreshFreeTime()
    }

    private fun initDataObserver() {
        // Runs whenever the selection count changes, and a count of 0 reloads the shelf from the
        // database. The label reads cancel-all when the count equals cacheShelfList's size, for
        // example 6 of 6. If that list is null, its size is null, so the label stays select-all.
        BookShelfEditManager.deleteBooksSize.observe(this, { it ->
            if (it != null && it == 0) {
                viewModel?.queryDatabaseNovelList(false, false, false)
            }
            val shelfList1 = viewModel?.cacheShelfList
            if (shelfList1?.size == it) {
                binding.tvSelectAll?.setText("取消全选")
            } else {
                binding.tvSelectAll?.setText("全选")
            }
        })

        // In select mode the edit bar shows, the sign area dims to half alpha and pull-to-refresh
        // is disabled. Leaving select mode restores all three and reloads the shelf. Both branches
        // redraw every cell, so check marks appear or vanish.
        BookShelfEditManager.editModeLiveData.observe(this, { it ->
            if (it) {
                binding.rlEditController?.visible()
                binding.rlSign?.setAlpha(0.5f)
                binding.bookshelfSrl.setEnableRefresh(false)
            } else {
                binding.rlEditController?.gone()
                binding.rlSign?.setAlpha(1f)
                binding.bookshelfSrl.setEnableRefresh(true)
                viewModel?.queryDatabaseNovelList(false, true, false)
            }
            multiAdapterHelper?.notifyDataSetChanged()
        })

        viewModel?.refreshRecharge?.observe(
            this,
            { event -> refreshRecharge() })

        viewModel?.refreshFreeTimeLiveData?.observe(this,
            { bookShelfCommon -> refreshFreeTime() })

        // The view model opens and closes the loading dialog through this flag.
        viewModel?.dialogShowLiveData?.observe(this, Observer {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        })
    }

    var multiAdapterHelper: MultiTypeAdapter2? = null

    private fun initRcy() {
        multiAdapterHelper = MultiTypeAdapter2.create(binding.bookshelfSrl, binding.bookshelfRcy)
            .setRefreshEnabled(false)
            .setSpanCount(3, object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val find = multiAdapterHelper?.items?.get(position)
                    return if (find is Top) {
                        3
                    } else 1
                }
            })
            .setRefreshListener(object : MultiTypeAdapter2.RefreshListener {
                // Pull-to-refresh reloads the shelf from the database. While select mode is on,
                // the edit-mode observer turns this off.
                override fun onFresh() {
                    viewModel?.queryDatabaseNovelList(true, true)
                }

                override fun onFreshPre(fresh: Boolean) {
                }
            })
            .build()
            .register(DbBookshelf::class.java, { position, data ->
                // index of the binder below that renders this show type
                var type = 0
                // showType 0 maps to JoinShelfBinder, 1 to LocalBookBinder, 2 to RecBookBinder and
                // any other value to AddBookBinder. The mapping follows the order of the four
                // binders passed to register.
                if (data.showType == 0) {
                    type = 2
                } else if (data.showType == 1) {
                    type = 3
                } else if (data.showType == 2) {
                    type = 1
                } else {
                    type = 0
                }
                type
            }, AddBookBinder(binderClick), RecBookBinder(binderClick), JoinShelfBinder(binderClick), LocalBookBinder(binderClick))
            .register(DbBookGroup::class.java, BookGroupBinder(binderClick))
            .register(AdContainer::class.java, AdExpressNativeBinder())
            .register(BookShelfRecommendBookChangeEvent::class.java, DailyRecommendBinder {
                // The daily recommendation binder reads the live isFragmentShow value each time it
                // asks.
                isFragmentShow
            })
            .register(Top::class.java, BookShelfTopBinder(object : CallBack {
                override fun itemClick() {
                }
            }))
    }

    private val binderClick = object : OnBookItemClick {
        // Does nothing in select mode. Otherwise it logs an event and posts a NamedConfig on
        // EventBus addressed by MainActivity's simple class name.
        override fun addBookClick() {
            if (BookShelfEditManager.editModeLiveData.value != true) {
                AnalyticsHelper.trackEventValues("bookrack", "发现更多好书")
                EventBus.getDefault().post(NamedConfig(MainActivity::class.java.simpleName, EventType.跳转到推荐页面.value))
            }
        }

        override fun bookClick(item: DbBookshelf?, position: Int) {
            // In select mode a tap passes the book to changeBookDeleteBookStatus and redraws only
            // that cell. Outside it, read_type 1 shows a toast and any other book opens the
            // reader, tagged bookshelf_recommend for showType 2. The value 4353 equals READ_CODE,
            // 0x1101.
            if (BookShelfEditManager.editModeLiveData.value == true) {
                BookShelfEditManager.changeBookDeleteBookStatus(item)
                multiAdapterHelper?.notifyItemChanged(position, "")
            } else {
                if (item?.read_type == 1) {
                    ToastUtils.showShortToast("应版权方要求，本书已下架")
                } else {
                    NovelConverter.bookshelfToNovelInfo(item).openReaderWithParams(context, if ((item!!.showType == 2)) "bookshelf_recommend" else "bookshelf", 4353)
                }
            }
        }

        override fun bookLongClick(item: DbBookshelf?, position: Int) {
            // A long press only acts outside select mode. It enters the mode first and then passes
            // this one book to the manager.
            if (BookShelfEditManager.editModeLiveData.value != true) {
                BookShelfEditManager.intoEditMode()
                BookShelfEditManager.changeBookDeleteBookStatus(item)
                multiAdapterHelper?.notifyItemChanged(position, "")
            }
        }

        override fun groupClick(item: DbBookGroup?, position: Int) {
            if (item != null) {
                // In select mode each book of the group is passed to changeBookDeleteBookStatus in
                // turn, and then the group cell is redrawn. Outside select mode the group opens in
                // BookListDialog.
                if (BookShelfEditManager.editModeLiveData.value == true) {
                    item?.books?.forEach {
                        BookShelfEditManager.changeBookDeleteBookStatus(it)
                    }
                    multiAdapterHelper?.notifyItemChanged(position, "")
                } else {
                    BookListDialog(bActivity, item).show()
                }
            }
        }

        override fun groupLongClick(item: DbBookGroup?, position: Int) {
            // A long press on a group enters select mode and hands every one of its books to the
            // manager, the same as a tap on a group in select mode.
            if (BookShelfEditManager.editModeLiveData.value != true) {
                BookShelfEditManager.intoEditMode()
                item?.books?.forEach {
                    BookShelfEditManager.changeBookDeleteBookStatus(it)
                }
                multiAdapterHelper?.notifyItemChanged(position, "")
            }
        }

    }

    private fun initView() {
        binding.tvMore.setClickDebounced {
            // The "more" button builds a fresh full-width popup on each click, holding the local
            // import and manage entries.
            val mTypePopWindow = PopupWindowHelper.Builder(activity)
                .setLayoutId(R.layout.layout_book_shelf_pop)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .build()
            val localImpot = mTypePopWindow.findViewById(R.id.tv_local_import)
            localImpot.setClickDebounced() {
                val listener: JoinBookshelfDialog2.JoinBookshelfListener = object : JoinBookshelfDialog2.JoinBookshelfListener {
                    override fun onConfirm(v: View) {
                        RxPermissions(bActivity)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe { granted: Boolean? ->
                                if (granted!!) {
                                    startActivity(Intent(context, FileSystemActivity::class.java))
                                    mTypePopWindow.dismiss()
                                } else {
                                    //没有授权
                                    ToastUtils.showShortToast("存储权限授权失败，" + "打开本地导入失败")
                                }
                            }
                    }

                    override fun onCancel(v: View) {
                    }

                    override fun onDismiss() {
                    }
                }
                // When read storage permission is already held, the import screen opens at once.
                // Otherwise JoinBookshelfDialog2 explains the need first, and its confirm button
                // requests write and read permission, opening FileSystemActivity only if they are
                // granted.
                if (PermissionChecker.hasPermission(bActivity, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    startActivity(Intent(context, FileSystemActivity::class.java))
                    mTypePopWindow.dismiss()
                } else {
                    JoinBookshelfDialog2(bActivity, "获取存储权限提示", "我们将获取存储权限，用于获取您的本地书籍", listener).show()
                }

            }
            val managerView = mTypePopWindow.findViewById(R.id.tv_manager)
            managerView.setClickDebounced() {
                // The manage entry turns on select mode through the manager and closes the popup,
                // and the edit-mode observer then updates the screen.
                BookShelfEditManager.intoEditMode()
                mTypePopWindow.dismiss()
            }
            // The popup is anchored under the more button, shifted 5dp upward.
            mTypePopWindow.show(binding.tvMore, 0, DensityUtils.dpToPx(-5))
        }

        binding.tvBrowser.setClickDebounced {
            startActivity(Intent(context, BookRecordActivity::class.java))
        }

        // Search is hidden only when the key_new_user_hide_search flag is true and
        // shouldShowInterstitial also returns true. In every other case it is shown with its click
        // handler.
        if (("key_new_user_hide_search".getBoolean() && AppSession.getInstance().shouldShowInterstitial())) {
            binding.tvSearch.gone()
        } else {
            binding.tvSearch.visible()
            binding.tvSearch.setClickDebounced {
                startActivity(Intent(context, SearchBookActivity::class.java))
                AnalyticsHelper.trackEventValues("event_search_entry", "书架")
            }

        }

        binding.tvComplete.setClickDebounced {
            BookShelfEditManager.exitEditMode()
        }

        // Passes the cached shelf list to changeAllToEdit and then redraws every cell.
        binding.tvSelectAll.setClickDebounced {
            BookShelfEditManager.changeAllToEdit(viewModel?.cacheShelfList)
            multiAdapterHelper?.notifyDataSetChanged()
        }

        binding.tvFreeTime.setClickDebounced {
            // Shows the current remaining free time, formatted into a string, in a popup anchored
            // at the free-time text.
            val remainingTime = AppSession.getInstance().freeTimeRemaining
            val mTypePopWindow = PopupWindowHelper.Builder(activity)
                .setLayoutId(R.layout.view_remaining_time)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setDimAmount(1.0f)
                .build()
            val textview = mTypePopWindow.findViewById(R.id.tv_remaining_detail) as TextView
            textview.text = getString(R.string.remaining_time_duration, remainingTime)
            mTypePopWindow.show(binding.tvFreeTime, 0, 0)
        }

        signDefaultBackground = binding.tvSign.background
        binding.tvSign.setClickDebounced {
            // Signing is handled entirely by the view model, which reports back through the
            // refresh LiveData.
            viewModel?.doSign(bActivity)
        }

        initRcy()
    }

    override fun freshBookShelf(items: ArrayList<Any?>) {
        // The adapter touches the list's views, so the items go in on the main thread.
        ThreadUtils.post {
            multiAdapterHelper?.setItems(items, true, true)
        }
    }

    /**
     * Reads the remaining time, whether the view model allows a video (false when it is absent)
     * and the SHELF_TIP preference.
     */
    private fun refreshFreeTime() {
        val remainingTime = AppSession.getInstance().freeTimeRemaining

        val isAllowVideo = viewModel?.isAllowVideo() ?: false

        val freeTimeTip = PreferenceHelper.getInstance().getString(AdKeys.SHELF_TIP, null)
        try {
            // The remaining-time number is highlighted inside the shelf_time text at size 18 in
            // color_000000. An empty SHELF_TIP hides the free-time text and sign area and shows
            // the title. The sign button is enabled with its saved background when a video is
            // allowed, and otherwise disabled with a substitute drawable. Exceptions are caught
            // and printed, so a failure skips the remaining steps.
            ViewUtils.highlightText(binding.tvFreeTime, getString(R.string.shelf_time, remainingTime), remainingTime.toString(),
                bActivity.getColorLegacy(R.color.color_000000), 18)
            if (TextUtils.isEmpty(freeTimeTip)) {
                binding.tvShelfTitle.visible()
                binding.tvFreeTime.gone()
                binding.rlSign.gone()
            }
            binding.tvRewardTip.text = freeTimeTip
            if (isAllowVideo) {
                binding.tvSign.setEnabled(true)
                binding.tvSign.background = signDefaultBackground
                binding.tvSign.setText(R.string.sign_video_time)
            } else {
                binding.tvSign.setEnabled(false)
                binding.tvSign.setBackgroundResource(R.drawable.btn_exchange_enable)
                binding.tvSign.setText(R.string.sign_video_tomorrow)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun refreshRecharge() {
        // VIP users get no header at all. For other users the header is shown, and with no view
        // model, or one reporting verified or new user, only the title shows and the method
        // returns early. Otherwise the title and the free-time text are exclusive: the title shows
        // exactly when read unlock is disabled.
        if (AppSession.getInstance().isVip) {
            binding.llHeader.gone()
            binding.rlSign.gone()
        } else {
            binding.llHeader.visible()
            if (viewModel == null || viewModel!!.isVerified() || viewModel == null || viewModel!!.isNewUser()) {
                binding.tvShelfTitle.visible()
                binding.tvFreeTime.gone()
                binding.rlSign.gone()
                return
            }
            val showTip = !RewardAdManager.getInstance().isReadUnlockEnabled
            binding.tvShelfTitle.visibility = if (showTip) View.VISIBLE else View.GONE
            binding.tvFreeTime.visibility = if (showTip) View.GONE else View.VISIBLE
        }
    }

    override fun onSignStatusChange(todaySign: Int, continueSign: Int) {
    }

}
