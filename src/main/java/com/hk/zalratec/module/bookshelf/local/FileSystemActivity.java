/*
 * Lets the user put plain-text books on the bookshelf, either by picking one document through the
 * system picker or by checking files from a scanned list. Startup launches the picker right away;
 * its result callback reads the document's display name, inserts one DbBookshelf row keyed by an
 * MD5 of the URI, posts a BookShelfChangeEvent and closes the activity. Scan results from
 * FileSystemPresenter arrive in onSuccess and onComplete, hop through mHandler as messages, and
 * are applied in handleMsg, which grows the shared files list and updates the adapter, empty page
 * and import button. Checked files go through an optional privacy dialog and then joinToShelf,
 * which inserts one row per file.
 */
package com.hk.zalratec.module.bookshelf.local;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.RequiresApi;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hk.draberex.bean.FilePinyinBean;
import com.hk.draberex.bean.rxbus.BookShelfChangeEvent;
import com.hk.draberex.mvp.BaseMvpActivity;
import com.hk.draberex.mvp.BaseResult;
import com.hk.zalratec.R;
import com.hk.zalratec.databinding.ActivityFileSystemBinding;
import com.hk.zalratec.sqlite.entry.DbBookshelf;
import com.hk.zalratec.widget.PopupWindowHelper;
import com.hk.zalratec.widget.TxtPrivacyDialog;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.analytics2.AnalyticsHelper;
import app.codes.Toggle;
import app.common.AppSession;
import app.common.LogUtils;
import app.common.Md5Utils;
import app.common.PreferenceHelper;
import app.common.RxBus;
import app.common.ToastUtils;
import app.common.WeakHandler2;
import app.database.DatabaseManager2;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileSystemActivity extends BaseMvpActivity<FileSystemView, FileSystemPresenter> implements FileSystemView, View.OnClickListener, WeakHandler2.MessageListener {


    /**
     * Message code for one batch of scanned files; handleMsg appends the List carried in
     * message.obj to files.
     */
    private final int ACTION_SCAN_FILE = 0x1101;

    /**
     * Message code posted from onComplete while the presenter still reports scanning; it settles
     * the empty page, the import button state and the final count text.
     */
    private final int ACTION_SCAN_FILE_COMPLETE = 0x1102;
    private ActivityFileSystemBinding mBinding;
    private FileSystemAdapter fileSystemAdapter;
    /**
     * Accumulates every batch; only addAll touches it, so a second scan adds on top of the earlier
     * entries.
     */
    private List<FilePinyinBean> files = new ArrayList<>();
    private PopupWindowHelper sortPopWindow;
    /**
     * handleMsg is this activity's WeakHandler2.MessageListener callback and takes the messages
     * that onSuccess and onComplete post through this handler.
     */
    private final WeakHandler2 mHandler = new WeakHandler2(this);
    private TxtPrivacyDialog privacyTxtDialog;
    /**
     * Registered in initViewAndData before launch, as AndroidX requires registerForActivityResult
     * to be called before the activity reaches STARTED.
     */
    private ActivityResultLauncher<Intent> scanLaunch;

    /**
     * Reverses showDefaultPage by hiding the same container.
     */
    private void hideDefaultPage() {
        mBinding.f.setVisibility(View.GONE);
    }

    /**
     * Builds the sort popup once; each option dismisses it, relabels the sort trigger and re-sorts
     * the adapter in place, then logs an analytics event.
     */
    private void initPop() {
        sortPopWindow = new PopupWindowHelper.Builder(this)
                .setLayoutId(R.layout.module_novel_sort_menu)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setDimAmount(1.0f)
                .build();
        // Both callbacks are left empty, so showing or dismissing the popup has no side effects.
        sortPopWindow.setShowCallback(new PopupWindowHelper.Callback2() {
            @Override
            public void onShow() {

            }

            @Override
            public void dismiss() {

            }
        });
        TextView mDescTvn = (TextView) sortPopWindow.findViewById(R.id.tv_sort_name);
        TextView mRetryTvn = (TextView) sortPopWindow.findViewById(R.id.tv_sort_date);
        mRetryTvn.setOnClickListener(v -> {
            sortPopWindow.dismiss();
            mBinding.j.setText("按时间排序");
            if (fileSystemAdapter != null) {
                fileSystemAdapter.sortDate();
                AnalyticsHelper.trackEventValues("shelf_local_files_sort_date", "本地文件-按时间排序");
            }
        });
        mDescTvn.setOnClickListener(v -> {
            sortPopWindow.dismiss();
            mBinding.j.setText("按文件排序");
            if (fileSystemAdapter != null) {
                fileSystemAdapter.sortName();
                AnalyticsHelper.trackEventValues("shelf_local_files_sort_name", "本地文件-按文件排序");
            }
        });
    }

    /**
     * hideLoading runs for both message kinds, so the first batch already clears the loading
     * indicator.
     */
    @Override
    public void handleMsg(Message message) {
        hideLoading();
        switch (message.what) {
            case ACTION_SCAN_FILE:
                // Unchecked cast; onSuccess puts result.getData() here. For example, 3 files
                // already held plus a batch of 2 gives the text a count of 5, and the adapter gets
                // the whole list, re-sorted by date after every batch.
                List<FilePinyinBean> files1 = (List<FilePinyinBean>) message.obj;
                files.addAll(files1);
                mBinding.k.setText("扫描到" + files.size() + "个文件");
                fileSystemAdapter.refreshItems(files);
                fileSystemAdapter.sortDate();
                break;
            case ACTION_SCAN_FILE_COMPLETE:
                // The empty page appears only when no batch added anything during the whole scan.
                if (files.size() == 0) {
                    showDefaultPage();
                } else {
                    hideDefaultPage();
                }
                // The import button is enabled only if some item is already checked, e.g. from a
                // click made while batches were still arriving.
                int checkedCount = fileSystemAdapter.getCheckedCount();
                if (checkedCount == 0) {
                    mBinding.a.setEnabled(false);
                } else {
                    mBinding.a.setEnabled(true);
                }
                ToastUtils.showShortToast("已扫描到" + files.size() + "个文件");
                mBinding.k.setText("已扫描到" + files.size() + "个文件");
                mBinding.e.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true, 0.2f).init();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initViewAndData() {

        // The callback builds a shelf entry from the picked document. When no Intent comes back,
        // it only finishes the activity and inserts nothing.
        scanLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        Intent data = result.getData();
                        if (data == null) {
                            finish();
                            return;
                        }
                        Uri uri = data.getData();
                        // Persists read access to the URI so the stored default_url can still be
                        // opened after this activity and process are gone.
                        getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The DISPLAY_NAME constant is the shared "_display_name" column, the same
                        // name OpenableColumns uses, so it also fits document URIs.
                        String[] projection = {MediaStore.Images.Media.DISPLAY_NAME};
                        // The name stays "" when the query returns no cursor or no rows, and the
                        // shelf entry then gets an empty title.
                        String name = "";
                        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
                        if (cursor != null) {
                            try {
                                if (cursor.moveToFirst()) {
                                    //获取文件名
                                    name = cursor.getString(0);
                                }
                            } finally {
                                cursor.close();
                            }
                        }
                        DbBookshelf bookshelf = new DbBookshelf();
                        bookshelf.setIndex(1);
                        // The id is the MD5 of the URI string, so picking the same document again
                        // produces the same book_id.
                        bookshelf.setBook_id(Md5Utils.md5(uri.toString()));
                        // String.replace removes every ".txt", not only the suffix: "my.txt
                        // notes.txt" becomes "my notes".
                        bookshelf.setName(name.replace(".txt", ""));
                        bookshelf.setAuthor("");
                        bookshelf.setImage_url("");
                        bookshelf.setDesc_info("");
                        bookshelf.setSummary("");
                        bookshelf.setCompleted("完结");
                        bookshelf.setBook_add_type(0);
                        bookshelf.setPay_type(1);

                        bookshelf.setAdd_date(new Date());
                        bookshelf.setRead_datetime(new Date());
                        bookshelf.setType(1);
                        bookshelf.setDefault_url(uri.toString());
                        // This second setPay_type overrides the 1 set above, so the stored value
                        // depends only on whether the session user is paid.
                        bookshelf.setPay_type(AppSession.getInstance().isPaidUser() ? Toggle.YES.getValue() : Toggle.NO.getValue());
                        DatabaseManager2.getInstance().getBookshelfManager().insert(bookshelf);
                        Map<String, Object> maps = new HashMap<>();
                        maps.put("keyword", "none");
                        maps.put("fileName", "none");
                        maps.put("location", "local");
                        AnalyticsHelper.trackEvent("local_files_import_success", maps);
                        // Subscribers to BookShelfChangeEvent on RxBus learn the shelf changed;
                        // finish follows, so the picker path imports exactly one document.
                        RxBus.getInstance().post(new BookShelfChangeEvent());
                        finish();
                    }
                });

        mBinding.b.setOnClickListener(view -> {
            //本地文件-返回
            AnalyticsHelper.trackEventValues("shelf_local_files_back", "本地文件-返回");
            FileSystemActivity.this.finish();
        });
        mBinding.a.setOnClickListener(this);
        // The popup is shown only when it is not already visible, anchored to the tapped view with
        // zero offsets.
        mBinding.j.setOnClickListener(view -> {
            if (!sortPopWindow.isShowing()) {
                sortPopWindow.show(mBinding.j, 0, 0);
            }
        });
        mBinding.d.setLayoutManager(new LinearLayoutManager(this));
        mBinding.d.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        fileSystemAdapter = new FileSystemAdapter();
        mBinding.d.setAdapter(fileSystemAdapter);
        // Each tap re-reads the checked count from the adapter, then rewrites the add_shelves
        // button text with it and enables the button only for a non-zero count.
        fileSystemAdapter.setOnItemClickListener((view, position) -> {
            FilePinyinBean bean = fileSystemAdapter.getItem(position);
            String path = bean.getFile().getAbsolutePath();
            // Files whose path isInBookshelf reports as already on the shelf cannot be checked.
            boolean inShelf = DatabaseManager2.getInstance().getBookshelfManager().isInBookshelf(path);
            if (inShelf) {
                return;
            }
            fileSystemAdapter.setCheckedItem(position);
            int checkedCount = fileSystemAdapter.getCheckedCount();
            mBinding.a.setText(getString(R.string.add_shelves, checkedCount));
            mBinding.a.setEnabled(checkedCount != 0);
            //选择单个文件
            AnalyticsHelper.trackEventValues("shelf_local_files_single", "本地文件-选择单个文件");
        });
        initPop();
        // The loading indicator stays up until handleMsg calls hideLoading.
        showLoading();
        // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE offers only documents that can be opened as
        // streams, filtered here to the text/plain MIME type.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("text/plain");
        scanLaunch.launch(intent);
        //进入本地文件页面
        AnalyticsHelper.trackEventValues("shelf_enter_local_files", "进入本地文件页面");
    }

    @Override
    public void onClick(View view) {
        // Routes clicks by view id; the import case reads the adapter's checked files.
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_import_novel:
                // This local list shadows the files field and holds only the checked items.
                List<FilePinyinBean> files = fileSystemAdapter.getCheckedFiles();
                // An empty list stops here; a null list goes on and is caught by joinToShelf's own
                // null return.
                if (files != null && files.isEmpty()) {
                    return;
                }
                Map<String, Object> maps = new HashMap<>();
                maps.put("keyword", "none");
                maps.put("fileName", "none");
                maps.put("location", "local");
                AnalyticsHelper.trackEvent("shelf_local_files_import", maps);
                // The flag defaults to true, so the dialog appears until agreeTip stores false,
                // after which imports go straight to joinToShelf.
                boolean txtPrivacy = PreferenceHelper.getInstance().getBoolean("key_txt_privacy", true);
                if (txtPrivacy) {//弹出隐私协议弹窗
                    // Only one dialog exists at a time: a click while it is open does nothing, and
                    // dismiss clears the field so the next click builds a fresh one.
                    if (privacyTxtDialog == null) {
                        // The listener captures the checked list from this click, so agree imports
                        // exactly those files.
                        privacyTxtDialog = new TxtPrivacyDialog(this, new TxtPrivacyDialog.TxtPrivacyListener() {
                            @Override
                            public void reject() {

                            }

                            @Override
                            public void agree() {
                                joinToShelf(files);
                            }

                            @Override
                            public void agreeTip() {
                                joinToShelf(files);
                                PreferenceHelper.getInstance().putBoolean("key_txt_privacy", false);
                            }

                            @Override
                            public void dismiss() {
                                privacyTxtDialog = null;
                            }
                        });
                        privacyTxtDialog.show();
                    }

                } else {
                    joinToShelf(files);
                }
                break;
            case R.id.tv_default_page_reloading:
                // Asks the presenter for a new scan, passing true; its results come back through
                // onSuccess and onComplete.
                mPresenter.scanFileList(this, true);
                break;
        }
    }

    /**
     * Inserts one row per checked file. The index counts up from 1 in list order, so three files
     * get 1, 2 and 3. The book_id is the MD5 of the absolute path and default_url is that path.
     * Afterwards it resets the button to a count of 0, disables it and clears the selection, but
     * the activity stays open.
     */
    private void joinToShelf(List<FilePinyinBean> files) {
        if (files == null) return;
        int i = 1;
        for (FilePinyinBean bookBean : files) {
            File file = bookBean.getFile();
            DbBookshelf bookshelf = new DbBookshelf();
            bookshelf.setIndex(i++);
            bookshelf.setBook_id(Md5Utils.md5(file.getAbsolutePath()));
            bookshelf.setName(file.getName().replace(".txt", ""));
            bookshelf.setAuthor("");
            bookshelf.setImage_url("");
            bookshelf.setDesc_info("");
            bookshelf.setSummary("");
            bookshelf.setCompleted("完结");
            bookshelf.setBook_add_type(0);
            bookshelf.setPay_type(1);

            bookshelf.setAdd_date(new Date());
            bookshelf.setRead_datetime(new Date());
            bookshelf.setType(1);
            bookshelf.setDefault_url(file.getAbsolutePath());
            // As in the picker path, this overrides the pay_type of 1 set above with the session's
            // paid state.
            bookshelf.setPay_type(AppSession.getInstance().isPaidUser() ? Toggle.YES.getValue() : Toggle.NO.getValue());
            DatabaseManager2.getInstance().getBookshelfManager().insert(bookshelf);
        }
        // The toast counts the list passed in, which equals the inserts made by the loop.
        ToastUtils.showShortToast("已导入" + files.size() + "本书籍");
        mBinding.a.setText(getString(R.string.add_shelves, 0));
        // importCheckNovelComplete clears the selection and redraws the list, so nothing is left
        // checked.
        fileSystemAdapter.importCheckNovelComplete();
        mBinding.a.setEnabled(false);
        Map<String, Object> maps = new HashMap<>();
        maps.put("keyword", "none");
        maps.put("fileName", "none");
        maps.put("location", "local");
        AnalyticsHelper.trackEvent("local_files_import_success", maps);
        RxBus.getInstance().post(new BookShelfChangeEvent());
    }

    /**
     * Scan completion is forwarded only while the presenter says it is scanning, so handleMsg
     * never sees a completion message for an idle presenter.
     */
    @Override
    public void onComplete() {
        super.onComplete();
        if (mPresenter != null && mPresenter.isScaning()) {
            Message message = mHandler.obtainMessage();
            message.what = ACTION_SCAN_FILE_COMPLETE;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Dismisses the popup so its window does not outlive the activity, then drops the reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sortPopWindow != null) {
            sortPopWindow.dismiss();
            sortPopWindow = null;
        }
    }

    /**
     * Shows the empty container with the empty picture and the no-txt-found text, and toggles its
     * two inner views in opposite directions.
     */
    private void showDefaultPage() {
        mBinding.f.setVisibility(View.VISIBLE);
        mBinding.c.setImageResource(R.mipmap.pic_column_empty);
        mBinding.i.setText("抱歉，没有找到txt文件");
        mBinding.h.setVisibility(View.VISIBLE);
        mBinding.g.setVisibility(View.GONE);
    }

    @Override
    public void onError(BaseResult result) {
        // Logs the error message before the base class handles the error.
        LogUtils.logInfo("onSuccess", result.getMessage());
        super.onError(result);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back key releases are logged for analytics; the base onKeyUp still performs the normal
        // back handling.
        if (event.getKeyCode()==KeyEvent.KEYCODE_BACK){
            //本地文件-返回
            AnalyticsHelper.trackEventValues("shelf_local_files_back", "本地文件-返回");
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen cancels presenter work; any batches already posted to mHandler are
        // still handled.
        if (mPresenter != null) {
            mPresenter.onCancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSuccess(BaseResult result) {
        super.onSuccess(result);
        // Batches go through mHandler instead of touching the list here, so handleMsg applies
        // every list and adapter change.
        if (mPresenter != null && mPresenter.isScaning()) {
            Message message = mHandler.obtainMessage();
            message.what = ACTION_SCAN_FILE;
            List<FilePinyinBean> files = (List<FilePinyinBean>) result.getData();
            message.obj = files;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Inflates the layout with data binding and sets mBinding, which initViewAndData and the
     * handlers dereference, and hands the same binding to the presenter.
     */
    @Override
    public FileSystemPresenter initPresenter() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_file_system);
        return new FileSystemPresenter(mBinding);
    }
}
