/*
 * Hosts two feedback tabs, product problems and missing books, in a ViewPager driven by a tab bar.
 * Intent extras describing the feedback source and the novel and chapter concerned are read in
 * initViewAndData and passed into both fragments' factories. currPageIndex follows the selected
 * tab and decides which fragment gets keyboard-visibility callbacks; tab selection also tells each
 * fragment whether it has focus. The fragments must exist before setViewPagerAdapter adds them, so
 * initFragment runs first.
 */
package com.hk.zalratec.module.mine;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.presenter.SaveAdvicePresenter;

import com.hk.draberex.mvp.BaseMvpActivity;
import com.hk.zalratec.R;
import com.hk.zalratec.adapter.FeedbackViewPagerAdapter;
import com.hk.zalratec.databinding.ModuleActivityFeedbackBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.mvp.view.ShelfView;

import ui.keyboard.KeyboardVisibilityDetector;

import app.common.StringUtils;

import tabbar.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseMvpActivity<ShelfView, SaveAdvicePresenter> implements ShelfView, View.OnClickListener {


    private ModuleActivityFeedbackBinding mBinding;
    private String mFromIntent;
    private int mSubmitFrom;
    private String mNovelId;
    private String mChapterName;
    private String novel_name;
    private String novel_author;
    private String extra;
    private int currPageIndex = 0;
    private FeedbackProductFragment productFeedbackFragment;
    private FeedbackNovelFragment lackBookFeedbackFragment;


    /**
     * Created with the constructing thread's looper; used only for the delayed first-tab focus
     * call.
     */
    private Handler handler = new Handler();

    /**
     * Its order must match tabFeedback: index 0 is the product fragment and index 1 the
     * missing-book fragment, which the tab and keyboard callbacks assume.
     */
    private List<BaseFeedbackFragment> feedbackFragments = new ArrayList<BaseFeedbackFragment>();

    private String[] tabFeedback = new String[]{"产品问题", "缺少书籍"};

    private void initFragment() {
        productFeedbackFragment = FeedbackProductFragment.newInstance(mFromIntent, mSubmitFrom, mNovelId, novel_name, novel_author, mChapterName, extra);
        lackBookFeedbackFragment = FeedbackNovelFragment.newInstance(mFromIntent, mSubmitFrom, mNovelId, mChapterName, extra);
        // Keyboard changes go to the fragment at currPageIndex; 0 means the product fragment, and
        // any other value means the book fragment.
        new KeyboardVisibilityDetector(this).observeKeyboard(isKeyBoardClose -> {
            if (currPageIndex == 0) {
                productFeedbackFragment.onKeyboardShow(isKeyBoardClose);
            } else {
                //缺失书籍界面
                lackBookFeedbackFragment.onKeyboardShow(isKeyBoardClose);
            }
        }, this);
    }

    private void setViewPagerAdapter(boolean isbook) {
        // Cleared first so repeated calls keep exactly two entries.
        feedbackFragments.clear();
        feedbackFragments.add(productFeedbackFragment);
        feedbackFragments.add(lackBookFeedbackFragment);

        FeedbackViewPagerAdapter fvpa = new FeedbackViewPagerAdapter(getSupportFragmentManager(), this, feedbackFragments, tabFeedback);
        mBinding.viewPager.setAdapter(fvpa);
        mBinding.tabLayout.setViewPager(mBinding.viewPager, fvpa.getTitles());

        mBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The index is recorded first, so later keyboard callbacks reach the newly
                // selected fragment.
                currPageIndex = position;
                mBinding.viewPager.setCurrentItem(position);
                // The selected fragment gets focusChanged(true) and the other gets false.
                if (position == 0){
                    productFeedbackFragment.focusChanged(true);
                } else {
                    productFeedbackFragment.focusChanged(false);
                }
                if (position == 1){
                    lackBookFeedbackFragment.focusChanged(true);
                }else {
                    lackBookFeedbackFragment.focusChanged(false);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Starts on the first tab; its focus call is posted to run 100 ms later instead of inline.
        currPageIndex = 0;
        mBinding.viewPager.setCurrentItem(0);
        handler.postDelayed(() -> productFeedbackFragment.focusChanged(true),100);
    }


    @Override
    protected void initViewAndData() {

        // A missing submit_from extra defaults to 0, and missing string extras are null.
        mFromIntent = getIntent().getStringExtra("from_intent");
        mSubmitFrom = getIntent().getIntExtra("submit_from", 0);
        mNovelId = getIntent().getStringExtra("novel_id");
        mChapterName = getIntent().getStringExtra("chapter_name");
        novel_name = getIntent().getStringExtra("novel_name");
        novel_author = getIntent().getStringExtra("novel_author");
        extra = getIntent().getStringExtra("extra_parms");

        initFragment();
        setViewPagerAdapter(!StringUtils.isBlank(mNovelId));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Inflated before super.onCreate, so mBinding exists when the base onCreate runs; the back
        // click listener is attached afterwards.
        mBinding = DataBindingUtil.setContentView(this, R.layout.module_activity_feedback);
        super.onCreate(savedInstanceState);
        mBinding.backImage.setOnClickListener(this);
    }

    @Override
    public SaveAdvicePresenter initPresenter() {
        // Only creates the presenter, because onCreate already sets the layout.
        return new SaveAdvicePresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
