/*
 * Collects a request for a missing book: the user types a book name and optionally an author, and
 * commit() sends it through the presenter as a SaveAdviceReq. The request's extra text carries the
 * storage-permission flag, media volumes, the presenter's bookshelf summary and the page-turn
 * mode. initViewAndData reads back the arguments packed by newInstance and wires the name field's
 * watcher and the commit button. After a successful save, onSuccess shows a thank-you toast,
 * clears both fields and finishes the host activity. focusChanged and onKeyboardShow move focus
 * and the soft keyboard.
 */
package com.hk.zalratec.module.mine;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.presenter.SaveAdvicePresenter;

import com.hk.draberex.mvp.BaseResult;
import com.hk.zalratec.R;
import com.hk.zalratec.databinding.ModuleFragmentLackBookFeedbackBinding;
import com.hk.zalratec.module.read.SettingManager;
import com.hk.zalratec.service.req.SaveAdviceReq;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.mvp.view.ShelfView;

import app.common.StringUtils;
import app.common.ToastUtils;
import app.common.ViewUtils;
import app.common.AppSession;

import app.feedback.ResubmitManager;

import app.codes.FeedbackType;

public class FeedbackNovelFragment extends
        BaseFeedbackFragment<SaveAdvicePresenter> implements ShelfView, TextWatcher {

    /**
     * Set only in initPresenter from the base class's view binding, so every method that touches
     * it relies on initPresenter having run first.
     */
    private ModuleFragmentLackBookFeedbackBinding mBinding;

    private String mNovelId;
    private String mChapterName;
    private String extra;

    private int mSubmitFrom;


    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * fragment; it is used only for the 500 ms delay in focusChanged.
     */
    private Handler handler = new Handler();


    /**
     * Each key written here must match the key read in initViewAndData; a renamed key there would
     * read back null or 0.
     */
    public static FeedbackNovelFragment newInstance(
            String mFromIntent, int mSubmitFrom, String mNovelId, String mChapterName, String extra) {
        FeedbackNovelFragment mFragment = new FeedbackNovelFragment();
        Bundle args = new Bundle();
        args.putString("mFromIntent", mFromIntent);
        args.putInt("mSubmitFrom", mSubmitFrom);
        args.putString("mNovelId", mNovelId);
        args.putString("mChapterName", mChapterName);
        args.putString("extra", extra);
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_fragment_lack_book_feedback;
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
        extra = args.getString("extra");
        // Registers this fragment as the TextWatcher, so afterTextChanged decides whether the
        // commit button is enabled.
        mBinding.etBookName.addTextChangedListener(this);
        mBinding.tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                commit();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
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
        // Enables the button for any non-empty text, including spaces only; commit trims the text
        // and rejects a blank result by shaking the field.
        mBinding.tvCommit.setEnabledPlus(editable.length() > 0);
    }


    @Override
    public void commit() {
        String feedback = mBinding.etBookName.getText().toString().trim();
        if (StringUtils.isBlank(feedback)) {
            ViewUtils.shake(mBinding.etBookName);
            return;
        }

        // A rejected duplicate returns before the request is built.
        boolean shouldSubmit = ResubmitManager.getInstance()
                .shouldSubmit(FeedbackType.缺少书籍.getValue(), feedback);
        if (!shouldSubmit) {
            ToastUtils.showShortToast("提交内容重复啦，请重新输入");
            return;
        }

        // Builds the extra text from the argument, with null treated as "". For example, with
        // extra "abc", permission granted and volumes {15, 7}, the text after the next two steps
        // is "abc<读写权限：允许>\n<媒体音量：最大：15当前：7>\n".
        String reqExtra = (extra == null ? "" : extra) + "<读写权限：" + (AppSession.getInstance().hasStoragePermission() ? "允许>\n" : "禁止>\n");
        int[] volumes = AppSession.getInstance().getVolumes();
        // Index 0 of the volumes array goes under the maximum label and index 1 under the current
        // label.
        reqExtra += "<媒体音量：最大：" + volumes[0] + "当前：" + volumes[1] + ">\n";

        String bookshelfSummary = mPresenter.buildBookshelfSummary();
        reqExtra += bookshelfSummary;
        String pageMode = SettingManager.getInstance().getPageMode().name();
        reqExtra += "\n<翻页方式：" + pageMode + ">";

        // The contact field is "" and the content joins name and author, so name "Dune" with an
        // empty author field gives "Dune()".
        SaveAdviceReq req = new SaveAdviceReq("", FeedbackType.缺少书籍.getValue(),
                mSubmitFrom, feedback + "(" + mBinding.etBookAuthor.getText().toString()
                .trim() + ")", mNovelId, mChapterName, Build.VERSION.RELEASE,
                Build.MODEL, reqExtra);
        mPresenter.saveAdvice(req);
    }

    @Override
    public void focusChanged(boolean focusable) {
        // 延迟后按需弹出软键盘，并清空输入框
        handler.postDelayed(() -> {
            if (focusable) {
                showSoftInputFromWindow();
            }
            if (mBinding == null || mBinding.etBookName == null || mBinding.etBookAuthor == null) {
                return;
            }
            mBinding.etBookName.setText("");
            mBinding.etBookAuthor.setText("");
        }, 500);
    }

    @Override
    public void onKeyboardShow(boolean keyboardShow) {
        if (!keyboardShow) {
            // When the keyboard hides, both fields lose focus.
            mBinding.etBookName.clearFocus();
            mBinding.etBookAuthor.clearFocus();
        }
    }


    @Override
    public void commitEnable(boolean enabled) {

    }

    @Override
    public FEEDBACK_TYPE feedbackType() {
        return FEEDBACK_TYPE.LACK;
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
        ToastUtils.showToast("感谢您的反馈，我们将及时处理", 1000);
        mBinding.etBookName.setText("");
        mBinding.etBookAuthor.setText("");

        // Finishing the activity after the toast closes the feedback screen once the request has
        // succeeded.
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

    /**
     * The field is made focusable and given focus before showSoftInput is called. Any exception is
     * printed and swallowed, so a failure here never reaches the caller.
     */
    public void showSoftInputFromWindow() {
        try {
            mBinding.etBookName.setFocusable(true);
            mBinding.etBookName.setFocusableInTouchMode(true);
            mBinding.etBookName.requestFocus();
            if (getActivity() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mBinding.etBookName, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public SaveAdvicePresenter initPresenter() {
        // Casting the base binding here gives the typed binding used by initViewAndData and every
        // later callback.
        mBinding = (ModuleFragmentLackBookFeedbackBinding) mViewBinding;
        return new SaveAdvicePresenter();
    }


}
