/*
 * Drives a bookshelf screen as the view side of an MVP pair. initPresenter stores the binding and
 * creates a BookshelfPresenter, and initViewAndData wires the grid, click listeners and EventBus;
 * the presenter then reports back through BookshelfView callbacks such as showBooks, refreshSign
 * and videoDurationSuccess. A tap on a book fills and sends a click record through the shared
 * RecordManager singleton, then opens the reader or detail screen. A long press opens a dialog
 * that can delete the book's database rows and data directory. The presenter's timer starts when
 * the screen resumes or is shown and is cancelled when it pauses or is hidden, unless isNewUser is
 * set; native ads are requested on show, on later resumes and after logged-in loads, and arrive
 * through onAdCallBack.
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

import com.core.permission.PermissionCallback;
import com.core.permission.PermissionChecker;
import com.core.permission.Permission;
import com.core.permission.PermissionRequest;
import com.core.permission.request.PermissionBuilder;
import com.hk.draberex.bean.DbBookshelfList;
import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.NovelList;
import com.hk.draberex.mvp.BaseMvpFragment;
import com.hk.draberex.mvp.BaseResult;
import com.hk.zalratec.R;
import com.hk.zalratec.ad.AdExpressNativeManager;
import com.hk.zalratec.ad.AdRewardManager;
import com.hk.zalratec.ad.entity.NativeAdModel;
import com.hk.zalratec.adapter.BookshelfAdapter;
import com.hk.zalratec.databinding.BookshelfBinding;
import com.hk.zalratec.enums.EventType;
import com.hk.zalratec.log.RecordManager;
import com.hk.zalratec.module.bookshelf.local.FileSystemActivity;
import com.hk.zalratec.module.mine.BrowseNovelActivity;
import com.hk.zalratec.module.novel.NovelInfoActivity;
import com.hk.zalratec.module.read.SettingManager;
import com.hk.zalratec.module.search.SearchActivity;
import com.hk.zalratec.module.stack.StackNewFragment;
import com.hk.zalratec.callback.AdCallback;
import com.hk.zalratec.presenter.BookshelfPresenter;
import com.hk.zalratec.view.BookshelfView;
import com.hk.zalratec.sqlite.entry.DbBookshelf;
import com.hk.zalratec.ui.MainActivity;
import com.hk.zalratec.widget.BookshelfDialog;
import com.hk.zalratec.widget.PopupDialog;
import com.hk.zalratec.widget.page.PageLoader;
import com.hk.zalratec.widget.CountdownDialog;
import com.hk.zalratec.analytics.EventLogger;
import com.hk.zalratec.bookshelf.BookRecordManager;

import app.util.BookshelfHelper;
import app.util.FileUtils;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.NovelConverter;
import app.common.PreferenceHelper;
import app.util.StackTraces;
import app.util.ThreadUtils;
import app.util.ToastUtils;
import app.util.ViewHelper;
import app.util.AppSession;
import app.holder.TaggedValue;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class BookShelfFragmentBackUp extends BaseMvpFragment<BookshelfView, BookshelfPresenter> implements BookshelfView, View.OnClickListener, BookshelfAdapter.ItemClickListener, PermissionCallback, AdCallback {
    /**
     * Request code passed to BookshelfHelper.openNovel when a book is opened from the shelf.
     */
    public final static int READ_CODE = 0x1101;
    public static final int EVENT_UPDATE_BALANCE = 0x1107;
    public static final int EVENT_UPDATE_RECHARGE = 0x1110;
    /**
     * Integer payload that, in a TaggedValue addressed to this class, makes handleEvent ask the
     * presenter to report shelf recommendations.
     */
    public static final int SAVE_LOG = 0x1106;
    /**
     * Request code matched in onRequestPermissionsResult to recognise the storage permission
     * result.
     */
    private static final int PERMISSIONS_REQUEST_STORAGE = 1;
    private final String TAG = BookShelfFragmentBackUp.class.getSimpleName();
    private BookshelfBinding mBinding;
    private BookshelfAdapter bookshelfAdapter;
    private AdExpressNativeManager adNativeManager;
    /**
     * Set by videoDurationSuccess, and cleared both by the dialog's dismiss listener and in
     * onPause.
     */
    private CountdownDialog videoDurationDialog;
    /**
     * The sign button's original background, captured the first time signing becomes unavailable
     * so it can be restored when signing is allowed again.
     */
    private Drawable signButtonBackground;
    /**
     * Lets onResume skip the ad request on the first resume only; every later resume requests ads.
     */
    private boolean isFirstLoading = true;
    /**
     * Refreshed from AppSession.isInterstitialToday in refreshRecharge. While it is true,
     * startInterval and stopInterval do nothing.
     */
    private boolean isNewUser;

    private void hideDefaultPage() {
        mBinding.B.setVisibility(View.GONE);
    }

    /**
     * Refuses to open the book only when all three checks fail: there is no cached data, no
     * network, and PageLoader.isValidNovel returns false. Otherwise a click record is sent before
     * the book is opened. Any exception becomes a book_to_reader event whose label is the
     * truncated stack trace, which logEvent cuts again to 60 characters if it reaches 128.
     */
    private void intentReadActivity(final NovelInfo bean) {
        try {
            boolean isCachedNovel = FileUtils.getInstance().hasCachedData(bean.getId());
            boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable();

            if (!isCachedNovel && !isNetworkAvailable && !PageLoader.isValidNovel(bean)) {
                ToastUtils.showToastRes(2131755504);
                return;
            }
            boolean isInShelf = mPresenter.isBookInShelf(bean.getId());
            RecordManager.getInstance().setAction("action_click");
            RecordManager.getInstance().setEvent("ev.bookshelf.book");
            RecordManager.getInstance().appendPath(".book");
            Logger.info("RecordManager", "点击[书籍]");
            RecordManager.getInstance().setNovelId(bean.getId());
            RecordManager.getInstance().setNovelName(bean.getName());
            RecordManager.getInstance().setNovelAuthor(bean.getAuthor());
            // 2 when the presenter reports the book is already on the shelf, otherwise 1.
            RecordManager.getInstance().setIsShelfRecommend(isInShelf ? 2 : 1);
            RecordManager.getInstance().send();
            BookshelfHelper.openNovel(bean, getContext(), "书架", READ_CODE);
        } catch (Exception e) {
            e.printStackTrace();
            EventLogger.logEvent("book_to_reader", StackTraces.getTruncatedStackTrace(e, 400));
        }
    }

    public static BookShelfFragmentBackUp newInstance() {
        return new BookShelfFragmentBackUp();
    }

    /**
     * Teen mode hides z and C outright. Otherwise z is shown. When isVerified or isNewUser holds,
     * M is shown and y and C are hidden. When neither holds, AdRewardManager.isDownloadEnabled
     * decides: false shows M alone, and true shows y and C.
     */
    private void refreshRecharge() {
        //青少年模式下 整体都先隐藏
        if (AppSession.getInstance().isTeenagersMode()) {
            mBinding.z.setVisibility(View.GONE);
            mBinding.C.setVisibility(View.GONE);
        } else {
            isNewUser = AppSession.getInstance().isInterstitialToday();
            mBinding.z.setVisibility(View.VISIBLE);
            if (isVerified || isNewUser) {
                mBinding.M.setVisibility(View.VISIBLE);
                mBinding.y.setVisibility(View.GONE);
                mBinding.C.setVisibility(View.GONE);
            } else {
                boolean downloadEnabled = AdRewardManager.getInstance().isDownloadEnabled();
                mBinding.M.setVisibility(downloadEnabled ? View.GONE : View.VISIBLE);
                mBinding.y.setVisibility(!downloadEnabled ? View.GONE : View.VISIBLE);
                mBinding.C.setVisibility(downloadEnabled ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Does nothing when no ad manager exists yet. When canShowAd is false, native ads already in
     * the adapter are removed instead of a new load being scheduled. A scheduled load reports back
     * through onAdCallBack.
     */
    private void requestNativeAd() {
        if (adNativeManager == null) return;
        if (!adNativeManager.canShowAd()) {
            if (bookshelfAdapter != null) {
                bookshelfAdapter.removeNativeAds();
            }
            return;
        }
        adNativeManager.scheduleLoad();
    }

    /**
     * Shows a full-width popup anchored at view x with zero offsets. Its tv_remaining_time text is
     * formatted from the remaining read time held by AppSession.
     */
    private void showRemainingTime() {
        long remainingReadTime = AppSession.getInstance().getRemainingReadTime();
        PopupDialog.Builder dialog = new PopupDialog.Builder(getActivity());
        dialog.setLayoutRes(2131493358);
        dialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setDimAmount(1.0F);
        PopupDialog popup = dialog.build();
        TextView view = (TextView) popup.findViewById(R.id.tv_remaining_time);
        view.setText(getString(2131755636, remainingReadTime));
        popup.setCallback(new PopupDialog.PopupCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void dismiss() {

            }
        });
        popup.showAt(mBinding.x, 0, 0);
    }

    /**
     * Returns silently before the presenter exists. isNewUser also suppresses the timer, so for
     * those users it is neither started here nor cancelled in stopInterval.
     */
    private void startInterval() {
        if (mPresenter == null) return;
        if (isNewUser) return;
        mPresenter.startTimer();
    }

    private void stopInterval() {
        if (mPresenter == null) return;
        if (isNewUser) return;
        mPresenter.cancelTimer();
    }

    /**
     * Handles only events whose tag matches this class's simple name and whose payload is an
     * Integer. SAVE_LOG triggers a shelf-recommend report. The teen-mode switch value reloads
     * books with both flags false and re-runs refreshRecharge, so the z and C views follow the new
     * mode. Exceptions are printed and swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(TaggedValue<?> event) {
        if (event == null || event.isDifferent(BookShelfFragmentBackUp.class.getSimpleName())) return;
        if (event.getValue() == null) return;
        try {
            if (event.getValue() instanceof Integer) {
                int value = (Integer) event.getValue();
                if (value == SAVE_LOG) {
                    mPresenter.reportShelfRecommend();
                } else if (value == EventType.切换青少年模式.getValue()) {
                    mPresenter.loadBooks(false, false);
                    refreshRecharge();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.setDarkFont(true, 0.2f);
        mImmersionBar.init();
    }

    @Override
    protected void initViewAndData() {
        // Guards against registering the same subscriber twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        adNativeManager = new AdExpressNativeManager(getActivity(), this);
        bookshelfAdapter = new BookshelfAdapter(getActivity());
        bookshelfAdapter.setListener(this);
        mBinding.E.setAdapter(bookshelfAdapter);

        // Books are laid out three per row in list E.
        GridLayoutManager mGLM = new GridLayoutManager(mActivity, 3);
        mGLM.setSmoothScrollbarEnabled(true);
        mBinding.K.setOnClickListener(this);
        mBinding.G.setOnClickListener(this);
        mBinding.L.setOnClickListener(this);
        mBinding.E.setLayoutManager(mGLM);
        mBinding.E.setHasFixedSize(true);
        mBinding.E.setNestedScrollingEnabled(false);
        mBinding.H.setOnClickListener(this);
        mBinding.N.setOnClickListener(this);
        mBinding.J.setOnClickListener(this);
        mBinding.x.setOnClickListener(this);
        // The lambda given to A.H reloads books with both flags true.
        mBinding.A.H((refreshlayout) -> {
            mPresenter.loadBooks(true, true);
        });
        mBinding.A.C(false);//是否开启加载

        // reader_shelf_empty works as a first-run flag. On the first run it is unset, so the shelf
        // is synced from the server and the flag is stored as true. Every later run goes straight
        // to loadBooks(true, true).
        if (PreferenceHelper.getInstance().getBoolean("reader_shelf_empty")) {
            mPresenter.loadBooks(true, true);
        } else {
            // 没有书籍时，从服务器加载新的
            mPresenter.syncBookshelf();
            PreferenceHelper.getInstance().putBoolean("reader_shelf_empty", true);
        }
        mPresenter.setActivity(getActivity());
        mPresenter.refreshSign();
        // Posts the value 4 tagged for StackNewFragment; that class's own handler decides what it
        // means.
        EventBus.getDefault().post(new TaggedValue<>(StackNewFragment.class.getSimpleName(), 4));
        refreshRecharge();
    }

    /**
     * Shows a toast instead of opening the detail screen when PageLoader.isValidNovel is true and
     * the default URL's extension is not txt. The check ignores case, so "A.TXT" passes and
     * "a.epub" is refused. Otherwise the novel and columns ids are passed to NovelInfoActivity.
     */
    public void intentNovelInfo(NovelInfo bean) {
        if (PageLoader.isValidNovel(bean) &&
                !TextUtils.equals(FileUtils.getFileExtension(bean.getDefault_url()).toLowerCase(), "txt")) {
            ToastUtils.showCenteredToast("文件格式不支持，请下载txt文件导入");
            return;
        }
        Intent intent = new Intent(mActivity, NovelInfoActivity.class);
        intent.putExtra("novel_id", bean.getId());
        intent.putExtra("columns_id", bean.getRelated_id());
        mActivity.startActivity(intent);
    }


    /**
     * Inserts the loaded ad at the position reported by AdExpressNativeManager.
     */
    @Override
    public void onAdCallBack(int position, NativeAdModel nativeAdData) {
        bookshelfAdapter.insertNativeAd(position, nativeAdData);
    }

    /**
     * shelf_more and tv_sign_sub_title both open the remaining-time popup. Local import asks for
     * storage permission through PermissionChecker on API 23 and above, where runtime permissions
     * apply, and opens FileSystemActivity directly on older versions.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shelf_more:
            case R.id.tv_sign_sub_title:
                showRemainingTime();
                break;
            case R.id.iv_menu:
                startActivity(new Intent(getContext(), BrowseNovelActivity.class));
                break;
            case R.id.load_local_novel:
                if (Build.VERSION.SDK_INT >= 23) {
                    PermissionBuilder builder = PermissionChecker.with(this).builder()
                            .permission(Permission.STORAGE);
                    builder.setRationale(this);
                    builder.onGranted(list -> startActivity(new Intent(getContext(), FileSystemActivity.class)));
                    builder.onDenied(list -> ToastUtils.showToastText("存储权限授权失败，打开本地导入失败"));
                    builder.start();
                } else {
                    startActivity(new Intent(getContext(), FileSystemActivity.class));
                }
                break;
            case R.id.tv_search_text:
                startActivity(new Intent(getContext(), SearchActivity.class));
                EventLogger.logEvent("event_search_entry", "书架");
                break;
            case R.id.tv_sync:
                mPresenter.syncBookshelf();
                break;
            case R.id.btn_go_sign:
                mPresenter.onVideoButtonClick();
                break;
        }
    }

    /**
     * After the base handling, calls a() and m() on A, as updateError and updateSuccess also do.
     */
    @Override
    public void onComplete() {
        super.onComplete();
        mBinding.A.a();
        mBinding.A.m();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initViewAndData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only A.a() is called here. The network toast appears only when no connection is available.
     */
    @Override
    public void onError(BaseResult result) {
        super.onError(result);
        mBinding.A.a();
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToastText(getString(2131755504));
        }
    }

    /**
     * Mirrors onResume and onPause: showing the screen starts the timer and requests ads, and
     * hiding it cancels the timer.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // 显示到前台了
            startInterval();
            Logger.info(TAG, "onHiddenChanged  ---->这个页面显示的操作");
            requestNativeAd();
        } else {
            Logger.info(TAG, "onHiddenChanged  ---->这个页面隐藏的操作");
            // 隐藏到后台了
            stopInterval();
        }
    }

    @Override
    public void onItemClick(int position, DbBookshelf bookshelf, NovelInfo novelBean) {
        intentReadActivity(novelBean);
    }

    @Override
    public void onLastItemClick() {
        //发现好书
        EventLogger.logEvent("bookrack", "发现更多好书");
        EventBus.getDefault().post(new TaggedValue<>(MainActivity.class.getSimpleName(),
                EventType.跳转到推荐页面.getValue()));
    }

    /**
     * Long press on a shelf book. Deleting removes the bookshelf row on the calling thread.
     * Chapter rows, the book's data directory and the AppSession refresh run through
     * ThreadUtils.execute, and loadBooks is issued right after scheduling that work without
     * waiting for it.
     */
    @Override
    public void onLongItemClick(int position, DbBookshelf bookshelf, NovelInfo novelBean) {
        BookshelfDialog dialog = new BookshelfDialog(getActivity(), bookshelf, position, new BookshelfDialog.BookshelfDialogListener() {
            @Override
            public void onDelete(final DbBookshelf bookshelf) {
                BookRecordManager.getInstance().getBookshelfDao().delete(bookshelf);
                ThreadUtils.execute(() -> {
                    File file = FileUtils.getInstance().getOrCreateDataDir(bookshelf.getBook_id());
                    BookRecordManager.getInstance().getChapterDao().deleteByBookId(bookshelf.getBook_id());
                    FileUtils.deleteDirectory(file);
                    ToastUtils.showToastText("删除成功");
                    AppSession.getInstance().refresh();
                });
                RecordManager.getInstance().setNovelId(bookshelf.getBook_id());
                RecordManager.getInstance().setNovelName(bookshelf.getName());
                RecordManager.getInstance().setNovelAuthor(bookshelf.getAuthor());
                RecordManager.getInstance().send();
                // Also clears the read progress SettingManager keeps for this book id.
                SettingManager.getInstance().removeReadProgress(bookshelf.getBook_id());
                mPresenter.loadBooks(true, true);
                EventLogger.logEvent("bookrack", "书架", bookshelf.getName(), "删除");
                // The deletion is also posted through CrashLogger as one ':'-joined string of
                // label, uid, device id, book id and name.
                EventLogger.logError("删除书架书籍", AppSession.getInstance().getUid(), AppSession.getInstance().getDeviceId(),
                        "书籍ID:" + bookshelf.getBook_id(), "书籍名称:" + bookshelf.getName());
            }

            @Override
            public void onNovelInfo(DbBookshelf bookshelf, int position) {
                EventLogger.logEvent("detail_page", "书架", bookshelf.getName(), "查看详情");
                NovelInfo info = NovelConverter.bookshelfToInfoBrief(bookshelf);
                RecordManager.getInstance().setAction("action_click");
                RecordManager.getInstance().setEvent("ev.bookshelf.book");
                Logger.info("RecordManager", "点击[书籍]");
                RecordManager.getInstance().setNovelId(bookshelf.getBook_id());
                RecordManager.getInstance().setNovelName(bookshelf.getName());
                RecordManager.getInstance().setNovelAuthor(bookshelf.getAuthor());
                RecordManager.getInstance().appendPath(".book");
                RecordManager.getInstance().send();
                intentNovelInfo(info);
            }
        });
        dialog.show();
    }

    /**
     * Long press on a recommended item. Here deletion runs entirely on the calling thread, with no
     * toast, no read-progress removal and no session refresh. The detail path matches
     * onLongItemClick.
     */
    @Override
    public void onLongRecClick(int position, DbBookshelf bookshelf, NovelInfo novelBean) {
        BookshelfDialog dialog = new BookshelfDialog(getActivity(), bookshelf, position, new BookshelfDialog.BookshelfDialogListener() {
            @Override
            public void onDelete(DbBookshelf bookshelf) {
                // Returns without deleting anything if the adapter has not been created.
                if (bookshelfAdapter == null) {
                    return;
                }
                File file = FileUtils.getInstance().getOrCreateDataDir(bookshelf.getBook_id());
                BookRecordManager.getInstance().getBookshelfDao().delete(bookshelf);
                BookRecordManager.getInstance().getChapterDao().deleteByBookId(bookshelf.getBook_id());
                FileUtils.deleteDirectory(file);
                mPresenter.loadBooks(true, true);
                EventLogger.logError("删除推荐书籍", AppSession.getInstance().getUid(), AppSession.getInstance().getDeviceId(),
                        "书籍ID:" + bookshelf.getBook_id());
            }

            @Override
            public void onNovelInfo(DbBookshelf bookshelf, int position) {
                EventLogger.logEvent("detail_page", "书架", bookshelf.getName(), "查看详情");
                NovelInfo info = NovelConverter.bookshelfToInfoBrief(bookshelf);
                Logger.info("RecordManager", "点击[书籍]");
                RecordManager.getInstance().setAction("action_click");
                RecordManager.getInstance().setEvent("ev.bookshelf.book");
                RecordManager.getInstance().appendPath(".book");
                RecordManager.getInstance().setNovelId(bookshelf.getBook_id());
                RecordManager.getInstance().setNovelName(bookshelf.getName());
                RecordManager.getInstance().setNovelAuthor(bookshelf.getAuthor());
                RecordManager.getInstance().send();
                intentNovelInfo(info);
            }
        });
        dialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        hideLoading();

        // Dismisses any open countdown dialog and clears the field directly as well, so no dialog
        // is kept across a pause.
        if (videoDurationDialog != null) {
            videoDurationDialog.dismiss();
        }
        Logger.info(TAG, "onPause  ---->这个页面隐藏的操作");
        videoDurationDialog = null;
        stopInterval();
    }

    /**
     * For the storage request code, only the first grant result decides; an empty results array
     * counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST_STORAGE)
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(getActivity(), FileSystemActivity.class));
            } else {
                ToastUtils.showToastText("导入失败，请允许使用存储权限后重试");
            }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the ad request on the first resume and flips the flag so every later resume
        // requests ads.
        if (!isFirstLoading) {
            requestNativeAd();
        }
        isFirstLoading = false;
        hideLoading();
        mPresenter.refreshSign();
        startInterval();
        Logger.info(TAG, "onResume  ---->这个页面显示的操作");
    }

    /**
     * After a successful presenter result, clears mIsFirst, hides view B and reloads books.
     */
    @Override
    public void onSuccess(BaseResult result) {
        super.onSuccess(result);
        mIsFirst = false;
        hideDefaultPage();
        mPresenter.loadBooks(true, true);
    }

    /**
     * When a Context is available, formats pickUp into a string resource and highlights the same
     * number in J at size 18. An empty subTitle forces M visible and y and C hidden, overriding
     * the layout refreshRecharge set. Button N is either enabled with its saved background or
     * disabled with a fixed drawable, and the original background is captured before the first
     * disabled swap.
     */
    @Override
    public void refreshSign(String subTitle, long pickUp, boolean isCanSign) {
        try {
            if (getContext() != null) {
                ViewHelper.highlightText(mBinding.J, getString(2131755691, pickUp), String.valueOf(pickUp), ContextCompat.getColor(getContext(), 2131099718), 18);
            }

            if (TextUtils.isEmpty(subTitle)) {
                mBinding.M.setVisibility(View.VISIBLE);
                mBinding.y.setVisibility(View.GONE);
                mBinding.C.setVisibility(View.GONE);
            }
            mBinding.O.setText(subTitle);
            if (isCanSign) {
                mBinding.N.setEnabled(true);
                if (signButtonBackground != null) {
                    mBinding.N.setBackground(signButtonBackground);
                }
                mBinding.N.setText(2131755696);
            } else {
                if (signButtonBackground == null) {
                    signButtonBackground = mBinding.N.getBackground();
                }
                mBinding.N.setEnabled(false);
                mBinding.N.setBackgroundResource(2131230989);
                mBinding.N.setText(2131755697);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUpdateNovel(NovelList novels, boolean isSort) {
        if (bookshelfAdapter != null) {
            bookshelfAdapter.updateBooks(novels, isSort);
        }
    }

    /**
     * Counts the entries whose showType is 0; for example, three such books plus one other entry
     * give book_count "书本数：3". The map always holds that key, so logEventMap's empty check never
     * drops it. Ads are requested only when isLogin is true.
     */
    @Override
    public void showBooks(DbBookshelfList books, boolean isLogin) {
        EventLogger.logEventMap("event_calc_book_shelf_count", new HashMap<String, Object>() {
            {
                int count = 0;
                for (DbBookshelf book : books) {
                    if (book.getShowType() == 0) {
                        count++;
                    }
                }
                put("book_count", "书本数：" + count);
            }
        });
        bookshelfAdapter.setData(books);
        if (isLogin) {
            requestNativeAd();
        }
    }

    /**
     * Continues the permission request immediately instead of showing a rationale.
     */
    @Override
    public void showRationale(Context context, Object data, PermissionRequest request) {
        request.execute();
    }

    @Override
    public void updateError(BaseResult t) {
        mBinding.A.a();
        mBinding.A.m();
    }

    @Override
    public void updateSuccess(BaseResult t) {
        mBinding.A.a();
        mBinding.A.m();
    }

    /**
     * Does nothing without a Context. The dismiss listener nulls the field so onPause does not
     * touch a dismissed dialog.
     */
    @Override
    public void videoDurationSuccess(int duration) {
        if (getContext() == null) return;
        videoDurationDialog = new CountdownDialog(getContext(), duration);
        videoDurationDialog.setOnDismissListener(dialog -> videoDurationDialog = null);
        videoDurationDialog.show();
    }

    /**
     * Also casts the base class's mViewBinding into mBinding, which every view access in this
     * class reads.
     */
    @Override
    public BookshelfPresenter initPresenter() {
        mBinding = (BookshelfBinding) mViewBinding;
        return new BookshelfPresenter();
    }

    @Override
    protected int getLayoutId() {
        return 2131493045;
    }

    @Override
    public void loadData() {

    }
}
