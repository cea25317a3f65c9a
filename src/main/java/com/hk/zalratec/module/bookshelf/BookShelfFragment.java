/*
 * Runs the bookshelf screen. It shows saved books in a three-column grid, opens the reader or a
 * detail page when a book is tapped, and offers a delete/details menu on long press. Loading,
 * balance, sign-in and the interval timer go through BookshelfPresenter, which reports back
 * through the BookshelfView callbacks such as showBooks, setUpdateNovel, refreshSign and
 * updateSuccess/updateError. The fragment registers with EventBus in initViewAndData, unregisters
 * in onDestroy, and reacts to integer codes that other screens post. NativeAdManager places native
 * ads through onAdCallBack, and the lifecycle hooks start and stop the presenter's interval for
 * users who are not new.
 */
package com.hk.zalratec.module.bookshelf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import base.common.app.event.EventMessage;
import base.common.app.util.ClickUtils;
import base.common.app.util.BookConverter;
import base.common.app.util.ExceptionUtils;
import base.common.app.util.FavoriteManager;
import base.common.app.util.KeyboardUtils;
import base.common.app.util.LogUtils;
import app.util.NetworkUtils;
import app.common.PreferenceHelper;
import base.common.app.util.ToastUtils;
import base.common.app.util.UserManager;

import com.core.permission.PermissionGroup;
import com.core.permission.PermissionManager;
import com.core.permission.PermissionRationale;
import com.core.permission.RationaleHandler;
import com.core.permission.request.PermissionRequest;
import com.hk.draberex.bean.DbBookshelfList;
import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.NovelList;
import com.hk.draberex.mvp.BaseMvpFragment;
import com.hk.draberex.mvp.PageResult;
import com.hk.zalratec.ad.entity.NativeAdModel;
import com.hk.zalratec.manager.AppSettings;
import com.hk.zalratec.manager.NativeAdManager;
import com.hk.zalratec.adapter.BookshelfAdapter;
import com.hk.zalratec.databinding.FragmentBookshelfBinding;
import com.hk.zalratec.log.EventLogger;
import com.hk.zalratec.enums.EventType;
import com.hk.zalratec.module.bookshelf.local.FileSystemActivity;
import com.hk.zalratec.module.mine.BrowseNovelActivity;
import com.hk.zalratec.module.novel.NovelInfoActivity;
import com.hk.zalratec.module.read.ReaderActivity;
import com.hk.zalratec.module.read.SettingManager;
import com.hk.zalratec.module.search.SearchActivity;
import com.hk.zalratec.module.stack.StackNewFragment;
import analytics.Analytics;
import com.hk.zalratec.callback.NativeAdCallback;
import com.hk.zalratec.presenter.BookshelfPresenter;
import com.hk.zalratec.view.BookshelfView;
import com.hk.zalratec.database.DbManager;
import com.hk.zalratec.sqlite.entry.DbBookshelf;
import com.hk.zalratec.ui.FragActivity;
import com.hk.zalratec.widget.BookMenuDialog;
import com.hk.zalratec.widget.CenterPopup;
import com.hk.zalratec.widget.VideoDurationDialog;
import com.hk.zalratec.widget.page.PageLoader;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view, click listener, adapter item listener, permission rationale handler and native
 * ad callback all at once, so the presenter, adapter, permission request and ad manager all call
 * back into this one object.
 */
public class BookShelfFragment extends BaseMvpFragment<BookshelfView, BookshelfPresenter>
        implements View.OnClickListener, BookshelfAdapter.ItemListener, BookshelfView, RationaleHandler, NativeAdCallback {

    /**
     * Integer payloads that handleEvent compares against incoming EventMessage data; READ_CODE is
     * instead the request code passed when the reader is started for a result.
     */
    public static final int READ_CODE = 4353;  // 进入阅读页
    public static final int EVENT_UPDATE_SHELF_NOVEL = 4354; // 更新书架
    public static final int SAVE_LOG = 4358; //保存行为日志
    public static final int EVENT_UPDATE_BALANCE = 4359; //更新余额
    public static final int EVENT_UPDATE_RECHARGE = 4368; //更新充值状态

    private final String TAG = BookShelfFragment.class.getSimpleName();

    private FragmentBookshelfBinding mBinding;
    private BookshelfAdapter bookshelfAdapter;

    /**
     * Set only by refreshRecharge from UserManager.checkNewUser(), and read by
     * startInterval/stopInterval; it stays false until refreshRecharge runs outside teen mode.
     */
    private boolean isNewUser; // 是不是新用户

    /**
     * The first onResume skips requestNativeAd and clears this flag; every later resume requests
     * an ad.
     */
    private boolean isFirstLoading = true; //首次onResume时不请求广告
    private NativeAdManager adNativeManager;

    public static BookShelfFragment newInstance() {
        return new BookShelfFragment();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.setStatusBarColor(true, 0.2F);
        mImmersionBar.applyBar();
    }

    @Override
    protected int getLayoutId() {
        return 2131492987;
    }

    @Override
    protected void initViewAndData() {
        // The isRegistered guard matters because EventBus throws if the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        adNativeManager = new NativeAdManager(this);
        // Three spans per row, so books are laid out three to a line.
        GridLayoutManager mLinearLayoutManager = new GridLayoutManager(mActivity, 3);
        bookshelfAdapter = new BookshelfAdapter(getActivity());
        bookshelfAdapter.setItemListener(this);
        mBinding.bookRecycler.setAdapter(bookshelfAdapter);
        mLinearLayoutManager.setSmoothScrollbarEnabled(true);
        mBinding.fileImportButton.setOnClickListener(this);
        mBinding.moreButton.setOnClickListener(this);
        mBinding.readingTimeButton.setOnClickListener(this);
        mBinding.bookRecycler.setLayoutManager(mLinearLayoutManager);
        mBinding.bookRecycler.setHasFixedSize(true);
        mBinding.bookRecycler.setNestedScrollingEnabled(false);
        mBinding.searchButton.setOnClickListener(this);
        mBinding.signButton.setOnClickListener(this);
        mBinding.signText.setOnClickListener(this);
        mBinding.remainingTimeView.setOnClickListener(this);
        // Pull-to-refresh reloads the shelf through the presenter; load-more is switched off just
        // below because the list is not paged.
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.loadBooks(true, true);
        });
        mBinding.refreshLayout.setEnableLoadMore(false);
        // On the first creation the flag reads false, so refreshShelf runs and the flag is then
        // stored as true; every later creation takes the loadBooks(true, true) branch instead.
        if (PreferenceHelper.getInstance().getBoolean("reader_shelf_empty")) {
            mPresenter.loadBooks(true, true);
        } else {
            mPresenter.refreshShelf();
            PreferenceHelper.getInstance().putBoolean("reader_shelf_empty", true);
        }
        mPresenter.attach(getActivity());
        mPresenter.updateBalance();
        EventBus.getDefault().post(new EventMessage<>(StackNewFragment.class.getSimpleName(), 4));
        // Runs at the end of setup so that isNewUser is set before onResume calls startInterval.
        refreshRecharge();
    }

    @Override
    public void loadData() {

    }

    @Override
    public BookshelfPresenter initPresenter() {
        // mBinding is taken from the base class binding here, and every view access in the
        // fragment goes through it.
        mBinding = (FragmentBookshelfBinding) mViewBinding;
        return new BookshelfPresenter();
    }

    /**
     * Opens the reader for a book after a debounce check and an offline check, then reports the
     * click. Any exception is caught and logged under "book_to_reader" with the stack trace cut to
     * 400 characters.
     */
    private void intentReadActivity(NovelInfo book) {
        try {
            if (!ClickUtils.canClick()) return;
            boolean isFavorites = FavoriteManager.getInstance()
                    .isFavorited(book.getId());
            boolean isNetworkError = !NetworkUtils.isNetworkAvailable();
            // A book is blocked only when all three hold: it is not favorited, the network is
            // down, and it is not local. For example, an online-only book that is not favorited,
            // opened while offline, shows the toast and stops here.
            if (!isFavorites && isNetworkError && !PageLoader.isLocalBook(book)) {
                ToastUtils.showToastRes(2131689807);
                return;
            }
            boolean isInBookShelf = mPresenter.isInBookshelf(book.getId());
            EventLogger.getInstance().logAction("action_click");
            EventLogger.getInstance().logEvent("ev.bookshelf.book");
            EventLogger.getInstance().addTag(".book");
            LogUtils.print("RecordManager", "点击[书籍]");
            EventLogger.getInstance().setBookId(book.getId());
            EventLogger.getInstance().setBookName(book.getName());
            EventLogger.getInstance().setAuthor(book.getAuthor());
            // The status is 2 when the book is already on the shelf and 1 otherwise.
            EventLogger.getInstance().setBookStatus(isInBookShelf ? 2 : 1);
            EventLogger.getInstance().report();
            // Started for a result with READ_CODE as the request code and "书架" as the entry
            // source.
            ReaderActivity.startActivityForResult(getActivity(), book, READ_CODE, "书架");
            UserManager.overrideTransition(getContext());
        } catch (Exception e) {
            e.printStackTrace();
            Analytics.logEvent("book_to_reader", ExceptionUtils.truncatedStackTrace(e, 400));
        }
    }

    @Override
    public void showBooks(DbBookshelfList books, boolean notify) {
        bookshelfAdapter.setBooks(books);
        if (notify) {
            requestNativeAd();
        }
    }

    @Override
    public void updateError(PageResult result) {
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.finishLoadMore();
    }

    @Override
    public void onItemClick(int position, DbBookshelf book, NovelInfo data) {
        intentReadActivity(data);
    }

    @Override
    public void onLastItemClick() {
        Analytics.logEvent("bookrack", "发现更多好书");
        EventBus.getDefault().post(new EventMessage<>(FragActivity.class.getSimpleName(), EventType.跳转到推荐页面.getCode()));
    }

    @Override
    public void onAdCallBack(int currentPosition, NativeAdModel lastModel) {
        bookshelfAdapter.setAdItem(currentPosition, lastModel);
    }


    @Override
    public void onLongItemClick(int position, DbBookshelf book, NovelInfo data) {
        new BookMenuDialog(getActivity(), book, position, new BookMenuDialog.Listener() {
            @Override
            public void onDelete(DbBookshelf data) {
                // The book file is resolved from the id before the database rows are removed, and
                // the file is deleted afterwards.
                File file = FavoriteManager.getInstance()
                        .getBookFile(data.getBook_id());
                DbManager.getInstance().getDao().delete(data);
                DbManager.getInstance().getBookDao().deleteById(data.getBook_id());
                FavoriteManager.deleteFile(file);
                ToastUtils.showToast("删除成功");
                UserManager.getInstance().clear();
                EventLogger.getInstance().setBookId(data.getBook_id());
                EventLogger.getInstance().setBookName(data.getName());
                EventLogger.getInstance().setAuthor(data.getAuthor());
                EventLogger.getInstance().report();

                // Unlike the recommended-book delete in onLongRecClick, this path also clears
                // saved reading progress, calls UserManager.getInstance().clear(), shows a toast
                // and reports to EventLogger before reloading the shelf.
                SettingManager.getInstance().removeReadProgress(data.getBook_id());
                mPresenter.loadBooks(true, true);
                //埋点书架删除
                Analytics.logEvent("bookrack", "书架", data.getName(), "删除");
                Analytics.logEventWithParams("删除书架书籍", UserManager.getInstance().getUserId(), UserManager.getInstance().getUserName(), "书籍ID:" + data.getBook_id(), "书籍名称:" + data.getName());
            }

            @Override
            public void onNovelInfo(DbBookshelf data, int position) {
                //埋点书籍详情
                Analytics.logEvent("detail_page", "书架", data.getName(), "查看详情");
                // The shelf row is converted to a NovelInfo because intentNovelInfo reads the id,
                // related id and default URL from that type.
                NovelInfo novelInfo = BookConverter.toNovelInfo(data);
                EventLogger.getInstance().logAction("action_click");
                EventLogger.getInstance().logEvent("ev.bookshelf.book");
                LogUtils.print("RecordManager", "点击[书籍]");
                EventLogger.getInstance().setBookId(data.getBook_id());
                EventLogger.getInstance().setBookName(data.getName());
                EventLogger.getInstance().setAuthor(data.getAuthor());
                EventLogger.getInstance().addTag(".book");
                EventLogger.getInstance().report();
                intentNovelInfo(novelInfo);
            }
        }).show();
    }

    @Override
    public void onLongRecClick(int position, DbBookshelf book, NovelInfo data) {
        new BookMenuDialog(getActivity(), book, position, new BookMenuDialog.Listener() {
            @Override
            public void onDelete(DbBookshelf data) {
                // Returns without deleting anything when the adapter is null.
                if (bookshelfAdapter == null) {
                    return;
                }
                File file = FavoriteManager.getInstance()
                        .getBookFile(data.getBook_id());
                DbManager.getInstance().getDao().delete(data);
                DbManager.getInstance().getBookDao().deleteById(data.getBook_id());
                FavoriteManager.deleteFile(file);
                mPresenter.loadBooks(true, true);
                Analytics.logEventWithParams("删除推荐书籍", UserManager.getInstance().getUserId(), UserManager.getInstance().getUserName(), "书籍ID:" + data.getBook_id());
            }

            @Override
            public void onNovelInfo(DbBookshelf data, int position) {
                //埋点书籍详情
                Analytics.logEvent("detail_page", "书架", data.getName(), "查看详情");
                NovelInfo novelInfo = BookConverter.toNovelInfo(data);
                LogUtils.print("RecordManager", "点击[书籍]");
                EventLogger.getInstance().logAction("action_click");
                EventLogger.getInstance().logEvent("ev.bookshelf.book");
                EventLogger.getInstance().addTag(".book");
                EventLogger.getInstance().setBookId(data.getBook_id());
                EventLogger.getInstance().setBookName(data.getName());
                EventLogger.getInstance().setAuthor(data.getAuthor());
                EventLogger.getInstance().report();
                intentNovelInfo(novelInfo);
            }
        }).show();
    }

    @Override
    public void setUpdateNovel(NovelList novels, boolean notify) {
        if (null != bookshelfAdapter) {
            bookshelfAdapter.updateNovels(novels, notify);
        }
    }


    @Override
    public void videoDurationSuccess(int minutes) {
        if (getContext() == null) return;
        // The dialog is kept in a field so that onPause can dismiss it; the dismiss listener
        // clears the field so that no dismissed dialog stays referenced.
        videoDurationDialog = new VideoDurationDialog(getContext(), minutes);
        videoDurationDialog.setOnDismissListener(dialog -> videoDurationDialog = null);
        videoDurationDialog.show();
    }

    private VideoDurationDialog videoDurationDialog;
    private Drawable signButtonBackground;

    /**
     * Builds a full-width, wrap-height popup whose text is the remaining time formatted into a
     * string resource, and anchors it at remainingTimeView with zero offsets; its show and dismiss
     * callbacks do nothing.
     */
    private void showRemainingTime() {
        long remainTime = UserManager.getInstance().getRemainTime();
        CenterPopup.Builder builder = new CenterPopup.Builder(getActivity());
        builder.setLayout(2131493337);
        builder.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        builder.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setAlpha(1f);
        CenterPopup build = builder.build();
        TextView tvTips = (TextView) build.findViewById(2131297937);
        tvTips.setText(getString(2131689898, remainTime));
        build.setListener(new CenterPopup.OnShowListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void dismiss() {
            }
        });
        build.show(mBinding.remainingTimeView, 0, 0);
    }

    /**
     * 刷新签到文字图标
     */
    @Override
    public void refreshSign(String signText, long dayGold, boolean isFirstSign) {
        try {
            if (getContext() != null) {
                // The day's gold amount is formatted into the label and then matched as text: for
                // dayGold 50, the substring "50" inside the formatted string gets the highlight
                // color at size 18.
                KeyboardUtils.highlightText(mBinding.signText, getString(2131689923, dayGold), String.valueOf(dayGold), ContextCompat.getColor(getContext(), 2131099707), 18);
            }
            // An empty sign text forces the sign container visible and hides the recharge button
            // and hint, overriding whatever refreshRecharge chose.
            if (TextUtils.isEmpty(signText)) {
                mBinding.signContainer.setVisibility(View.VISIBLE);
                mBinding.rechargeButton.setVisibility(View.GONE);
                mBinding.rechargeHint.setVisibility(View.GONE);
            }
            mBinding.signDesc.setText(signText);
            // The available state enables the button with its own background; any other state
            // disables it and swaps its background and label.
            if (isFirstSign) {
                mBinding.signButton.setEnabled(true);
                if (signButtonBackground != null) {
                    mBinding.signButton.setBackground(signButtonBackground);
                }
                mBinding.signButton.setText(2131689926);
            } else {
                // The original background is cached the first time the button is disabled, so that
                // a later enabled state can restore it; if the button was never disabled, the
                // enabled branch leaves the background unchanged.
                if (signButtonBackground == null) {
                    signButtonBackground = mBinding.signButton.getBackground();
                }
                mBinding.signButton.setEnabled(false);
                mBinding.signButton.setBackgroundResource(2131230984);
                mBinding.signButton.setText(2131689927);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接收EventBus消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage<?> message) {
        // Messages tagged with this fragment's own simple name are skipped, and so is a message
        // with null data. Only Integer payloads are handled, and a code that matches no branch is
        // ignored.
        if (null == message || message.isSentBy(BookShelfFragment.class.getSimpleName())) {
            return;
        }
        if (null == message.getData()) {
            return;
        }
        try {
            if (message.getData() instanceof Integer) {
                int code = ((Integer) message.getData());
                if (code == EVENT_UPDATE_SHELF_NOVEL) {
                    //更新书架书籍列表
                    mPresenter.loadBooks(false, false);
                } else if (code == SAVE_LOG) {
                    //保存行为日志
                    mPresenter.saveLog();
                } else if (code == EVENT_UPDATE_BALANCE) {
                    //更新余额
                    mPresenter.updateBalance();
                } else if (code == EVENT_UPDATE_RECHARGE) {
                    refreshRecharge();

                } else if (code == EventType.切换青少年模式.getCode()) {
                    //刷新书架
                    mPresenter.loadBooks(false, false);
                    refreshRecharge();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshRecharge() {
        // Chooses between the recharge views and the sign views. In teen mode the recharge
        // container and hint are hidden and the method returns before isNewUser is updated or the
        // sign container is touched.
        boolean isTeenager = UserManager.getInstance().isTeenMode();
        if (isTeenager) {
            mBinding.rechargeContainer.setVisibility(View.GONE);
            mBinding.rechargeHint.setVisibility(View.GONE);
            return;
        }
        isNewUser = UserManager.getInstance().checkNewUser();
        mBinding.rechargeContainer.setVisibility(View.VISIBLE);
        // Verified or new users always see the sign container. Everyone else sees the recharge
        // button and hint when ads are enabled, and the sign container when they are not.
        if (isVerified || isNewUser) {
            mBinding.signContainer.setVisibility(View.VISIBLE);
            mBinding.rechargeButton.setVisibility(View.GONE);
            mBinding.rechargeHint.setVisibility(View.GONE);
        } else {
            boolean adsEnabled = AppSettings.getInstance().isAdsEnabled();
            mBinding.signContainer.setVisibility(adsEnabled ? View.GONE : View.VISIBLE);
            mBinding.rechargeButton.setVisibility(adsEnabled ? View.VISIBLE : View.GONE);
            mBinding.rechargeHint.setVisibility(adsEnabled ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public void updateSuccess(PageResult result) {
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.finishLoadMore();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume also hides the loading view, refreshes the balance and restarts the
        // interval; onPause undoes the interval and the dialog.
        if (!isFirstLoading) {
            requestNativeAd();
        }
        isFirstLoading = false;
        hideLoading();
        mPresenter.updateBalance();
        startInterval();
        LogUtils.print(TAG, "onResume  ---->这个页面显示的操作");
    }

    @Override
    public void onPause() {
        super.onPause();
        hideLoading();
        // The duration dialog is dismissed and dropped so that it does not stay showing over a
        // paused screen.
        if (videoDurationDialog != null)
            videoDurationDialog.dismiss();
        LogUtils.print(TAG, "onPause  ---->这个页面隐藏的操作");
        videoDurationDialog = null;
        stopInterval();
    }

    /**
     * 调用hide和show方法时 会回调此生命周期方法
     *
     * @param hidden 是否隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show do not pass through onResume/onPause, so the interval is started and
        // stopped here as well, and an ad is requested each time the fragment becomes visible.
        if (!hidden) {
            startInterval();
            LogUtils.print(TAG, "onHiddenChanged  ---->这个页面显示的操作");
            requestNativeAd();
        } else {
            LogUtils.print(TAG, "onHiddenChanged  ---->这个页面隐藏的操作");
            stopInterval();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both ids open the same remaining-time popup.
            case 2131296698:
            case 2131297819:
                showRemainingTime();
                break;
            case 2131297962:
                //签到监听
                mPresenter.signIn();
                break;
            case 2131297957: //搜索
                startActivity(new Intent(getContext(), SearchActivity.class));
                UserManager.overrideTransition(getActivity());
                Analytics.logEvent("event_search_entry", "书架");
                break;
            case 2131297826: //导入
                // From API 23 on, storage is a runtime permission, so the import screen opens only
                // after PermissionManager grants it; on older versions the permission comes with
                // installation and the screen opens directly.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    PermissionRequest request = PermissionManager.with(this).runtime()
                            .permission(PermissionGroup.STORAGE);
                    // The rationale goes to showRationale, which continues the request at once
                    // without showing any explanation.
                    request.rationale(this);
                    request.onGranted(data1 -> {
                        startActivity(new Intent(getContext(), FileSystemActivity.class));
                        UserManager.overrideTransition(getActivity());
                    });
                    request.onDenied(data1 -> ToastUtils.showToast("存储权限授权失败，打开本地导入失败"));
                    request.start();
                } else {
                    startActivity(new Intent(getContext(), FileSystemActivity.class));
                    UserManager.overrideTransition(getActivity());
                }
                break;
            case 2131297766:
                startActivity(new Intent(getContext(), BrowseNovelActivity.class));
                UserManager.overrideTransition(getActivity());
                break;
            case 2131297789:
                mPresenter.refreshShelf();
                break;

            default:
        }
    }

    private static final int PERMISSIONS_REQUEST_STORAGE = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles request code 1; an empty grantResults array counts as a denial and shows the
        // failure toast.
        switch (requestCode) {
            case PERMISSIONS_REQUEST_STORAGE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(getActivity(), FileSystemActivity.class));
                    UserManager.overrideTransition(getActivity());
                } else {
                    ToastUtils.showToast("导入失败，请允许使用存储权限后重试");
                }
            }
        }
    }

    @Override
    public void showRationale(Context context, Object o, PermissionRationale permissionRationale) {
        // Executing right away lets the request proceed without waiting for user input.
        permissionRationale.execute();
    }

    public void intentNovelInfo(NovelInfo novel) {
        // Local books open the detail page only when their file suffix, lowercased, equals "txt":
        // "TXT" passes, while "epub" shows the long toast and returns.
        if (PageLoader.isLocalBook(novel)) {
            String suffix = FavoriteManager.getFileSuffix(novel.getDefault_url());
            if (!TextUtils.equals(suffix.toLowerCase(), "txt")) {
                ToastUtils.showLongToast("文件格式不支持，请下载txt文件导入");
                return;
            }
        }
        Intent intent = new Intent(mActivity, NovelInfoActivity.class);
        // NovelInfoActivity receives the novel id and the related column id as extras.
        intent.putExtra("novel_id", novel.getId());
        intent.putExtra("columns_id", novel.getRelated_id());
        mActivity.startActivity(intent);
        UserManager.overrideTransition(mActivity);
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // Unlike onError, this also stops the load-more indicator.
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.finishLoadMore();
    }

    @Override
    public void onError(PageResult result) {
        super.onError(result);
        mBinding.refreshLayout.finishRefresh();
        // The offline toast appears only when the network check fails, so other errors end
        // silently after the refresh stops.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(getString(2131689807));
        }
    }

    @Override
    public void onSuccess(PageResult result) {
        super.onSuccess(result);
        // After a successful page result the first-load flag is cleared, the default page is
        // hidden and the shelf is reloaded.
        mIsFirst = false;
        hideDefaultPage();
        mPresenter.loadBooks(true, true);
    }

    /**
     * 隐藏默认界面
     */
    private void hideDefaultPage() {
        mBinding.defaultPage.setVisibility(View.GONE);
    }


    //广告就绪时展示广告，否则刷新列表中的广告项
    private void requestNativeAd() {
        // Both fields are created in initViewAndData, so before that the call does nothing.
        if (adNativeManager != null) {
            if (adNativeManager.isAdReady()) {
                adNativeManager.showAd();
            } else {
                if (bookshelfAdapter != null) {
                    bookshelfAdapter.refreshAdItems();
                }
            }
        }
    }

    // 新用户不启动计时
    private void startInterval() {
        // isNewUser changes only in refreshRecharge, so start and stop both use the value from its
        // last call outside teen mode.
        if (mPresenter != null && !isNewUser) {
            mPresenter.startInterval();
        }
    }

    private void stopInterval() {
        if (mPresenter != null && !isNewUser) {
            mPresenter.stopInterval();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initViewAndData so that EventBus stops delivering messages
        // to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

}
