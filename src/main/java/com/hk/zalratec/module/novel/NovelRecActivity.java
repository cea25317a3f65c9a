/*
 * Shows an end-of-book screen with a card for one other novel that the user can open, replace or
 * browse by category. initViewAndData reads the current novel's id and status from the intent and
 * shows either a "whole book finished" line or a "next chapter not yet released" line with the
 * estimated update time. It then asks NovelInfoPresenter to load a novel. Results come back
 * through onSuccess or onError, and onSuccess fills the card and stores the novel in mNovelInfo.
 * The click handlers and category links read mNovelInfo and do nothing, or fall back, while it is
 * still null.
 */
package com.hk.zalratec.module.novel;

import analytics.PageLogRecorder;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.codes.EventType;
import app.common.AppSession;
import app.util.NetworkUtils;
import app.common.NovelConverter;
import app.common.NovelHelper;
import app.common.PreferenceHelper;
import app.common.RxBus;
import app.common.StorageManager;
import app.common.StringUtils;
import app.common.ToastUtils;
import app.common.ViewUtils;
import app.config2.NamedConfig;
import app.database.DatabaseManager2;
import app.presenter.NovelInfoPresenter;
import app.analytics2.AnalyticsHelper;
import app.mvp.view.NovelInfoView;

import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.SearchCategory;
import com.hk.draberex.bean.rxbus.BookShelfChangeEvent;
import com.hk.draberex.mvp.BaseMvpActivity;
import com.hk.draberex.mvp.BaseResult;
import com.hk.zalratec.R;
import com.hk.zalratec.databinding.ActivityReaderNovelBinding;
import com.hk.zalratec.module.read.SettingManager;
import com.hk.zalratec.module.read.setting.PageStyle;
import com.hk.zalratec.module.search.TagActivity;
import com.hk.zalratec.ui.MainActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Random;

public class NovelRecActivity extends BaseMvpActivity<NovelInfoView, NovelInfoPresenter> implements NovelInfoView, View.OnClickListener {

    private static final String TAG = NovelRecActivity.class.getSimpleName();

    /**
     * Assigned in onCreate before super.onCreate. Every view access in this class goes through it,
     * so it must be set before initViewAndData or initTheme runs.
     */
    private ActivityReaderNovelBinding mBinding;
    /**
     * The novel currently shown on the card. It stays null until the first onSuccess with data.
     * onSuccess or setInfo replace it, so the handlers always act on the latest loaded novel.
     */
    private NovelInfo mNovelInfo;
    private String mNovelId;
    /**
     * Set to true by the first onSuccess. After that, onError no longer shows g, so a failed swap
     * leaves the previous card on screen.
     */
    private boolean mOnNexted;
    /**
     * Lets onResume skip the first resume. onSuccess already sends the enter event for the first
     * load, so it is not sent twice.
     */
    private boolean isFirstLoad = true;
    /**
     * Taken from the "novel_complete" intent extra, false if absent. It chooses between the
     * finished-book layout and the waiting-for-update layout in both initViewAndData and
     * initTheme.
     */
    private boolean novelComplete;
    /**
     * The part of guessUpdateTimeDetail that gets highlighted. When it is empty, the detail text
     * is shown plain.
     */
    private String guessUpdateTime;
    private String guessUpdateTimeDetail;

    /**
     * Sends the "related" show event for the loaded novel. It only fires once mNovelInfo is
     * non-null. It is called from onSuccess and from every resume after the first.
     */
    private void doSaveEnterLog() {
        if (mNovelInfo != null) {
            PageLogRecorder.getInstance().setNovelAuthor(mNovelInfo.getAuthor());
            PageLogRecorder.getInstance().setNovelName(mNovelInfo.getName());
            PageLogRecorder.getInstance().setNovelId(mNovelInfo.getId());
            // Appends ".related" to the shared page path, so later events from this screen carry
            // that segment.
            PageLogRecorder.getInstance().appendPath(".related");
            PageLogRecorder.getInstance().setEvent("ev.book.index.related");
            PageLogRecorder.getInstance().setAction("action_show");
            PageLogRecorder.getInstance().send();
        }
    }

    private void hideDefaultPage() {
        mBinding.g.setVisibility(View.GONE);
    }

    @Override
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * Chooses colours by priority. The "isNight" preference wins over any page style, then
     * PageStyle.THEME_BLUE, then the day colours as the default. The not-complete branches rewrite
     * u and t, so the highlighted update time is rendered in the theme's own highlight colour. In
     * complete mode only t's colour changes and its link text stays.
     */
    private void initTheme() {
        PageStyle pageStyle = SettingManager.getInstance().getPageStyle();

        // The night check reads PreferenceHelper directly, so the night colours apply even when
        // the reader's page style is blue.
        if (PreferenceHelper.getInstance().getBoolean("isNight", false)) {
            mBinding.h.setBackgroundColor(ContextCompat.getColor(this, R.color.color_0C0C0C));
            mBinding.e.setBackgroundResource(R.drawable.bg_rec_night);
            mBinding.l.setTextColor(Color.parseColor("#545454"));
            mBinding.u.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            mBinding.f.setTextColor(ContextCompat.getColor(this, R.color.color_545454));
            mBinding.q.setTextColor(ContextCompat.getColor(this, R.color.color_545454));
            mBinding.s.setTextColor(ContextCompat.getColor(this, R.color.color_404040));
            mBinding.v.setTextColor(ContextCompat.getColor(this, R.color.color_404040));
            mBinding.p.setTextColor(ContextCompat.getColor(this, R.color.color_404040));
            mBinding.j.setTextColor(ContextCompat.getColor(this, R.color.color_404040));
            mBinding.d.setBackgroundColor(ContextCompat.getColor(this, R.color.color_404040));
            mBinding.o.setTextColor(ContextCompat.getColor(this, R.color.color_394B65));
            mBinding.r.setTextColor(ContextCompat.getColor(this, R.color.color_000000));
            mBinding.o.setBackgroundColor(ContextCompat.getColor(this, R.color.color_191919));
            mBinding.r.setBackgroundColor(ContextCompat.getColor(this, R.color.color_394B65));
            mBinding.w.setBackgroundColor(Color.parseColor("#202020"));
            mBinding.k.setBackgroundResource(R.drawable.bg_category_rank_night);
            // Repeats the waiting text set in initViewAndData, because the highlight colour passed
            // to highlightCharsWithSize differs per theme.
            if (!novelComplete) {
                mBinding.t.setTextColor(Color.parseColor("#545454"));
                mBinding.u.setText("下一章暂未发布，请耐心等待…");
                if (!TextUtils.isEmpty(guessUpdateTime)){
                    ViewUtils.highlightCharsWithSize(mBinding.t, guessUpdateTimeDetail, guessUpdateTime, ContextCompat.getColor(this, R.color.color_mm));
                } else {
                    mBinding.t.setText(guessUpdateTimeDetail);
                }
            } else {
                mBinding.t.setTextColor(Color.parseColor("#545454"));
            }
        } else if (pageStyle == PageStyle.THEME_BLUE) {
            mBinding.h.setBackgroundColor(ContextCompat.getColor(this, R.color.color_0C0C0C));
            mBinding.l.setTextColor(Color.parseColor("#6E7C91"));
            mBinding.e.setBackgroundResource(R.drawable.bg_rec_blue);
            mBinding.u.setTextColor(ContextCompat.getColor(this, R.color.color_6E7C91));
            mBinding.f.setTextColor(ContextCompat.getColor(this, R.color.color_6E7C91));
            mBinding.q.setTextColor(ContextCompat.getColor(this, R.color.color_6E7C91));
            mBinding.s.setTextColor(ContextCompat.getColor(this, R.color.color_39404c));
            mBinding.v.setTextColor(ContextCompat.getColor(this, R.color.color_39404c));
            mBinding.p.setTextColor(ContextCompat.getColor(this, R.color.color_39404c));
            mBinding.j.setTextColor(ContextCompat.getColor(this, R.color.color_39404c));
            mBinding.d.setBackgroundColor(ContextCompat.getColor(this, R.color.color_39404c));
            mBinding.o.setTextColor(ContextCompat.getColor(this, R.color.color_394B65));
            mBinding.r.setTextColor(ContextCompat.getColor(this, R.color.color_000000));
            mBinding.o.setBackgroundColor(ContextCompat.getColor(this, R.color.color_191919));
            mBinding.r.setBackgroundColor(ContextCompat.getColor(this, R.color.color_394B65));
            mBinding.w.setBackgroundColor(Color.parseColor("#1F2630"));
            mBinding.k.setBackgroundResource(R.drawable.bg_category_rank_night);
            if (!novelComplete) {
                mBinding.t.setTextColor(ContextCompat.getColor(this, R.color.color_6E7C91));
                mBinding.u.setText("下一章暂未发布，请耐心等待…");
                if (!TextUtils.isEmpty(guessUpdateTime)){
                    // The blue theme highlights the update time in its own colour. The night and
                    // day branches both use R.color.color_mm.
                    ViewUtils.highlightCharsWithSize(mBinding.t, guessUpdateTimeDetail, guessUpdateTime, Color.parseColor("#3B5F94"));
                } else {
                    mBinding.t.setText(guessUpdateTimeDetail);
                }
            } else {
                mBinding.t.setTextColor(Color.parseColor("#2369C7"));
            }
        } else {
            mBinding.h.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f9f9f9));
            mBinding.e.setBackgroundResource(R.drawable.bg_rec_day);
            mBinding.l.setTextColor(Color.parseColor("#3F464F"));
            mBinding.u.setTextColor(ContextCompat.getColor(this, R.color.color_444444));
            mBinding.f.setTextColor(ContextCompat.getColor(this, R.color.color_444444));
            mBinding.q.setTextColor(ContextCompat.getColor(this, R.color.color_191919));
            mBinding.s.setTextColor(ContextCompat.getColor(this, R.color.color_858C96));
            mBinding.v.setTextColor(ContextCompat.getColor(this, R.color.color_858C96));
            mBinding.p.setTextColor(ContextCompat.getColor(this, R.color.color_858C96));
            mBinding.j.setTextColor(ContextCompat.getColor(this, R.color.color_858C96));
            mBinding.o.setTextColor(ContextCompat.getColor(this, R.color.color_639FF7));
            mBinding.r.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff));
            mBinding.o.setBackgroundColor(ContextCompat.getColor(this, R.color.color_ffffff));
            mBinding.r.setBackgroundColor(ContextCompat.getColor(this, R.color.color_639FF7));
            mBinding.d.setBackgroundColor(ContextCompat.getColor(this, R.color.color_858C96));
            mBinding.w.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f4f4f4));
            mBinding.k.setBackgroundResource(R.drawable.bg_category_rank_day);
            if (!novelComplete) {
                mBinding.u.setText("下一章暂未发布，请耐心等待…");
                mBinding.t.setTextColor(Color.parseColor("#858C96"));
                if (!TextUtils.isEmpty(guessUpdateTime)){
                    ViewUtils.highlightCharsWithSize(mBinding.t, guessUpdateTimeDetail, guessUpdateTime, ContextCompat.getColor(this, R.color.color_mm));
                } else {
                    mBinding.t.setText(guessUpdateTimeDetail);
                }
            } else {
                mBinding.t.setTextColor(ContextCompat.getColor(this, R.color.color_mm));
            }
        }
    }

    /**
     * Runs the setup in a fixed order. It shows loading, reads the intent extras, hands the novel
     * id to the presenter, fills the status texts, applies the theme and only then starts the
     * load. initTheme has to come after the extras are read, because it branches on novelComplete
     * and guessUpdateTime.
     */
    @Override
    protected void initViewAndData() {
        try {
            showLoading();
            Intent intent = getIntent();
            mNovelId = intent.getStringExtra("novel_id");
            novelComplete = intent.getBooleanExtra("novel_complete", false);
            guessUpdateTime = intent.getStringExtra("guess_update_time");
            guessUpdateTimeDetail = intent.getStringExtra("guess_update_time_detail");
            mBinding.a.setOnClickListener(this);
            // The presenter needs the id before loadNovelInfo is called below, and again on every
            // swap from onClick.
            mPresenter.setNovelId(mNovelId);
            if (novelComplete) {
                mBinding.u.setText("全书完");
                mBinding.t.setText("去看看同类好书>>");
                // The "look at similar books" link. If a novel with category info has loaded, it
                // opens TagActivity for that category and passes the category's own matchTag, or
                // "" when that is empty. Otherwise it posts a NamedConfig addressed to
                // MainActivity with the jump-to-category event. Either way this screen finishes
                // afterwards.
                mBinding.t.setOnClickListener(v -> {
                    if (mNovelInfo != null && mNovelInfo.getCategory_info() != null) {
                        SearchCategory searchBookCat = mNovelInfo.getCategory_info();
                        Intent intent1 = new Intent(NovelRecActivity.this, TagActivity.class);
                        intent1.putExtra("parentId", searchBookCat.getId());
                        intent1.putExtra("parentName", searchBookCat.getName());
                        intent1.putExtra("mColumnsTags", searchBookCat.getTags());
                        intent1.putExtra("matchTag", TextUtils.isEmpty(searchBookCat.getMatchTag()) ? "" : searchBookCat.getMatchTag());
                        startActivity(intent1);
                    } else {
                        NamedConfig<Integer> namedConfig = new NamedConfig<>(MainActivity.class.getSimpleName(),
                                Integer.valueOf(EventType.跳转至分类页.getValue()));
                        org.greenrobot.eventbus.EventBus.getDefault().post(namedConfig);
                    }
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else {
                mBinding.u.setText("下一章暂未发布，请耐心等待…");
                // Example: detail "预计3天后更新" with guessUpdateTime "3天" highlights only "3天" inside
                // the detail text. With no guessUpdateTime, the detail is set unstyled.
                if (!TextUtils.isEmpty(guessUpdateTime)){
                    ViewUtils.highlightCharsWithSize(mBinding.t, guessUpdateTimeDetail, guessUpdateTime, ContextCompat.getColor(this, R.color.color_mm));
                } else {
                    mBinding.t.setText(guessUpdateTimeDetail);
                }
            }
            initTheme();
            mPresenter.loadNovelInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void intentReaderActivity() {
        // Opens the reader for mNovelInfo with the source tag "book_end_recommend" and 0 as the
        // last argument.
        NovelHelper.openReader(mNovelInfo, this, "book_end_recommend", 0);
    }

    /**
     * One listener serves the back, swap, reload and read controls. Every path ends by reporting
     * the click to Sensors Data.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // The back event is only tracked when a novel with a non-empty name has loaded.
                // The screen finishes in both cases.
                if (mNovelInfo != null && !TextUtils.isEmpty(mNovelInfo.getName())) {
                    AnalyticsHelper.trackEventValues("detail_page", mNovelInfo.getName(), "详情页", "返回");
                }
                finish();
                break;
            case R.id.tv_exchange:
            case R.id.tv_default_page_reloading:
                // Swap and reload share one path. They scroll the content back to the top, ask the
                // presenter for another novel, and log an "exchange" click. The ".exchange"
                // segment is appended only for this one send and removed right after it.
                mBinding.i.scrollTo(0, 0);
                mPresenter.loadNovelInfo();
                PageLogRecorder.getInstance().setEvent("ev.book.index.related.read");
                PageLogRecorder.getInstance().setAction("action_click");
                PageLogRecorder.getInstance().appendPath(".exchange");
                PageLogRecorder.getInstance().send();
                PageLogRecorder.getInstance().removePathSuffix();
                break;
            case R.id.tv_read:
                // Needs a loaded novel with an id. The novel is written to the bookshelf,
                // AppSession is notified and a BookShelfChangeEvent is posted, all before toReader
                // checks the network. So an offline, uncached novel is still added to the
                // bookshelf even though the reader does not open.
                if (mNovelInfo != null && mNovelInfo.getId() != null) {

                    PageLogRecorder.getInstance().setEvent("ev.book.detail.read");
                    PageLogRecorder.getInstance().setAction("action_click");
                    PageLogRecorder.getInstance().appendPath(".reader");
                    PageLogRecorder.getInstance().send();

                    // 插入一条内容到收藏
                    DatabaseManager2.getInstance().getBookshelfManager()
                            .insert(NovelConverter.novelInfoToBookshelf(mNovelInfo));
                    AppSession.getInstance().onPrefsChanged();
                    //刷新收藏
                    RxBus.getInstance().post(new BookShelfChangeEvent());
                    toReader();
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The layout is inflated and four listeners are attached before super.onCreate. The
     * iv_back-style control set in initViewAndData, mBinding.a, gets its listener there instead.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(NovelRecActivity.this, R.layout.activity_reader_novel);
        mBinding.b.setOnClickListener(this);
        mBinding.m.setOnClickListener(this);
        mBinding.o.setOnClickListener(this);
        mBinding.r.setOnClickListener(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onError(BaseResult result) {
        super.onError(result);
        if (!mOnNexted) {
            showDefaultPage();
        }
        hideLoading();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Reacts to the event's own key code rather than the keyCode parameter. Back finishes the
        // screen directly and consumes the event.
        int action = event.getKeyCode();
        if (action == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides any loading indicator still showing while the screen goes to the background.
        hideLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On a return to this screen, for example from the reader, it drops a path suffix and
        // sends the enter event again. The very first resume is skipped because onSuccess logs it.
        if (!isFirstLoad) {
            PageLogRecorder.getInstance().removePathSuffix();
            doSaveEnterLog();
        }
        isFirstLoad = false;
    }

    @Override
    public void onSuccess(BaseResult result) {
        super.onSuccess(result);
        mOnNexted = true;
        hideDefaultPage();
        mNovelInfo = (NovelInfo) result.getData();
        try {
            if (mNovelInfo == null) {
                hideLoading();
                return;
            }
            mBinding.q.setText(mNovelInfo.getName());
            mBinding.s.setText(mNovelInfo.isCompleted());
            // The word count is turned into a string for formatWanCount, and "字" is appended to
            // the result.
            mBinding.v.setText(StringUtils.formatWanCount(mNovelInfo.getWord_count()+ "") +"字");
            mBinding.p.setText(mNovelInfo.getAuthor());
            mBinding.j.setText(mNovelInfo.getCategory_name());
            AnalyticsHelper.trackExpose(mNovelInfo.getId(), "book_end_recommend");

            String categoryName = mNovelInfo.getCategory_name();
            // Shows a category rank badge from the first two characters of the category name and a
            // random number from 1 to 10. Example: "都市言情" with nextInt returning 6 gives "都市类第7名".
            // Names of two characters or fewer are used whole. A new number is drawn on every
            // load.
            if (!TextUtils.isEmpty(categoryName)) {
                String showCategoryName = categoryName;
                if (categoryName.length() > 2) {
                    showCategoryName = categoryName.substring(0, 2);
                }
                mBinding.k.setText(showCategoryName + "类第" + (new Random().nextInt(10) + 1) + "名");
            }

            // Unlike the finished-book link, this one passes the novel's keyword as matchTag. It
            // does nothing when no category info is available.
            mBinding.k.setOnClickListener(v -> {
                if (mNovelInfo != null && mNovelInfo.getCategory_info() != null) {
                    SearchCategory newinfo = mNovelInfo.getCategory_info();
                    Intent intent = new Intent(NovelRecActivity.this, TagActivity.class);
                    intent.putExtra("parentId", newinfo.getId());
                    intent.putExtra("parentName", newinfo.getName());
                    intent.putExtra("mColumnsTags", newinfo.getTags());
                    intent.putExtra("matchTag", mNovelInfo.getKeyword());
                    startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            ViewUtils.loadImageWithPlaceholder(mBinding.c, mNovelInfo.getImage_url());
            // 插入一条内容到浏览记录
            DatabaseManager2.getInstance().getBrowseNovelManager()
                    .save(NovelConverter.novelInfoToBrowseNovel(mNovelInfo));

            mPresenter.showInfoError(mNovelInfo);

            // Only the first content entry's formatted text is shown. A null or empty list leaves
            // l unchanged.
            if (mNovelInfo.getContent_info() != null && !mNovelInfo.getContent_info().isEmpty()){
                mBinding.l.setText(mNovelInfo.getContent_info().get(0).getFormatContent());
            }

            hideLoading();
            doSaveEnterLog();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setInfo(NovelInfo info) {
        mNovelInfo = info;
    }

    /**
     * Picks the image and message from the network state. When online, m is hidden, so its
     * listener can only be reached while offline.
     */
    private void showDefaultPage() {
        mBinding.g.setVisibility(View.VISIBLE);
        boolean isNetWorkConnected = NetworkUtils.isNetworkAvailable();
        mBinding.b.setImageResource(isNetWorkConnected ? R.mipmap.pic_content_error
                : R.mipmap.pic_network_error);
        if (isNetWorkConnected) {
            mBinding.n.setText(getText(R.string.default_page_empty));
            mBinding.m.setVisibility(View.GONE);
        } else {
            mBinding.n.setText(getText(R.string.net_error));
        }
    }

    /**
     * Opens the reader only when the novel is stored locally or the network is up. Otherwise it
     * shows the network-error toast. A null mNovelInfo gets a "still loading" toast.
     */
    private void toReader() {

        if (mNovelInfo == null) {
            ToastUtils.showShortToast("书籍信息加载中，请稍后");
            return;
        }
        // hasDataFor is checked by novel id, so a cached book can be read offline.
        boolean isExist = StorageManager.getInstance().hasDataFor(mNovelInfo.getId());
        boolean network = NetworkUtils.isNetworkAvailable();
        if (!isExist && !network) {
            ToastUtils.showShortToast(getString(R.string.net_error));
            return;
        }
        intentReaderActivity();
    }

    @Override
    public NovelInfoPresenter initPresenter() {
        return new NovelInfoPresenter();
    }
}
