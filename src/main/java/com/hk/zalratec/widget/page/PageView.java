/*
 * Draws reader pages and turns touches into page turns or region taps reported to a TouchListener.
 * onSizeChanged stores the size, builds the tap rectangles and sets initialized, which the refresh
 * methods wait for; setPageMode then builds the page-turn animation, which reads pages, chapter
 * data and region updates back through animationCallback. onTouchEvent and the long-press listener
 * share touchDownX/Y, touchMoved and longPressed, and a long press opens a text selection cover
 * placed above this view. clearPageView, run on detach, releases and drops the loader and
 * animation so later size and initPageLoader calls start over.
 */
package com.hk.zalratec.widget.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.autoread.AnimationWithListener;
import app.autoread.CoverAnimation;
import app.autoread.NoneAnimation;
import app.autoread.PageAnimation;
import app.autoread.PageScrollView;
import app.autoread.SimulationAnimation;
import app.autoread.SlideAnimation;
import app.chapterend.DelegateRegistry;
import app.chapterend.TouchRegionHelper;
import app.codes.VipType;
import app.common.DisplayUtils;
import app.common.LogUtils;
import app.common.PreferenceHelper;
import app.common.StringUtils;
import app.image.ScreenUtils;
import app.layout.CharacterBox;

import com.hk.draberex.bean.NovelInfo;
import com.hk.zalratec.module.read.ErrorWordDialog;
import com.hk.zalratec.module.read.PageConstant;
import com.hk.zalratec.module.read.SettingManager;
import com.hk.zalratec.module.share.ShareChapterDialog;
import com.hk.zalratec.sqlite.entry.Chapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PageView extends RelativeLayout {

    private Context context;
    /**
     * 屏幕视图宽高
     */
    private int viewWidth = 0;
    /**
     * Both dimensions stay 0 until a size change is accepted; while they are 0, setPageMode builds
     * no animation and initPageLoader skips sizing the loader.
     */
    private int viewHeight = 0;
    /**
     * 唤醒菜单的区域
     */
    private RectF centerRect;
    /**
     * 唤醒底部的区域
     */
    private RectF freeTimeRect;
    /**
     * 唤醒菜单的区域
     */
    private RectF menuRect;
    /**
     * 视图加载器
     */
    private PageLoader pageLoader;
    /**
     * 动画类
     */
    public PageAnimation pageAnimation;
    /**
     * 触摸监听
     */
    private TouchListener touchListener;
    /**
     * 广告相关配置
     */
    ReaderAdListener adListener;
    /**
     * Set when a size is accepted and cleared by clearPageView; refreshNextBitmap, refreshNextPage
     * and refreshNextPageDefault do nothing while it is false.
     */
    private boolean initialized;
    /**
     * Created once in the constructor and kept for the view's life; clearPageView releases it but
     * does not replace it.
     */
    private final WidgetManager innerViewManager;
    //是否初始化
    private boolean sizeReady;
    //是否允许点击
    private boolean touchEnabled = true;


    /**
     * Written on ACTION_DOWN by both onInterceptTouchEvent and onTouchEvent, then read for move
     * distance and by showRewardCover to find the touched line.
     */
    private float touchDownX;
    private float touchDownY;
    //高度变化的阈值
    private final int moveThreshold = ScreenUtils.getScreenWidth() / 7;
    /**
     * Built on the first long press and added to the parent right above this view; afterwards it
     * is reused and only shown or hidden.
     */
    private PageViewCover pageCover;
    /**
     * True while the selection cover is visible; onTouchEvent returns false for ACTION_DOWN and
     * ACTION_UP then, and the cover's close callback clears it.
     */
    private boolean coverShown;

    /**
     * The accessors that forward to adListener fall back to false or -1 when no
     * listener is set.
     */
    public boolean isAutoPlay() {
        if (null != adListener) {
            return adListener.isAutoPlay();
        }
        return false;
    }

    public boolean isListening() {
        return listening;
    }

    /**
     * Only stored and read through setListen and isListening here.
     */
    private boolean listening;

    public boolean isNativeNewUserShowAd() {

        // Goes to the widget manager's ad manager rather than adListener, so it has no fallback
        // value.
        return innerViewManager.getAdManager().isNativeNewUserShowAd();
    }

    public boolean isNewUserShowAd() {
        if (null != adListener) {
            return adListener.isNewUserShowAd();
        }
        return false;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isAnimating() {
        // False when no animation has been built yet, such as before the first accepted size.
        if (pageAnimation == null)
            return false;

        return pageAnimation.isRunning();
    }

    public boolean isShowFreeTime(int n) {
        if (null != adListener) {
            return adListener.isShowFreeTime(n);
        }
        return false;
    }

    public boolean isShowLocalAd() {
        if (null != adListener) {
            return adListener.isShowLocalAd();
        }
        return false;
    }

    public void refreshInnerView() {
        innerViewManager.applyPageStyle();
    }

    public int readPageDuration() {
        if (null != adListener) {
            return adListener.readPageDuration();
        }
        return -1;
    }

    public int startReadPage() {
        if (null != adListener) {
            return adListener.startReadPage();
        }
        return -1;
    }


    void setPageMode(PageTurnMode pageMode) {
        this.pageMode = pageMode;
        // The animation needs the view size, so with a 0 width or height only the mode is stored
        // and nothing is built; a later call after sizing builds it.
        if (viewWidth != 0 && viewHeight != 0) {
            // Clears hit regions recorded by the previous animation before the new one starts
            // reporting.
            touchRegionHelper.reset();
            if (pageAnimation != null) {
                // The old animation is released before the field is overwritten and its reference
                // lost.
                pageAnimation.release();
            }
            switch (pageMode) {
                case SIMULATION:
                    pageAnimation = new SimulationAnimation(viewWidth, viewHeight, this, animationCallback);
                    break;
                case COVER:
                    pageAnimation = new CoverAnimation(viewWidth, viewHeight, this, animationCallback);
                    break;
                case SLIDE:
                    pageAnimation = new SlideAnimation(viewWidth, viewHeight, this, animationCallback);
                    break;
                case NONE:
                    pageAnimation = new NoneAnimation(viewWidth, viewHeight, this, animationCallback);
                    break;
                case SCROLL:
                    // Scroll mode also takes the loader's content top and bottom margin, so
                    // pageLoader must be set before switching to SCROLL with a known size.
                    pageAnimation = new PageScrollView(viewWidth, viewHeight, 0,
                            pageLoader.getContentTop(), pageLoader.getBottomMargin(), this, animationCallback);
                    break;
                default:
                    break;
            }
            // Only animations implementing AnimationWithListener get these hooks: a refresh
            // redraws the next bitmap without animation, a container update enables the inner
            // container only for common chapter types, and a page end is passed to the loader.
            if (pageAnimation instanceof AnimationWithListener) {
                ((AnimationWithListener) pageAnimation).setListener(new AnimationWithListener.Listener() {
                    @Override
                    public void onRefresh() {
                        refreshNextBitmap(false);
                    }

                    @Override
                    public void onContainerUpdate() {
                        if (pageLoader != null && pageLoader.curPage != null) {
                            innerViewManager.setContainerEnabled(DelegateRegistry.isCommonType(pageLoader.curPage.type));
                        }
                    }


                    @Override
                    public void onPageEnd() {
                        if (pageLoader != null) {
                            pageLoader.notifyPageEnd();
                        }
                    }
                });
            }
            // Restyles the inner views for the new animation; the unsized branch skips this.
            refreshInnerView();
        }
    }

    /**
     * Default until setPageMode is called; onTouchEvent and showRewardCover read it to choose
     * scroll or page hit tests.
     */
    PageTurnMode pageMode = PageTurnMode.SIMULATION;
    private TouchRegionHelper touchRegionHelper;

    public void setListen(boolean aBoolean) {
        this.listening = aBoolean;
    }

    public void abortAnimation() {
        // Needs an animation to exist; turnPage calls it before simulating a new turn.
        pageAnimation.stopFling();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (pageAnimation == null) return;
        // Advances any running fling on each scroll computation; Android calls this while drawing,
        // so a fling keeps moving as long as the view is redrawn.
        pageAnimation.updateFling();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pageAnimation != null) {
            // Page tiles are drawn after the children, so they appear over the child views.
            pageAnimation.drawTiles(canvas);
        }
    }

    public Bitmap getBgBitmap() {
        if (pageAnimation == null) return null;
        return pageAnimation.getFrameBitmap();
    }

    public Bitmap getCurrBitmap() {
        if (pageAnimation == null) return null;
        return pageAnimation.getCurrentBitmap();
    }

    public WidgetManager getInnerViewManager() {
        return innerViewManager;
    }

    public Bitmap getNextBitmap() {
        if (pageAnimation == null) return null;
        return pageAnimation.getDisplayBitmap();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases loader and animation whenever the view leaves the window, so afterwards
        // refreshes stay idle until a size is accepted again and initPageLoader builds a new
        // loader.
        clearPageView();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                this.touchDownX = x;
                this.touchDownY = y;
                // When the inner container is disabled the whole gesture is taken from the
                // children from the down event on.
                View view = this.innerViewManager.getContainer();
                if (!view.isEnabled()) {
                    return true;
                }
            }
            break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE: {
                // Moving more than 30 px sideways or 100 px vertically from the down point makes
                // this view take the gesture; for example dx 40, dy 10 intercepts, while dx 20, dy
                // 80 still leaves it to the child as a tap.
                float moveX = x - touchDownX;
                float moveY = y - touchDownY;
                //判断是否移动了
                if (Math.abs(moveX) > 30 || Math.abs(moveY) > 100) {
                    return true;
                } else {
                    Log.i("BookPageWidget", "点击。。。。。。。。。。。。。-----");
                    return false;
                }
            }
        }
        // ACTION_DOWN with an enabled container, and any other action, go to the default handling.
        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        LogUtils.logInfo("BookPageWidget", "onSizeChanged:width:" + w + ";height:" + h);
        // After the first accepted size, height changes up to a seventh of the screen width are
        // ignored: on a 1080 px wide screen the threshold is 154, so a height change from 2000 to
        // 1900 is dropped while 2000 to 1200 rebuilds everything.
        if (sizeReady && Math.abs(oldh - h) <= moveThreshold) return;
        sizeReady = true;
        // Only accepted sizes reach the super call and the field updates below.
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        Rect rect = new Rect(0, 0, viewWidth, viewHeight);
        initialized = true;
        // Middle third of the width, full height except the bottom 80 px; for a 1080 x 2000 view
        // this is x 360 to 720, y 0 to 1920, using integer division.
        centerRect = new RectF(viewWidth / 3, 0, viewWidth * 2 / 3, viewHeight - 80);
        // Without a loader the menu and free-time rectangles are built later by initPageLoader.
        if (pageLoader != null) {
            applyLoaderSize();
        }
        // postInvalidate can be queued from any thread; the redraw picks up the new size.
        postInvalidate();
    }

    /** Hands the view's size to the loader and rebuilds the menu and bottom rectangles from it. */
    private void applyLoaderSize() {
        pageLoader.onSizeChanged(viewWidth, viewHeight);
        menuRect = new RectF(pageLoader.getLeftMargin(), 0, pageLoader.getLeftMargin() + 100, pageLoader.getTopOffset() + DisplayUtils.dpToPx(30.0F));
        freeTimeRect = new RectF(200, viewHeight - 80, viewWidth - 100, viewHeight);
    }

    /**
     * touchMoved becomes true once a move passes the system touch slop and longPressed is set by
     * the long-click listener; together they decide whether a gesture is a tap, a drag or a long
     * press.
     */
    private boolean touchMoved = false;
    private boolean longPressed = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super runs first so the view's own long-click detection, which sets longPressed, sees
        // every event.
        super.onTouchEvent(event);
        // When the listener refused the last down event, every later event of that gesture is
        // swallowed; only a new ACTION_DOWN asks the listener again.
        if (!touchEnabled && event.getAction() != MotionEvent.ACTION_DOWN) return true;
        //处理touch 点击滑动
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (coverShown) {
                    return false;
                }
                touchDownX = x;
                touchDownY = y;
                touchMoved = false;
                longPressed = false;
                if (touchListener != null) {
                    // The listener's answer decides whether the rest of this gesture is handled.
                    touchEnabled = touchListener.onTouch();
                }
                // The animation sees the down point so a later drag starts from it.
                if (pageAnimation != null) pageAnimation.handleTouch(event);
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                // Example: with a touch slop of 16 px, a move of 10 px on both axes is still a
                // tap; once either axis passes 16 the flag stays true until the next down.
                int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!touchMoved) {
                    touchMoved = Math.abs(touchDownX - event.getX()) > touchSlop || Math.abs(touchDownY - event.getY()) > touchSlop;
                }
                // Moves before the slop is passed, or after a long press, are consumed without
                // moving the page.
                if (!touchMoved || longPressed) {
                    return true;
                }
                if (pageAnimation != null) pageAnimation.handleTouch(event);
            }
            break;
            case MotionEvent.ACTION_UP: {
                if (coverShown) {
                    return false;
                }
                // Only taps are tested against regions; a drag goes straight to the animation
                // below to finish or cancel the turn.
                if (!touchMoved) {
                    if (pageLoader == null) {
                        return true;
                    }
                    // Region checks run in a fixed order and the first hit returns: reward or
                    // recharge regions, then auto-play and ad-removal regions for locked chapters,
                    // then the bottom free-time area, the center and the menu.
                    final Chapter curChapter = pageLoader.getCurChapter();
                    //是否拦截
                    boolean intercept = false;
                    if (touchListener != null && curChapter != null) {
                        //点击打赏金额
                        boolean clickRewardActive = curChapter.isLocked() || pageLoader.hasAdAround();
                        if (clickRewardActive) {
                            //滚动模式
                            if (pageMode == PageTurnMode.SCROLL) {
                                // Scroll hit tests also need the content top and bottom margin to
                                // map the tap onto the scrolled pages.
                                PageOverlayType type = touchRegionHelper.hitTestScroll(x, y, pageLoader.getContentTop(), pageLoader.getBottomMargin());
                                if (type != null) {
                                    intercept = true;
                                    // In scroll mode the tapped region may belong to another
                                    // chapter, so the loader is moved to the chapter the helper
                                    // recorded for it before the listener is called.
                                    pageLoader.setChapterIndex(touchRegionHelper.getTargetChapterIndex());
                                    if (touchListener != null) {
                                        // VIP books open recharge instead of the reward callback.
                                        if (pageLoader.isVipBook()) {
                                            touchListener.onRechargeClick(VipType.会员充值.getValue());
                                        } else {
                                            touchListener.onClickReward(x, type);
                                        }
                                    }
                                }
                                //翻页模式
                            } else {
                                // Page modes test the tap against the regions of the single shown
                                // page, with no chapter switch.
                                PageOverlayType type = touchRegionHelper.hitTestPage(x, y);
                                if (type != null) {
                                    intercept = true;
                                    if (touchListener != null) {
                                        if (pageLoader.isVipBook()) {
                                            touchListener.onRechargeClick(VipType.会员充值.getValue());
                                        } else {
                                            touchListener.onClickReward(x, type);
                                        }
                                    }
                                }
                            }
                            // A hit ends the tap here so it never turns the page.
                            if (intercept) {
                                return true;
                            }
                        }

                        // These checks run only for locked chapters and only when no reward region
                        // was hit above.
                        if (curChapter.isLocked()) {
                            // 自动续章
                            if (pageMode == PageTurnMode.SCROLL) {
                                boolean hitAutoPlay = touchRegionHelper.hitAutoPlayScroll(x, y, pageLoader.getContentTop(), pageLoader.getBottomMargin());

                                // A tap on the auto-play region counts only while auto play is on;
                                // in scroll mode it cancels auto play, while page mode opens
                                // recharge or reward instead.
                                if (hitAutoPlay && isAutoPlay()) {
                                    if (touchListener != null) touchListener.onCancelAutoPlay();
                                    return true;
                                }
                            } else {
                                boolean hitAutoPlay = touchRegionHelper.hitAutoPlayPage(x, y);
                                if (hitAutoPlay && isAutoPlay()) {
                                    if (null != touchListener) {
                                        if (pageLoader.isVipBook()) {
                                            touchListener.onRechargeClick(VipType.会员充值.getValue());
                                        } else {
                                            touchListener.onClickReward(x, PageOverlayType.NONE);
                                        }
                                    }
                                    return true;
                                }
                            }

                            // 去广告
                            if (vipEnterMode == 1 && !pageLoader.isVipBook()) {
                                // Ad-removal region, checked only when vipEnterMode is 1 and the
                                // book is not a VIP book; a hit first cancels auto play and then
                                // opens recharge.
                                if (pageMode == PageTurnMode.SCROLL) {
                                    boolean hitAd = touchRegionHelper.hitAdScroll(x, y, pageLoader.getContentTop(), pageLoader.getBottomMargin());
                                    if (hitAd) {
                                        if (touchListener != null) {
                                            touchListener.onCancelAutoPlay();
                                            touchListener.onRechargeClick(VipType.会员去广告.getValue());
                                        }
                                        return true;
                                    }
                                } else {
                                    boolean hitAd = touchRegionHelper.hitAdPage(x, y);
                                    if (hitAd) {
                                        if (touchListener != null) {
                                            touchListener.onCancelAutoPlay();
                                            touchListener.onRechargeClick(VipType.会员去广告.getValue());
                                        }
                                        return true;
                                    }
                                }
                            }
                        }

                    }

                    //底部奖励
                    if (freeTimeRect.contains(x, y) && pageLoader != null && pageLoader.isPageViewVisible()) {
                        if (touchListener != null) {
                            touchListener.onClickBottomReward();
                        }
                        // The bottom area is only active while the loader reports its page view
                        // visible, and a hit skips the center and menu checks.
                        return true;
                    }
                    //点击中间区域
                    if (centerRect.contains(x, y)) {
                        // For loader states 3, 6 or 7 a center tap resets and reloads instead of
                        // opening the menu.
                        if (pageLoader != null && (pageLoader.getPageState() == 3 || pageLoader.getPageState() == 6 || pageLoader.getPageState() == 7)) {
                            pageLoader.resetFlags();
                            pageLoader.reload();
                            return true;
                        }
                        if (touchListener != null) {
                            // While auto scrolling, a center tap shows the controller but does not
                            // return, so the menu check and the animation still see this up event.
                            if (pageAnimation != null && pageAnimation.autoScrolling) {
                                touchListener.showAutoReaderController();
                            } else {
                                touchListener.center(false);
                                return true;
                            }
                        }
                    }
                    // Menu area at the top left, starting at the left margin, 100 px wide and
                    // reaching down to the top offset plus 30 dp.
                    if (menuRect.contains(x, y)) {
                        //显示菜单按钮
                        if (null != touchListener) touchListener.onMenuClick();
                        return true;
                    }
                }
                // longPressed is cleared here, at the end of a gesture that reaches ACTION_UP,
                // and again at the next ACTION_DOWN.
                if (pageAnimation != null) pageAnimation.handleTouch(event);
                longPressed = false;
            }
            break;
        }
        // Events that get this far are reported as consumed so the view keeps receiving the rest
        // of the gesture.
        return true;
    }

    public boolean turnToNext(boolean autoPurchase) {
        // In scroll mode only an auto-purchase request moves on, through the loader without an
        // animation; other modes always animate a turn and report true even if the loader refuses.
        if (pageAnimation instanceof PageScrollView) {
            if (autoPurchase) {
                return turnPageNext();
            } else {
                return false;
            }
        } else {
            turnPage(PageAnimation.PageDirection.NEXT);
            return true;
        }
    }

    public boolean turnToPre(boolean autoPurchase) {
        // Scroll mode has no backward turn here, so false is returned.
        if (pageAnimation instanceof PageScrollView) {
            return false;
        } else {
            turnPage(PageAnimation.PageDirection.PRE);
            return true;
        }
    }

    private boolean turnPageNext() {
        if (touchListener == null) return false;
        // goNextPage notifies the listener before asking the loader, so the listener hears of the
        // attempt even when no next page exists; the loader's answer is the result.
        if (!goNextPage()) {
            return false;
        }
        postInvalidate();
        return true;
    }

    private boolean goNextPage() {
        touchListener.nextPage();
        return pageLoader.goToNextPage();
    }

    private boolean goPrePage() {
        touchListener.prePage();
        return pageLoader.goToPrevPage();
    }

    private void turnPage(PageAnimation.PageDirection direction) {
        if (touchListener == null) return;
        Boolean b;
        // Any fling in progress is stopped so the simulated press and move start from a still
        // page.
        abortAnimation();
        if (direction == PageAnimation.PageDirection.NEXT) {
            // A next turn is simulated as a press and move at the bottom-right corner, a previous
            // turn at the bottom-left, so corner-based animations turn from that side.
            pageAnimation.pressAt(viewWidth, viewHeight);
            pageAnimation.moveTo(viewWidth, viewHeight);
            b = goNextPage();
            pageAnimation.setDirection(direction);
            // If the loader has no page in that direction the fling is not started and nothing is
            // redrawn.
            if (!b) {
                return;
            }
        } else {
            pageAnimation.pressAt(0, viewHeight);
            pageAnimation.moveTo(0, viewHeight);
            pageAnimation.setDirection(direction);
            b = goPrePage();
            if (!b) {
                return;
            }
        }
        // The fling carries the page from the simulated touch point to the end of the turn.
        pageAnimation.startFling();
        postInvalidate();
    }

    public void setPayViewSubRectF(RectFWrapper payViewSubRectF) {
        // The three region setters hand rectangles to touchRegionHelper, where the tap tests in
        // onTouchEvent read them.
        touchRegionHelper.setPayViewRegion(payViewSubRectF);
    }

    public void setRechargeF(RectFWrapper rechargeF) {
        touchRegionHelper.setRechargeRegion(rechargeF);
    }

    public void setRechargeRect(RectFWrapper rechargeRect) {
        touchRegionHelper.setRechargeBtnRegion(rechargeRect);
    }

    public void setBgBitmap(Bitmap bitmap) {
    }

    /**
     * Replaces the rectangle built by applyLoaderSize; the next accepted size or initPageLoader
     * builds it again.
     */
    public void setFreeTimeRect(RectF rect) {
        this.freeTimeRect = rect;
    }

    public void setTouchListener(TouchListener touchLiwstener) {
        this.touchListener = touchLiwstener;
    }

    public void setReaderAdListener(ReaderAdListener readerAdListener) {
        this.adListener = readerAdListener;
    }

    public void clearPageView() {
        // An exception in any step skips the remaining steps and is only printed.
        try {
            LogUtils.logInfo("BookPageWidget", "========================>clearPageView");
            // Clearing both flags makes the next onSizeChanged run in full and keeps the refresh
            // methods idle until then.
            initialized = false;
            sizeReady = false;
            if (pageAnimation != null) {
                pageAnimation.stopFling();
                pageAnimation.release();
            }
            if (pageLoader != null) pageLoader.release();
            // Nulling the loader lets initPageLoader build a new one instead of returning the
            // released one.
            pageLoader = null;
            pageAnimation = null;
            innerViewManager.release();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public PageLoader initPageLoader(NovelInfo novelInfo) {
        // Returns the existing loader unchanged, whatever novel is passed, until clearPageView
        // drops it.
        if (pageLoader != null) {
            return pageLoader;
        }
        // Local and online books use the one chapter-file loader of this version; ChapterPageFactory
        // is the older version's and is built against another PageLoader.
        pageLoader = new ChapterPageLoader(this, novelInfo);

        // Sizes the loader straight away when the view was already measured; otherwise
        // onSizeChanged does it.
        if (viewWidth != 0 || viewHeight != 0) {
            applyLoaderSize();
        }
        return pageLoader;
    }

    public void onCoverHidden() {

    }

    /**
     * Callbacks for taps and page turns; onTouch is asked on each down event and its result
     * enables or disables the rest of that gesture.
     */
    public interface TouchListener {
        boolean onTouch();

        void center(boolean isClickRecommend);

        /**
         * 准备翻页
         */
        void prePage();

        /**
         * 下一页了
         */
        void nextPage();

        /**
         * 取消翻页
         */
        void cancel();

        void onClickReward(int x, PageOverlayType pageOverlayType);

        void reviewPageMode();

        void onRechargeClick(int vipType);

        void showAutoReaderController();

        void onClickBottomReward();

        void onCancelAutoPlay();

        void onMenuClick();
    }

    /**
     * Supplies auto-play and ad settings; each getter above that forwards to it has a fixed
     * fallback when none is set.
     */
    public interface ReaderAdListener {
        boolean isShowLocalAd();

        boolean isNewUserShowAd();

        boolean isShowFreeTime(int n);

        //自动播放
        boolean isAutoPlay();

        //获取时长
        int readPageDuration();

        int startReadPage();

        //获取倒计时时长
        int countdown();

    }

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Drawing is enabled so dispatchDraw paints the animation tiles, and a hardware layer
        // backs the view.
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_HARDWARE, null);
        // Read once at construction, so a later preference change affects only views created
        // afterwards.
        vipEnterMode = PreferenceHelper.getInstance().getInt("key_show_vip_enter", 0);
        innerViewManager = new WidgetManager(this);
        touchRegionHelper = new TouchRegionHelper();
        // The long-click listener opens the text selection cover.
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A press that already moved past the slop is a drag, not a long press.
                if (touchMoved) {
                    return false;
                }
                // Set before the cover is built so later moves of this gesture are swallowed by
                // onTouchEvent.
                longPressed = true;
                try {
                    if (pageCover == null) {
                        // The parent must be a ViewGroup; the cover is inserted at the next index
                        // so it draws above this view.
                        ViewGroup viewGroup = (ViewGroup) getParent();
                        int index = viewGroup.indexOfChild(PageView.this);
                        pageCover = new PageViewCover(context, null);
                        pageCover.setOperaCallBack(new OperaCallBack() {
                            @Override
                            public void share(@NonNull String content) {
                                try {
                                    ShareChapterDialog shareChapterDialog = new ShareChapterDialog(context, pageLoader.getNovelInfo(),
                                            pageLoader.getCurChapter().name, content);
                                    shareChapterDialog.show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void copy(@NonNull String copyData) {
                                StringUtils.copyToClipboard(context, copyData);
                            }


                            @Override
                            public void close() {
                                // Closing clears coverShown so taps on the page work again.
                                coverShown = false;
                                pageCover.setVisibility(View.GONE);
                            }

                            @Override
                            public void feedback(@NonNull String errorWord) {
                                new ErrorWordDialog(context, errorWord).show();
                            }
                        });
                        // The cover takes this view's size at the time it is built; it is not
                        // resized later.
                        pageCover.setLayoutParams(new ViewGroup.LayoutParams(viewWidth, viewHeight));
                        viewGroup.addView(pageCover, index + 1);
                        // Kept hidden until showRewardCover finds text to select.
                        pageCover.setVisibility(GONE);
                    }
                    showRewardCover();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return true;
            }
        });
    }

    private void showRewardCover() {
        try {
            // In page modes the loader is asked to record character positions and redraw, so the
            // layout cache holds boxes for the shown page.
            if (this.pageMode != PageTurnMode.SCROLL) {
                pageLoader.needCharPositions = true;
                refreshNextBitmap(false);
            }
            //用于截取的文字
            List<CharacterBox> clipperBoxes = new ArrayList<>();
            Pair<Float, Float> pair = PageConstant.getLineExtra();
            // Extra vertical reach below each character when matching the touched line: font size
            // times the first line-extra factor, truncated to int.
            int lineSpace = (int) (SettingManager.getInstance().getReadFontSize() * pair.first);
            PageLoader tempLoader = pageLoader;
            Map<Integer, List<CharacterBox>> chapterLayoutCache = tempLoader.chapterLayoutCache;
            // Scroll mode can show parts of two pages, so boxes from the current and next page are
            // shifted by their scroll offsets and only those fully inside the content area are
            // kept.
            if (this.pageMode == PageTurnMode.SCROLL) {
                List<CharacterBox> curPage = chapterLayoutCache.get(PageConstant.encodeChapterPosition(touchRegionHelper.getCurChapterIndex(), touchRegionHelper.getCurPageIndex()));
                if (curPage != null) {
                    for (CharacterBox b : curPage) {
                        CharacterBox n = b.translateY(touchRegionHelper.getCurOffset());
                        if (n.bounds.top >= tempLoader.getContentTop() && n.bounds.bottom <= viewHeight - tempLoader.getBottomMargin()) {
                            clipperBoxes.add(n);
                        }
                    }
                }
                List<CharacterBox> nextPage = chapterLayoutCache.get(PageConstant.encodeChapterPosition(touchRegionHelper.getNextChapterIndex(), touchRegionHelper.getNextPageIndex()));
                if (nextPage != null) {
                    for (CharacterBox b : nextPage) {
                        CharacterBox n = b.translateY(touchRegionHelper.getNextOffset());
                        if (n.bounds.top >= tempLoader.getContentTop() && n.bounds.bottom <= viewHeight - tempLoader.getBottomMargin()) {
                            clipperBoxes.add(n);
                        }
                    }
                }
            } else {
                // Page mode uses the current page's boxes as they are.
                List<CharacterBox> boxes = chapterLayoutCache.get(PageConstant.encodeChapterPosition(tempLoader.getChapterIndex(), tempLoader.getCurPageIndex()));
                if (boxes != null) {
                    clipperBoxes.addAll(boxes);
                }
            }
            // Finds the run of boxes around the touched line, bounded by boxes flagged selected:
            // start moves past each selected box seen before the touched line, and end stops at
            // the first selected box after it, or at the last box.
            int start = -1;
            int end = -1;
            boolean passedSelected = false;
            for (int i = 0; i < clipperBoxes.size(); i++) {
                CharacterBox b = clipperBoxes.get(i);
                // Example: boxes 0 to 9 with 3 and 7 selected and the touch on box 5's line give
                // start 4 and end 7.
                if (start == -1) start = i;
                if (b.selected) {
                    if (passedSelected) {
                        end = i;
                        break;
                    } else {
                        start = -1;
                    }
                }

                // A box matches when the down point lies below its top and above its bottom plus
                // the line space.
                if (touchDownY > b.bounds.top && touchDownY < b.bounds.bottom + lineSpace) {
                    passedSelected = true;
                }
            }
            // With no selected box after the touched line, the run goes to the last box.
            if (passedSelected && (end == -1)) {
                end = clipperBoxes.size() - 1;
            }
            // The cover shows only for a valid non-empty run; otherwise it is hidden and
            // coverShown keeps its value.
            if (!clipperBoxes.isEmpty() && start != -1 && end != -1 && start <= end) {
                coverShown = true;
                pageCover.setData(clipperBoxes, start, end);
                pageCover.setVisibility(VISIBLE);
            } else {
                pageCover.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Read from preferences in the constructor; 1 enables the ad-removal region in onTouchEvent.
     */
    private int vipEnterMode;
    /**
     * Callback the animation uses to read page and chapter data and to report regions; the
     * read-only getters guard against a missing loader and fall back to -1, 0, an empty name or
     * the "content" key.
     */
    private PageAnimation.AnimationCallback animationCallback = new PageAnimation.AnimationCallback() {
        @Override
        public int getCurPageIndex() {
            return pageLoader == null ? -1 : pageLoader.getCurPageIndex();
        }

        @Override
        public String getChapterKey() {
            if (pageLoader != null && pageLoader.curPage != null) {
                return pageLoader.curPage.type;
            } else {
                return "content";
            }
        }


        @Override
        public void setContainerTop(int containerTop) {
            innerViewManager.setContainerTop(containerTop);
        }


        @Override
        public View getContainer() {
            return innerViewManager.getContainer();
        }

        @Override
        public void setMoveRegion(int region, int start, int end, int chapterChanged) {
            // The start argument is not passed on; only the region, end and chapter value reach
            // the helper.
            touchRegionHelper.setMoveRegion(region, end, chapterChanged);
        }

        @Override
        public boolean hasNext() {
            // Answering hasNext actually advances: goNextPage notifies the listener and moves the
            // loader to the next page.
            return goNextPage();
        }


        @Override
        public boolean isCurChapterUnlocked() {
            return pageLoader != null && pageLoader.isCurChapterUnlocked();
        }

        @Override
        public boolean goPrePage() {
            return PageView.this.goPrePage();
        }

        @Override
        public void setMoveRegionEnd(int region, int start, int end, int chapterChanged) {
            touchRegionHelper.setMoveRegionEnd(region, end, chapterChanged);
        }

        @Override
        public void cancelPageTurn() {
            PageView.this.cancelPageTurn();
        }

        @Override
        public int getChapterIndex() {
            if (pageLoader != null && pageLoader.getCurChapter() != null) {
                return pageLoader.getCurChapter().getIndex();
            } else {
                return -1;
            }
        }

        @Override
        public String name() {
            if (pageLoader != null && pageLoader.getCurChapter() != null) {
                return pageLoader.getCurChapter().getName();
            } else {
                return "";
            }
        }

        @Override
        public int getPageCount() {
            return pageLoader == null ? 0 : pageLoader.getPageCount();
        }

        // Draws the page the loader is on into the bitmap the scroll view is filling.
        @Override
        public void prepareTile() {
            if (pageLoader != null) {
                pageLoader.drawPage(getNextBitmap(), false);
            }
        }

        @Override
        public void onPageFinished() {
            if (pageLoader != null) {
                pageLoader.notifyPageEnd();
            }
        }

        @Override
        public void onCurrentPage(int top, int bottom, int pageIndex, int pageCount) {
            // Reports the page's top as both start and end, with the current chapter index as the
            // chapter value.
            setMoveRegion(pageIndex, top, top, getChapterIndex());
        }

        @Override
        public void onNextPage(int top, int bottom, int pageIndex, int pageCount) {
            setMoveRegionEnd(pageIndex, top, top, getChapterIndex());
        }

        // Auto-scrolling goes on while the loader can still turn pages.
        @Override
        public boolean shouldStopAutoScroll() {
            return pageLoader != null && pageLoader.canTurnPage();
        }

        @Override
        public void reviewPageMode() {
            // For any mode other than scroll the loader's mode is reset from settings; the
            // listener is told in every case.
            if (SettingManager.getInstance().getPageMode() != PageTurnMode.SCROLL) {
                if (pageLoader != null) {
                    pageLoader.setPageMode(SettingManager.getInstance().getPageMode(), true);
                }
            }
            if (touchListener != null) {
                touchListener.reviewPageMode();
            }
        }
    };

    private void cancelPageTurn() {
        // The listener is told first, then the loader goes back to the page before the cancelled
        // turn.
        touchListener.cancel();
        pageLoader.restorePrevPage();
        ChapterText curPage = pageLoader.curPage;
        // A missing or incomplete page after restoring triggers onCoverHidden.
        if (curPage == null || !curPage.completed) {
            onCoverHidden();
        }
    }

    public void refreshNextBitmap(boolean animate) {
        // Does nothing before a size has been accepted or after clearPageView.
        if (!this.initialized) {
            return;
        }
        if (!animate) {
            // A non-animated redraw clears the scroll view's tiles so they are drawn from scratch.
            if (pageAnimation instanceof PageScrollView) {
                ((PageScrollView) pageAnimation).resetTiles();
            }
        }
        // Animated drawing applies only to the scroll view; page modes always draw without
        // animation.
        boolean anim = (pageAnimation instanceof PageScrollView) && animate;
        pageLoader.drawPage(getNextBitmap(), anim);
    }

    public void refreshNextPage(boolean animate) {
        if (!this.initialized) {
            return;
        }
        // Same drawing as refreshNextBitmap but without clearing scroll tiles first.
        if (pageAnimation instanceof PageScrollView) {
            pageLoader.drawPage(getNextBitmap(), animate);
        } else {
            pageLoader.drawPage(getNextBitmap(), false);
        }
    }

    public void refreshNextPageDefault() {
        if (!this.initialized) {
            return;
        }
        // The scroll view redraws in place; other modes first let a listener-capable animation
        // prepare its next page before drawing.
        if (pageAnimation instanceof PageScrollView) {
            pageLoader.drawPage(getNextBitmap(), false);
        } else {
            if (pageAnimation instanceof AnimationWithListener) {
                ((AnimationWithListener) pageAnimation).prepareNext();
            }
            pageLoader.drawPage(getNextBitmap(), false);
        }
    }

    public int getCountdown() {
        if (null != adListener) {
            return adListener.countdown();
        }
        // Countdown used when no ad listener is set.
        return 5;
    }
}
