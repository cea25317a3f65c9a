/*
 * Shows one column's videos in a ViewPager where only the selected page's VOD player plays.
 * initViewAndData hands the column id to the presenter and builds the pager adapter over the
 * presenter's video list; showVideos then pushes each loaded page into the adapter. Page
 * selection, visibility changes and the first load all go through onPlayer. onPlayer pauses the
 * previous player, adopts the new page's player and view, and requests more videos near the end.
 * Player callbacks from any player but the adopted one are dropped. A weakly held Handler runs the
 * delayed guide and loading-indicator changes.
 */
package com.hk.zalratec.module.discovery.item;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import base.common.app.event.EventMessage;
import lib.common.core.util.FavoriteManager;
import lib.common.core.util.LogUtils;
import app.util.NetworkUtils;
import app.common.PreferenceHelper;
import lib.common.core.util.ToastUtils;
import lib.common.core.util.UserManager;

import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.PlayerInfo;
import com.hk.draberex.bean.VideoModel;
import com.hk.draberex.mvp.BaseMvpFragment;
import com.hk.draberex.mvp.PageResult;
import com.hk.zalratec.adapter.TencentPagerAdapter;
import com.hk.zalratec.databinding.DiscoverVideoFragmentBinding;
import com.hk.zalratec.log.EventLogger;
import com.hk.zalratec.module.read.ReaderActivity;
import com.hk.zalratec.listener.VideoReplayListener;
import com.hk.zalratec.widget.PlayerWidget;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoverVideoFragment extends BaseMvpFragment<DiscoverVideoItemView, DiscoverVideoItemPresenter>
        implements DiscoverVideoItemView, View.OnClickListener, ViewPager.OnPageChangeListener, ITXVodPlayListener, VideoReplayListener {
    private String TAG = DiscoverVideoFragment.class.getSimpleName();
    public static final int SAVE_LOG = 1;
    public static final int STOP_VIDEO = 2;
    /**
     * Index of the page whose player is adopted. onPlayer sets it, and doSaveLog, setPauseBtnGone
     * and the prepared-event guide check read it.
     */
    private int mCurrentPosition;
    private DiscoverVideoFragmentBinding mBinding;
    private TencentPagerAdapter tencentPagerAdapter;
    /**
     * Player of the selected page. Lifecycle pause and resume act only on it, and event handlers
     * compare incoming players against it.
     */
    private TXVodPlayer mTXVodPlayer;
    private TXCloudVideoView mTXCloudVideoView;
    private String columnId;
    /**
     * Milliseconds before a shown scroll guide hides itself through MSG_SET_VIDEO_SCROLL.
     */
    public static final int MSG_DELAY = 8000;
    /**
     * The MSG_* values below are the 'what' codes that GuideHandler switches on.
     */
    public static final int MSG_SET_VIDEO_SCROLL = 2;
    public static final int MSG_SET_VIDEO_READER = 3;
    public static final int MSG_SET_VIDEO_LOADING = 4;
    /**
     * Whether the server reported another page. onPlayer stops requesting once this is false.
     */
    private boolean mHasMore = true;
    /**
     * Prefetch threshold. With 10 items at position 8, getCount() minus position is 2, which is
     * below 3, so the next page is requested.
     */
    public static final int MIN_LOAD_SIZE = 3;
    private VideoModel mVideo;
    private ImageView mIvCover;
    private ImageView ivPlayer;
    private PlayerWidget playerWidget;
    /**
     * True until the first onPlayer pass after initViewAndData, so opening the column does not log
     * an action_show.
     */
    private boolean isInit;

    public static DiscoverVideoFragment newInstance(String columnId, String columnName) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("columnId", columnId);
        bundle.putSerializable("columnName", columnName);
        DiscoverVideoFragment fragment = new DiscoverVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return 2131492991;
    }

    @Override
    public DiscoverVideoItemPresenter initPresenter() {
        // The base class's view binding is cast once here, so the other methods can reach the
        // layout views through mBinding.
        mBinding = (DiscoverVideoFragmentBinding) mViewBinding;
        return new DiscoverVideoItemPresenter();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(false, 0.2f);
        mImmersionBar.init();
    }

    @Override
    protected void initViewAndData() {
        // The guard avoids a second register when the view is rebuilt; EventBus throws if a
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isInit = true;
        Bundle bundle = getArguments();
        if (bundle != null) {
            columnId = bundle.getString("columnId");
            // The presenter's queries return at once without a column id, so it must be set before
            // loadData runs.
            mPresenter.setColumnId(columnId);
        }
        // A tap cancels the pending auto-hide and stores false, so handleGuideLogic will not show
        // the guide again.
        mBinding.scrollGuide.setOnClickListener((view) -> {
            mGuideHandler.removeMessages(MSG_SET_VIDEO_SCROLL);
            mBinding.scrollGuide.setVisibility(View.GONE);
            PreferenceHelper.getInstance().putBoolean("key_scroll_guide", false);
        });
        mBinding.btnRetry.setOnClickListener((view) -> {
            hideDefalutPage();
            loadData();
        });
        // Keeps one page on each side built, so the adapter can return widgets and players for
        // neighbours of the selected page.
        mBinding.viewPager.setOffscreenPageLimit(1);
        mBinding.viewPager.setOnPageChangeListener(this);
        tencentPagerAdapter = new TencentPagerAdapter(getActivity(), this, this, mPresenter.getVideoModels());
        mBinding.viewPager.setAdapter(tencentPagerAdapter);
    }

    @Override
    public void loadData() {
        // The indicator stays up until showVideos, onPlayer or showDefalutPage hides it.
        showVideoLoading();
        mPresenter.doQueryVideos();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Hides the play button of the page at mCurrentPosition and caches that button in ivPlayer.
     */
    private void setPauseBtnGone() {
        if (tencentPagerAdapter != null) {
            PlayerWidget widget = tencentPagerAdapter.getPlayerWidget(mCurrentPosition);
            if (widget != null) {
                ivPlayer = widget.getPlayButton();
                if (ivPlayer != null && ivPlayer.getVisibility() == View.VISIBLE) {
                    ivPlayer.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Runs only while the fragment is visible to the user. The old player is rewound and paused
     * before the null checks. So selecting a position with no loaded video still stops the
     * previous one, and returning to a page replays it from the start.
     */
    private void onPlayer(int position) {
        if (!getUserVisibleHint()) {
            return;
        }
        mVideo = mPresenter.doQueryVideoByPos(position);
        //暂停当前播放
        if (mTXVodPlayer != null) {
            mTXVodPlayer.seek(0);
            mTXVodPlayer.pause();
        }
        if (mVideo == null) {
            return;
        }
        mVideo.setPosition(position);
        playerWidget = tencentPagerAdapter.getPlayerWidget(position);
        if(playerWidget == null){
            return;
        }
        mIvCover = playerWidget.getCoverView();
        ivPlayer = playerWidget.getPlayButton();
        hideVideoLoading();
        PlayerInfo playerInfo = tencentPagerAdapter.getPlayerInfo(position);
        if (playerInfo != null) {
            mTXCloudVideoView = playerInfo.playerView;
            mTXVodPlayer = playerInfo.txVodPlayer;
            // Resumes the new page's player and view together and hides its play button. This
            // happens only when the adapter has player info for this position.
            mTXVodPlayer.resume();
            mTXCloudVideoView.onResume();
            ivPlayer.setVisibility(View.GONE);
        }
        // Example: with 12 items at position 10, count is 2. That is below MIN_LOAD_SIZE, so while
        // mHasMore holds, one more page is requested. Position 0 never triggers a request.
        int count = tencentPagerAdapter.getCount() - position;
        LogUtils.e(TAG, "offset:" + count + "   " + mHasMore);
        if (position != 0 && count < MIN_LOAD_SIZE && mHasMore) {
            mPresenter.doQueryVideos();
        }
        // Set before doSaveLog, which looks the video up by mCurrentPosition.
        mCurrentPosition = position;
        if (!isInit) {
            doSaveLog("action_show", null);
        }
        isInit = false;
    }

    @Override
    public void onPageSelected(int position) {
        // Clears the previous page's loading indicator and read guide before switching players.
        hideVideoLoading();
        hideReadGuide();
        onPlayer(position);
    }

    @Override
    public void onSuccess(PageResult pageResult) {
        super.onSuccess(pageResult);
        mIsFirst = false;
        // Keeps mHasMore in step with the latest page result, as showVideos does.
        this.mHasMore = pageResult.hasMore();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.a(TAG, "setUserVisibleHint: isVisibleToUser:" + isVisibleToUser);
        // This branches on the base class's mIsVisible, not the argument. It resumes a chosen
        // player, or chooses one for the current page if none was chosen while hidden.
        if (mIsVisible) {
            if (mTXVodPlayer != null) {
                videoResume();
                setPauseBtnGone();
            } else if (tencentPagerAdapter != null) {
                onPlayer(mCurrentPosition);
            }
        } else {
            // Hiding the fragment pauses the adopted player and its view.
            videoPause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        videoPause();
    }

    /**
     * Pauses both the view and the player but leaves the widget alone; videoResume does resume the
     * widget.
     */
    @Override
    public void videoPause() {
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onPause();
        }
        if (mTXVodPlayer != null) {
            mTXVodPlayer.pause();
        }
        LogUtils.a(TAG, "pause");
    }

    @Override
    public void rePlay() {
        // Continues the adopted player from its current position; nothing here seeks.
        videoResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when the fragment is the visible one, so a hidden page in an outer pager
        // stays silent.
        if (getUserVisibleHint()) {
            videoResume();
            setPauseBtnGone();
        }
    }

    @Override
    public void videoResume() {
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onResume();
        }
        if (mTXVodPlayer != null) {
            mTXVodPlayer.resume();
        }
        if (playerWidget != null) {
            playerWidget.resume();
        }
        LogUtils.a(TAG, "resume");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.a(TAG, "hidden:" + hidden);
    }

    @Override
    public void onDestroyView() {
        // Releases the view, the player and the adapter's players. Any exception is swallowed, so
        // super.onDestroyView always runs.
        try {
            if (mTXCloudVideoView != null) {
                mTXCloudVideoView.onDestroy();
                mTXCloudVideoView = null;
            }
            if (mTXVodPlayer != null) {
                mTXVodPlayer.stopPlay(true);
                mTXVodPlayer = null;
            }
            if (tencentPagerAdapter != null) {
                tencentPagerAdapter.release();
            }
            // Stores false so the scroll guide is not shown again after this view is torn down. It
            // also cancels pending guide and loading messages that would touch the destroyed
            // binding.
            PreferenceHelper.getInstance().putBoolean("key_scroll_guide", false);
            mGuideHandler.removeMessages(MSG_SET_VIDEO_SCROLL);
            mGuideHandler.removeMessages(MSG_SET_VIDEO_LOADING);
        } catch (Exception e) {
        }

        super.onDestroyView();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void hideDefalutPage() {
        if (mBinding.defaultPage.getVisibility() != View.GONE) {
            mBinding.defaultPage.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the default page only when the adapter holds no videos. Errors after videos are loaded
     * leave the pager on screen.
     */
    private void showDefalutPage() {
        if ( tencentPagerAdapter != null && tencentPagerAdapter.getCount() == 0 ) {
            if (mBinding.defaultPage.getVisibility() != View.VISIBLE) {
                mBinding.defaultPage.setVisibility(View.VISIBLE);
            }
            hideVideoLoading();
        }
    }

    /**
     * 处理引导逻辑
     */
    private void handleGuideLogic() {
        if (mBinding == null) {
            return;
        }
        // The stored flag defaults to true, so the guide appears until a tap or an auto-hide
        // stores false. The visibility check keeps a second delayed hide from being queued.
        boolean isScrollGuide = PreferenceHelper.getInstance().getBoolean("key_scroll_guide", true);
        if (isScrollGuide) {
            if (mBinding.scrollGuide.getVisibility() != View.VISIBLE) {
                mBinding.scrollGuide.setVisibility(View.VISIBLE);
                mGuideHandler.sendEmptyMessageDelayed(MSG_SET_VIDEO_SCROLL, MSG_DELAY);
            }
        } else {
            if (mBinding.scrollGuide.getVisibility() != View.GONE) {
                mBinding.scrollGuide.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 处理播放进度回调
     *
     * @param bundle
     */
    private void handlePlayProgressEvt(TXVodPlayer player, Bundle bundle) {
        // Reads progress and duration from the event bundle as ints. Events from a player other
        // than the adopted one are ignored.
        int progress = bundle.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
        int duration = bundle.getInt(TXLiveConstants.EVT_PLAY_DURATION);
        if (mTXVodPlayer != player) {
            return;
        }
        // The end counts as reached at duration or duration minus one. With a duration of 15,
        // progress 14 or 15 posts the read guide after 1000 ms. Progress 0, as on a restart, hides
        // it.
        boolean isShowGuide = progress == duration || progress == duration - 1;
        if (isShowGuide && playerWidget != null) {
            mGuideHandler.sendEmptyMessageDelayed(MSG_SET_VIDEO_READER, 1000);
        }
        if (progress == 0) {
            hideReadGuide();
        }
    }

    /**
     * Holds the fragment weakly, so queued delayed messages do not keep it alive. It drops
     * messages once the activity is gone or finishing. The no-argument Handler constructor binds
     * it to the Looper of the thread that constructs the fragment.
     */
    private static class GuideHandler extends Handler {
        private final WeakReference<DiscoverVideoFragment> fragmentMap;

        public GuideHandler(DiscoverVideoFragment fragment) {
            fragmentMap = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) { // handle message
            DiscoverVideoFragment fragment = fragmentMap.get();
            if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                return;
            }
            switch (msg.what) {
                // The automatic hide after MSG_DELAY also stores false, the same as a tap on the
                // guide.
                case MSG_SET_VIDEO_SCROLL:
                    if (fragment != null && fragment.mBinding != null && fragment.mBinding.scrollGuide.getVisibility() != View.GONE) {
                        fragment.mBinding.scrollGuide.setVisibility(View.GONE);
                        PreferenceHelper.getInstance().putBoolean("key_scroll_guide", false);
                    }
                    break;
                case MSG_SET_VIDEO_READER:
                    if (fragment != null) {
                        // showReadGuide still checks that the player is not playing when the
                        // message arrives.
                        fragment.showReadGuide();
                    }
                    break;
                case MSG_SET_VIDEO_LOADING:
                    if (fragment != null) {
                        // Reached only if buffering lasts the full delay; hideVideoLoading removes
                        // this message when loading ends.
                        fragment.showVideoLoading();
                    }
                    break;
            }
        }
    }


    @Override
    public void onComplete() {
        super.onComplete();
    }

    /**
     * 腾讯回调
     *
     * @param player
     * @param event
     * @param param
     */
    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        // Ignores callbacks while hidden and any callback from a player other than the adopted
        // one.
        if (!getUserVisibleHint()) {
            return;
        }
        if (mTXVodPlayer != player) {
            return;
        }
        if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
            // Marks the player's info as having shown a frame and hides the cover, so the first
            // real frame replaces the cover image.
            PlayerInfo playerInfo = tencentPagerAdapter.findPlayerInfo(player);
            if (playerInfo != null) {
                playerInfo.isBegin = true;
            }
            if (mTXVodPlayer != null && mTXVodPlayer == player) {
                if (mIvCover != null) {
                    mIvCover.setVisibility(View.GONE);
                }
            }
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            handlePlayProgressEvt(player, param);
        } else if (event == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED) { //准备完成
            if (mTXVodPlayer != null) {
                // Starts playback once the adopted player is prepared. On the first page this also
                // runs the scroll guide.
                mTXVodPlayer.resume();
                setPauseBtnGone();
                if (mCurrentPosition == 0) {
                    handleGuideLogic();
                }
            }
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            PlayerInfo playerInfo = tencentPagerAdapter.findPlayerInfo(player);
            // Hides the cover on a begin event only after a first frame has been marked for this
            // player.
            if (playerInfo != null && playerInfo.isBegin) {
                if (mIvCover != null) {
                    mIvCover.setVisibility(View.GONE);
                }
            }
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
            if (mTXVodPlayer != null) {
                hideDefalutPage();
                // The loading indicator appears only if loading lasts 2000 ms. The loading-end
                // event below cancels it through hideVideoLoading.
                mGuideHandler.sendEmptyMessageDelayed(MSG_SET_VIDEO_LOADING, 2000);
            }
        } else if (event == TXLiveConstants.PLAY_EVT_VOD_LOADING_END) {
            if (mTXVodPlayer != null) {
                hideVideoLoading();
            }
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            // 播放结束不处理
        } else if (event < 0) {
            // Negative event codes are player errors and go to handlePlayerLogEvt.
            handlePlayerLogEvt(player, event);
        }
    }

    /**
     * 处理错误码
     *
     * @param code
     */
    private void handlePlayerLogEvt(TXVodPlayer player, int code) {
        if (mTXVodPlayer != player) {
            return;
        }
        // Only a network disconnect is acted on. It goes through showDefalutPage, which shows
        // nothing while videos are loaded.
        switch (code) {
            case TXLiveConstants.PLAY_ERR_NET_DISCONNECT://网络断开
                showDefalutPage();
                break;
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle bundle) {

    }

    public void hideVideoLoading() {
        if (mBinding != null) {
            if (mBinding.loadingView.getVisibility() != View.GONE) {
                mBinding.loadingView.setVisibility(View.GONE);
            }
        }
        // Also cancels a delayed show, so a late message cannot bring the indicator back.
        mGuideHandler.removeMessages(MSG_SET_VIDEO_LOADING);
    }

    public void showVideoLoading() {
        if (mBinding != null) {
            if (mBinding.loadingView.getVisibility() != View.VISIBLE) {
                mBinding.loadingView.setVisibility(View.VISIBLE);
            }
        }
        // The indicator is already visible here, so any queued show is dropped.
        mGuideHandler.removeMessages(MSG_SET_VIDEO_LOADING);
    }

    /**
     * Initialised during construction, before any lifecycle callback, so every method above can
     * use it without a null check.
     */
    private GuideHandler mGuideHandler = new GuideHandler(this);

    /**
     * 显示阅读导航
     */
    public void showReadGuide() {
        if (playerWidget != null) {
            // Shown only while the adopted player is not playing, such as at the end of a video.
            if (mTXVodPlayer != null && !mTXVodPlayer.isPlaying()) {
                playerWidget.showReadGuide();
            }
        }
    }

    /**
     * 隐藏阅读导航
     */
    public void hideReadGuide() {
        if (playerWidget != null) {
            playerWidget.hideReadGuide();
        }
    }


    @Override
    public void doReaderNovel(NovelInfo novelInfo) {
        boolean isAdded = FavoriteManager.getInstance().contains(novelInfo.getId());
        boolean isOnline = NetworkUtils.isNetworkAvailable();
        // Opening is refused with a toast only when the novel is not a favorite and there is no
        // network.
        if (!isAdded && !isOnline) {
            ToastUtils.show(getContext().getString(2131689807));
            return;
        }
        // The ".read" suffix lets doSaveLog flush at once if EventLogger marks that suffix as
        // immediate.
        doSaveLog("action_click", ".read");
        ReaderActivity.startActivity(getContext(), novelInfo, "视频书籍");
        UserManager.onReaderStarted(mActivity);
    }

    @Override
    public void joinBookshelf(NovelInfo novelInfo) {
    }

    private void doSaveLog(String ev, String prefix) {
        // Reloads mVideo from mCurrentPosition, replacing whatever onPlayer stored. It returns
        // without logging when the video has no novel or the fragment is hidden.
        mVideo = mPresenter.doQueryVideoByPos(mCurrentPosition);
        if (mVideo == null || mVideo.getNovel() == null) {
            return;
        }
        if (!getUserVisibleHint()) {
            return;
        }
        EventLogger.getInstance().setAction(ev);
        EventLogger.getInstance().setEventId("ev.columns.channel.book");
        // A null or empty prefix records under ".player" and never flushes. Any other prefix
        // flushes when EventLogger reports it as immediate.
        EventLogger.getInstance().setSuffix(TextUtils.isEmpty(prefix) ? ".player" : prefix);
        EventLogger.getInstance().setPosition(mCurrentPosition);
        EventLogger.getInstance().setVideoId(mVideo.getId());
        EventLogger.getInstance().setAuthor(mVideo.getNovel().getAuthor());
        EventLogger.getInstance().setBookName((mVideo.getNovel().getName()));
        EventLogger.getInstance().setBookId(mVideo.getNovel().getId());
        EventLogger.getInstance().record();
        if (!TextUtils.isEmpty(prefix)) {
            boolean isFlag = EventLogger.getInstance().isImmediate(prefix);
            if (isFlag) {
                EventLogger.getInstance().flush();
            }
        }
    }

    @Override
    public void onError(PageResult pageResult) {
        super.onError(pageResult);
        // The toast appears only when offline. The default page still appears only if no videos
        // are loaded.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(getString(2131689807), 1000);
        }
        showDefalutPage();
    }

    @Override
    public void showEmpty() {
        showDefalutPage();
    }

    @Override
    public void showVideos(List<VideoModel> videoModels, boolean hasMore) {
        hideDefalutPage();
        this.mHasMore = hasMore;
        // The adapter receives the whole accumulated list on each page, not just the new items.
        tencentPagerAdapter.setVideos(videoModels);
        hideVideoLoading();
        // Autoplay of page 0 happens only while the selection is still at 0. Later pages just
        // extend the pager.
        if (mCurrentPosition == 0) {
            onPlayer(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage<?> event) {
        // Handles only events addressed to this class's simple name. SAVE_LOG logs an action_show,
        // any other Integer pauses the video, and other data is ignored.
        if (event == null || event.isNotTarget(DiscoverVideoFragment.class.getSimpleName())) {
            return;
        }
        if (event.getData() == null) {
            return;
        }
        if (event.getData() instanceof Integer) {
            if (((Integer) event.getData()) == SAVE_LOG) {
                LogUtils.e("RecordManager", "视频栏目开始保存日志");
                doSaveLog("action_show", null);
            } else {
                videoPause();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initViewAndData.
        EventBus.getDefault().unregister(this);
    }
}
