/*
 * Collects product feedback as free text plus an optional contact number. While the user types, a
 * tip appears when the text contains one of the configured alert keywords. commit() checks the
 * length and asks ResubmitManager to reject duplicates. It then adds device details to the extra
 * text (storage permission, volumes, bookshelf summary, page mode, free storage and memory) and
 * sends a SaveAdviceReq through the presenter. If the text contains a configured content keyword,
 * the presenter is also asked to upload the book file. initViewAndData loads both keyword lists
 * from preferences, so afterTextChanged and commit depend on it having run. A dial row is shown
 * only when a service phone number is stored.
 */
package com.hk.zalratec.module.mine;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.presenter.SaveAdvicePresenter;

import com.hk.draberex.mvp.BaseResult;
import com.hk.zalratec.R;
import com.hk.zalratec.databinding.ModuleFragmentProductFeedbackBinding;
import com.hk.zalratec.module.read.SettingManager;
import com.hk.zalratec.service.req.SaveAdviceReq;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.mvp.view.ShelfView;

import app.common.PreferenceHelper;
import app.common.StringUtils;
import app.common.ToastUtils;
import app.common.ViewUtils;
import app.common.AppSession;
import app.common.LogUtils;

import config.AdKeys;

import app.feedback.ResubmitManager;

import app.codes.FeedbackType;

public class FeedbackProductFragment extends
        BaseFeedbackFragment<SaveAdvicePresenter> implements ShelfView, TextWatcher,
        View.OnTouchListener {

    private ModuleFragmentProductFeedbackBinding mBinding;
    private String mNovelId;
    private String novel_name;
    private String novel_author;
    private String mChapterName;
    /**
     * The "" start value is replaced in initViewAndData by the argument, which can be null; commit
     * copies it into a local and keeps the field unchanged, so repeated commits do not pile up
     * diagnostics.
     */
    private String extra = "";
    private int mSubmitFrom;
    /**
     * Filled by splitting the preference string on commas; afterTextChanged checks the text
     * against each entry to decide whether the tip shows.
     */
    private String[] alertKeyword;
    /**
     * Also comma-split; a feedback text containing any entry triggers the book-file upload in
     * commit.
     */
    private String[] contentKeyword;


    private Handler handler = new Handler();


    /**
     * The keys must match those read in initViewAndData; novel_name and novel_author are sent only
     * when the book id is "0".
     */
    public static FeedbackProductFragment newInstance(
            String mFromIntent, int mSubmitFrom, String mNovelId, String novel_name,
            String novel_author, String mChapterName, String extra) {
        FeedbackProductFragment mFragment = new FeedbackProductFragment();
        Bundle args = new Bundle();
        args.putString("mFromIntent", mFromIntent);
        args.putInt("mSubmitFrom", mSubmitFrom);
        args.putString("mNovelId", mNovelId);
        args.putString("mChapterName", mChapterName);
        args.putString("novel_name", novel_name);
        args.putString("novel_author", novel_author);
        args.putString("extra", extra);
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_fragment_product_feedback;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initViewAndData() {
        Bundle args = getArguments();
        mSubmitFrom = args.getInt("mSubmitFrom");
        mNovelId = args.getString("mNovelId");
        mChapterName = args.getString("mChapterName");
        novel_name = args.getString("novel_name");
        novel_author = args.getString("novel_author");
        // extra may come back null here; commit turns a null value into "".
        extra = args.getString("extra");
        mBinding.etFeedbackContent.addTextChangedListener(this);
        // Both keyword lists are comma-separated, with a default used when no preference is
        // stored.
        String keyWord = PreferenceHelper.getInstance().getStringOrDefault("key_alert_keyword", "闪退,看不了,打不开,加载不出来");
        String noneContentKeyword = PreferenceHelper.getInstance().getStringOrDefault(AdKeys.CONTENT_KEYWORD, AdKeys.DEFAULT_CONTENT_KEYWORD);

        // The default string splits into four entries. Entries are not trimmed, so a space after a
        // comma becomes part of the keyword.
        this.alertKeyword = keyWord.split(",");
        this.contentKeyword = noneContentKeyword.split(",");
        // The presenter gets the book id here, before any commit or upload can run.
        mPresenter.setBookId(mNovelId);
        // Both fields route touches to onTouch, which turns the cursor back on after
        // onKeyboardShow has hidden it.
        mBinding.etFeedbackContent.setOnTouchListener(this);
        mBinding.etContactNumber.setOnTouchListener(this);

        mBinding.tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                commit();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The dial row stays hidden unless a non-empty number is stored under this key.
        String service_tel = PreferenceHelper.getInstance().getString("key_service_tel");
        if (!TextUtils.isEmpty(service_tel)) {
            mBinding.llOnlineChat.setVisibility(View.VISIBLE);
            mBinding.llOnlineChatTime.setVisibility(View.VISIBLE);
            mBinding.tvOnlineChat.setOnClickListener(view -> {
                if (!TextUtils.isEmpty(service_tel)) {
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + service_tel));
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    mActivity.startActivity(dialIntent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Enables the button for any non-empty text; commit still enforces the 3-character minimum
        // after trimming.
        mBinding.tvCommit.setEnabledPlus(editable.length() > 0);
        // The keyword check runs only from 2 characters upward, so below that the tip keeps
        // whatever visibility it last had. Every keyword is tested, and the last match in array
        // order sets the tip text. For example, "打不开了" matches "打不开" and shows the tip.
        if (editable.length() >= 2) {
            boolean show = false;
            for (String alert : alertKeyword) {
                if (editable.toString().contains(alert)) {
                    mBinding.tvTip.setText(getString(R.string.txt_feedback_tip, alert));
                    show = true;
                }
            }
            mBinding.tvTip.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public void commit() {
        String feedback = mBinding.etFeedbackContent.getText().toString().trim();
        if (StringUtils.isBlank(feedback)) {
            ViewUtils.shake(mBinding.etFeedbackContent);
            return;
        }
        // The length is counted after trimming, so "ab " becomes "ab" and is rejected with a toast
        // instead of being sent.
        if (feedback.length() < 3) {
            ToastUtils.showShortToast("反馈字数至少3个字哦，多写点吧");
            return;
        }

        boolean shouldSubmit = ResubmitManager.getInstance()
                .shouldSubmit(FeedbackType.产品问题.getValue(), feedback);
        LogUtils.logInfo("feedback", ResubmitManager.getInstance().toString());
        if (!shouldSubmit) {
            ToastUtils.showShortToast("提交内容重复啦，请重新输入");
            return;
        }
        // This local copy shadows the field, so the appends below do not change this.extra.
        String extra = this.extra == null ? "" : this.extra;

        // Memory figures come from ActivityManager.MemoryInfo: availMem is the memory currently
        // available and totalMem is the device total, both in bytes.
        ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        long availMem = memoryInfo.availMem;
        long totalMem = memoryInfo.totalMem;

        // The free space of the app's external files directory is measured, not of internal
        // storage.
        long freeSpace = getActivity().getExternalFilesDir(null).getFreeSpace();

        // The permission line is appended straight after the incoming extra with no separator.
        extra += "读写权限：" + (AppSession.getInstance().hasStoragePermission() ? "允许" : "禁止");
        int[] volumes = AppSession.getInstance().getVolumes();
        extra += "\n媒体音量：最大：" + volumes[0] + "当前：" + volumes[1];
        String bookshelfSummary = mPresenter.buildBookshelfSummary();
        extra += "\n\n" + bookshelfSummary;
        String pageMode = SettingManager.getInstance().getPageMode()
                .name();
        extra += "\n翻页方式：" + pageMode;
        // formatFileSize turns raw byte counts into short locale-aware strings with a unit, such
        // as MB or GB.
        extra += "\n存储空间：" + Formatter.formatFileSize(getContext(), freeSpace);
        extra += "\n可用内存：" + Formatter.formatFileSize(getContext(), availMem);
        extra += "\n总内存：" + Formatter.formatFileSize(getContext(), totalMem);



        SaveAdviceReq req;
        // An id equal to "0" selects the constructor that also carries book name and author. Any
        // other id, including null or empty, uses the shorter constructor without them.
        if (!TextUtils.isEmpty(mNovelId) && mNovelId.equals("0")) {
            req = new SaveAdviceReq(mBinding.etContactNumber.getText().toString().trim(),  FeedbackType.产品问题.getValue(), mSubmitFrom,
                    feedback, mNovelId, novel_name, novel_author, mChapterName,
                    Build.VERSION.RELEASE, Build.MODEL, extra);
        } else {
            req = new SaveAdviceReq(mBinding.etContactNumber.getText().toString().trim(), FeedbackType.产品问题.getValue(), mSubmitFrom,
                    feedback, mNovelId, mChapterName, Build.VERSION.RELEASE, Build.MODEL, extra);
        }
        mPresenter.saveAdvice(req);
        // The upload is requested after saveAdvice. The break ensures at most one upload, however
        // many keywords match.
        for (String noneContent : contentKeyword) {
            if (feedback.contains(noneContent)) {
                mPresenter.uploadBookFile();
                break;
            }
        }
    }

    @Override
    public void focusChanged(boolean focusable) {
        // 延迟后按需弹出软键盘，并清空输入框
        handler.postDelayed(() -> {
            if (focusable) {
                showSoftInputFromWindow();
            }
            if (mBinding == null || mBinding.etFeedbackContent == null || mBinding.etContactNumber == null) {
                return;
            }
            mBinding.etFeedbackContent.setText("");
            mBinding.etContactNumber.setText("");
        }, 500);
    }

    @Override
    public void onKeyboardShow(boolean keyboardShow) {
        if (!keyboardShow) {
            // Hiding the cursor and clearing focus when the keyboard closes leaves no blinking
            // caret; onTouch turns the cursor back on.
            mBinding.etFeedbackContent.setCursorVisible(false);
            mBinding.etContactNumber.setCursorVisible(false);
            mBinding.etFeedbackContent.clearFocus();
            mBinding.etContactNumber.clearFocus();
        }
    }


    @Override
    public void commitEnable(boolean enabled) {

    }

    @Override
    public FEEDBACK_TYPE feedbackType() {
        return FEEDBACK_TYPE.PRODUCT;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSuccess(BaseResult result) {
        super.onSuccess(result);
        ToastUtils.showShortToast("非常感谢您的建议，谢谢支持");
        mBinding.etFeedbackContent.setText("");
        mBinding.etContactNumber.setText("");
        // Finishing the host activity closes the feedback screen once the save succeeds.
        getActivity().finish();
    }

    @Override
    public void onError(BaseResult result) {
        super.onError(result);
    }

    @Override
    public void onComplete() {
        super.onComplete();
    }

    public void showSoftInputFromWindow() {
        try {
            // The null guard lets the delayed focusChanged call return quietly if the view is
            // gone. Any exception raised while focusing is printed and swallowed.
            if (mBinding != null && mBinding.etFeedbackContent != null) {
                mBinding.etFeedbackContent.setCursorVisible(true);
                mBinding.etFeedbackContent.setFocusable(true);
                mBinding.etFeedbackContent.setFocusableInTouchMode(true);
                mBinding.etFeedbackContent.requestFocus();
                if (getActivity() != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(mBinding.etFeedbackContent, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves the touch unconsumed, so the EditText still takes focus and
        // places the caret.
        switch (view.getId()) {
            case R.id.et_feedback_content:
                mBinding.etFeedbackContent.setCursorVisible(true);
                break;
            case R.id.et_contact_number:
                mBinding.etContactNumber.setCursorVisible(true);
                break;
        }
        return false;
    }

    @Override
    public SaveAdvicePresenter initPresenter() {
        // mBinding is only set here, so initViewAndData and every callback depend on initPresenter
        // running first.
        mBinding = (ModuleFragmentProductFeedbackBinding) mViewBinding;
        return new SaveAdvicePresenter();
    }


}
