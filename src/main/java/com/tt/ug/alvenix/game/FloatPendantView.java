/*
 * Shows a floating pendant that switches between static layers (not ready, not activated, done,
 * and a loading layer with a progress ring) and four animated states: the open Lottie with a
 * reward text pop, the loading and opening egg Lotties, and the ad award Lottie. The inner
 * ViewLayerState classes share mCurrentState, so activating one state first runs the previous
 * state's deactivate. mLoadingLayerEnabled is cleared while an egg plays and set back when an egg
 * state deactivates, and it decides whether setProgress shows the loading layer. Tip bubbles above
 * and below the pendant and a treasure tip are created lazily, placed in a one-shot pre-draw pass
 * and animated with scale sets. The state objects and layers bound in init are used without null
 * checks by setProgress, the play methods and the show-view methods.
 */
package com.tt.ug.alvenix.game;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.ug.luckycat_pangle_sdk.R;
import com.bytedance.ug.sdk.luckycat.api.pendant.FloatViewClickListener;
import com.bytedance.ug.sdk.luckycat.api.pendant.IFloatPendantView;
import com.bytedance.ug.sdk.luckycat.api.pendant.IFloatViewWindowFocusListener;
import com.bytedance.ug.sdk.luckycat.api.pendant.PageProvider;
import com.bytedance.ug.sdk.luckycat.impl.pendant.impl.SimpleRoundProgress;
import com.bytedance.ug.sdk.luckycat.utils.Logger;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 悬浮挂件视图
 */
public class FloatPendantView extends FloatPendantBaseView implements IFloatPendantView {

    /**
     * Text size in sp for the reward text of the one-argument playOpenAnimation and of
     * playOpenTreasureBoxAnimation; TextView.setTextSize(float) reads its argument as sp.
     */
    public static final int OPEN_TEXT_SIZE = 11;
    public static final float LOADING_SCALE_RATIO = 0.6f;
    /**
     * Extra height in dp that getAdditionalHeight reports while the bottom tip is not visible.
     */
    public static final int ADDITIONAL_HEIGHT_DP = 25;
    /**
     * Added to positive pixel values before the int cast so the cast rounds to nearest instead of
     * truncating: 37.4 becomes 37 and 37.6 becomes 38.
     */
    public static final float ROUNDING_OFFSET = 0.5f;
    private static final int CHAR_WIDTH_DP = 12; // 每个字符宽度
    private static final int CHAR_SPACING_DP = 10; // 首字与边界的间距
    private static final int TEXT_AREA_WIDTH_DP = 68; // 文字预留区域宽度
    /**
     * Texts longer than this keep leftMargin 0 in showBottomText.
     */
    private static final int SHORT_TEXT_MAX_LENGTH = 4; // 短文本最大字数
    /**
     * Receives the focus changes forwarded by onWindowFocusChanged; cleared on detach.
     */
    private IFloatViewWindowFocusListener mWindowFocusListener;
    /**
     * Called on every accepted click with the login state and "float_pendant" as source, in
     * addition to any listener passed to setOnClickListener.
     */
    public FloatViewClickListener mAlveNixFloatViewClickListener;
    private PageProvider mPageProvider;
    /**
     * Created once in init; setProgress, the play methods and the show-view methods call these
     * without null checks.
     */
    private OpenState mOpenState;
    private LoadingEggState mLoadingEggState;
    private OpenEggState mOpenEggState;
    private AdAwardState mAdAwardState;
    /**
     * The one current state shared by all ViewLayerState instances; activate() replaces it after
     * deactivating the previous one, and null means none is current.
     */
    private ViewLayerState mCurrentState;
    /**
     * Progress ring: shown by setProgress, pulsed and shrunk to hidden by the open animations, and
     * hidden while the ad award Lottie is shown.
     */
    private SimpleRoundProgress mProgressView;
    private View mNotReadyLayer;
    private View mLoadingLayer;
    private View mNotActivatedLayer;
    private View mDoneLayer;
    private TextView mTipView;
    /**
     * Treasure tip layout, inflated on the first showTreasureTips call; it stays null until then,
     * which is why hideTreasureTips checks it.
     */
    private View mTreasureLayout;
    private ImageView mTreasureImage;
    private TextView mTreasureText;
    private View mMoneyLayout;

    /**
     * When false, setProgress keeps the loading layer hidden; cleared while a loading or opening
     * egg plays and set back to true in each egg state's deactivate.
     */
    private boolean mLoadingLayerEnabled = true;

    /**
     * Set back to false when the tip hide animation ends.
     */
    private volatile boolean mTipsIsAnimating = false;

    /**
     * Bottom tip container and its text, inflated together on the first showBottomText call with
     * non-empty text; mBottomText being null marks that they have not been created yet.
     */
    private View mBottomTipView;
    private TextView mBottomText;

    /**
     * Notified on attach and detach, then cleared on detach, so it must be set again for a later
     * reattach to be reported.
     */
    private OnAttachWindowListener mOnAttachWindowListener;

    /**
     * Last focus value seen by onWindowFocusChanged and read by isWindowFocused; true until the
     * first change arrives.
     */
    private boolean windowHasFocus = true;

    public FloatPendantView(Context context) {
        super(context);
    }

    public FloatPendantView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatPendantView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Extra height is 25dp converted to pixels while the bottom tip is not visible, and 0 while it
     * is.
     */
    @Override
    protected int getAdditionalHeight() {
        if (ViewUtils.isViewVisible(mBottomTipView)) {
            return 0;
        }
        return (int) ViewUtils.dip2Px(getContext(), ADDITIONAL_HEIGHT_DP);
    }

    /**
     * Delegates to the PageProvider set by setPage.
     */
    @Override
    public String getPage() {
        return mPageProvider.getPage();
    }

    @Override
    public void hideBottomText() {
        ViewUtils.setViewVisibility(mBottomTipView, View.GONE);
    }

    /**
     * Stops and rewinds the loading egg, which also sets mLoadingLayerEnabled back to true, then
     * makes the loading layer visible again.
     */
    @Override
    public void hideLoadingTreasureBoxAnimation() {
        if (mLoadingEggState != null){
            mLoadingEggState.deactivate();
        }
        ViewUtils.setViewVisibility(mLoadingLayer, VISIBLE);
    }

    /**
     * Cancels any delayed hide and posts it to run on the next message loop pass, so the tip
     * starts shrinking now instead of after the delay given to showTips; the removal keeps only
     * one hide pending.
     */
    @Override
    public void hideTips() {
        if (mTipView != null) {
            removeCallbacks(mHideTipsRunnable);
            post(mHideTipsRunnable);
        }
    }

    @Override
    public void hideTreasureTips() {
        if (mTreasureLayout != null) {
            ViewUtils.setViewVisibility(mTreasureLayout, View.GONE);
        }
    }

    /**
     * True only while the open Lottie runs; the reward text and progress ring animations are not
     * counted.
     */
    @Override
    public boolean isPlayingOpenAnimation() {
        return mOpenState.isAnimating();
    }

    @Override
    public boolean isPlayingOpenEggAnimation() {
        return mOpenEggState.isAnimating();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mOnAttachWindowListener != null) {
            mOnAttachWindowListener.onViewAttached(this);
        }
    }

    /**
     * Reports the detach, then restores the loading layer and stops the open text animations, the
     * pending tip hide and a tip scale animation that is still running.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mOnAttachWindowListener != null) {
            mOnAttachWindowListener.onViewDetached(this);
        }
        // Both listeners are dropped here, so they must be set again after the view is attached
        // again.
        mOnAttachWindowListener = null;
        mWindowFocusListener = null;
        ViewUtils.setViewVisibility(mLoadingLayer, View.VISIBLE);
        mOpenState.cancelAnimations();
        removeCallbacks(mHideTipsRunnable);

        if (mTipView != null) {
            Animation tipViewAnim = mTipView.getAnimation();
            if (tipViewAnim != null) {
                try {
                    // Only an animation that has started and not ended is cancelled; a failure
                    // while cancelling is printed and otherwise ignored.
                    if (tipViewAnim.hasStarted() && !tipViewAnim.hasEnded()) {
                        tipViewAnim.cancel();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        }
    }

    /**
     * Forwards the change first, then stores it for isWindowFocused.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mWindowFocusListener != null) {
            mWindowFocusListener.onWindowFocusChanged(hasFocus);
        }
        windowHasFocus = hasFocus;
        Logger.d("dev_test", "focus changed " + hasFocus);
    }

    /**
     * playLoadingEgg activates the loading egg state, which deactivates whatever state was
     * current. mLoadingLayerEnabled is cleared after that call, so an egg state deactivated by it
     * cannot set the flag back to true, and setProgress then keeps the loading layer hidden until
     * the loading egg is deactivated.
     */
    @Override
    public void playLoadingTreasureBoxAnimation(Animator.AnimatorListener progressListener) {
        mLoadingEggState.playLoadingEgg(progressListener);
        ViewUtils.setViewVisibility(mNotReadyLayer, View.GONE);
        ViewUtils.setViewVisibility(mNotActivatedLayer, View.GONE);
        ViewUtils.setViewVisibility(mDoneLayer, View.GONE);
        ViewUtils.setViewVisibility(mLoadingLayer, View.GONE);
        mLoadingLayerEnabled = false;
    }


    @Override
    public void playOpenAnimation(String textRewardAmount, Animator.AnimatorListener animatorListener) {
        playOpenAnimation(textRewardAmount, OPEN_TEXT_SIZE, animatorListener);
    }

    /**
     * The loading layer is hidden here and shown again by the open Lottie's end listener; the
     * other static layers stay hidden until setProgress or a show-view method runs.
     */
    @Override
    public void playOpenAnimation(String textRewardAmount, float textSize, Animator.AnimatorListener animatorListener) {
        ViewUtils.setViewVisibility(mLoadingLayer, View.GONE);
        mOpenState.playOpenLottie(textRewardAmount, textSize, animatorListener);
        ViewUtils.setViewVisibility(mNotReadyLayer, View.GONE);
        ViewUtils.setViewVisibility(mNotActivatedLayer, View.GONE);
        ViewUtils.setViewVisibility(mDoneLayer, View.GONE);
    }

    /**
     * Plays the egg opening Lottie with the fixed 11sp reward text and hides the static layers;
     * the loading layer's visibility is not changed here.
     */
    @Override
    public void playOpenTreasureBoxAnimation(String textRewardAmount, Animator.AnimatorListener animatorListener) {
        mLoadingLayerEnabled = false;
        mOpenEggState.playOpenEgg(textRewardAmount, OPEN_TEXT_SIZE, animatorListener);
        ViewUtils.setViewVisibility(mNotReadyLayer, View.GONE);
        ViewUtils.setViewVisibility(mNotActivatedLayer, View.GONE);
        ViewUtils.setViewVisibility(mDoneLayer, View.GONE);
    }

    @Override
    public void setAdBottomText(String text) {
        showBottomText(text);
    }

    /**
     * Ignored before init creates the award state; otherwise it hands the value to the award
     * Lottie, which is scrubbed to it.
     */
    @Override
    public void setAdProgress(float progress) {
        if (mAdAwardState != null) {
            mAdAwardState.setAwardProgress(progress);
        }
    }

    @Override
    public void setFloatListener(FloatViewClickListener floatViewClickListener) {
        mAlveNixFloatViewClickListener = floatViewClickListener;
    }

    public void setOnAttachWindowListener(OnAttachWindowListener listener) {
        this.mOnAttachWindowListener = listener;
    }

    /**
     * Wraps the given listener in a 500 ms debounce that also notifies
     * mAlveNixFloatViewClickListener. For clicks at 0, 300 and 600 ms after an accepted click, 300
     * - 0 < 500 drops the second and 600 - 0 >= 500 passes the third, because mLastClickTime moves
     * only on accepted clicks. Each call creates a new wrapper whose timestamp starts at 0, so its
     * first click is accepted.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        Logger.d("dev_test", "FloatPendantView setOnClickListener");
        super.setOnClickListener(new OnClickListener() {
            long mLastClickTime = 0;

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                long curTime = System.currentTimeMillis();

                if ((curTime - mLastClickTime) < 500L) {
                    // Dropped clicks are still reported to the click tracking helper before
                    // returning.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                mLastClickTime = curTime;
                Logger.d("dev_test", "FloatPendantView onClick");
                if (l != null) {
                    l.onClick(v);
                }
                if(mAlveNixFloatViewClickListener != null){
                    Logger.d("dev_test", "FloatPendantView mFloatViewClickListener!=null");
                    // Runs even when no listener was passed; AlvenixFacade supplies the login
                    // state at the time of the click.
                    mAlveNixFloatViewClickListener.onFloatViewClick(AlvenixFacade.getInstance().isLoggedIn(),"float_pendant");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        Logger.d("dev_test", "super.setOnClickListener");
    }

    public void setPage(PageProvider pageProvider) {
        mPageProvider = pageProvider;
    }

    /**
     * Returns without change while the open Lottie plays, so progress updates cannot cut it short.
     * Otherwise the open state is deactivated and the ring shows the new value, while the
     * not-ready, not-activated, done, ad award and money layers are hidden.
     */
    @Override
    public void setProgress(float progress) {
        if (mOpenState.isAnimating()) {
            return;
        }
        mOpenState.deactivate();
        // The loading layer shows only when no egg animation has cleared mLoadingLayerEnabled.
        if (mLoadingLayerEnabled) {
            ViewUtils.setViewVisibility(mLoadingLayer, View.VISIBLE);
        } else {
            ViewUtils.setViewVisibility(mLoadingLayer, View.GONE);
        }
        mProgressView.setProgress(progress);
        ViewUtils.setViewVisibility(mProgressView, View.VISIBLE);
        ViewUtils.setViewVisibility(mNotReadyLayer, View.GONE);
        ViewUtils.setViewVisibility(mNotActivatedLayer, View.GONE);
        ViewUtils.setViewVisibility(mDoneLayer, View.GONE);
        // rootView is a private field of the inner AdAwardState; it can be read here because
        // private members of nested classes are accessible throughout the enclosing class.
        ViewUtils.setViewVisibility(mAdAwardState.rootView, View.GONE);
        ViewUtils.setViewVisibility(mMoneyLayout, View.GONE);
    }

    @Override
    public void setWindowFocusChangedListener(IFloatViewWindowFocusListener listener) {
        mWindowFocusListener = listener;
    }

    /**
     * Switches the award Lottie to its opening asset and loops it; ignored before init.
     */
    @Override
    public void showAdOpenAnimation() {
        if (mAdAwardState != null) {
            mAdAwardState.showAwardOpen();
        }
    }

    /**
     * Empty or null tips are dropped here; otherwise the call goes to showTips with the same
     * delay.
     */
    @Override
    public void showAdTips(String adTips, long delay) {
        if (TextUtils.isEmpty(adTips)) {
            return;
        }
        showTips(adTips, delay);
    }

    /**
     * Any treasure tip is hidden first, even when the text is empty and nothing else happens.
     */
    @Override
    public void showBottomText(String textRewardAmount) {
        hideTreasureTips();
        if (TextUtils.isEmpty(textRewardAmount)) {
            return;
        }

        // On first use the bottom tip is inflated at 84 x 19 dp and added as a child, and its
        // vertical place is set once in the pre-draw pass below. Later uses make the existing view
        // and its text visible again.
        if (mBottomText == null) {
            mBottomTipView = View.inflate(getContext(), R.layout.view_float_bottom, null);
            mBottomText = mBottomTipView.findViewById(R.id.text);
            addView(mBottomTipView, (int) ViewUtils.dip2Px(getContext(), 84f), (int) ViewUtils.dip2Px(getContext(), 19f));
            // Runs once before the next draw, when the pendant's height is known. It removes
            // itself, turns off clipping so the tip can sit outside the bounds, and sets topMargin
            // to the pendant height plus 6dp, placing the tip below it. Returning false skips that
            // frame, so the next frame draws with the new margin.
            mBottomTipView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    disableClipChildren();
                    mBottomTipView.getViewTreeObserver().removeOnPreDrawListener(this);
                    MarginLayoutParams marginLayoutParams =
                            (MarginLayoutParams) mBottomTipView.getLayoutParams();

                    marginLayoutParams.topMargin =
                            FloatPendantView.this.getHeight() + (int) ViewUtils.dip2Px(getContext(), 6f);
                    mBottomTipView.setLayoutParams(marginLayoutParams);
                    return false;
                }
            });
        } else {
            ViewUtils.setViewVisibility(mBottomTipView, View.VISIBLE);
            ViewUtils.setViewVisibility(mBottomText, View.VISIBLE);
        }
        mBottomText.setText(textRewardAmount);

        // 根据文字长度计算leftMargin，使其看起来居中
        final int charWidth = (int) (ViewUtils.dip2Px(getContext(), CHAR_WIDTH_DP) + ROUNDING_OFFSET); // 每个字符宽度
        final int charSpacing = (int) (ViewUtils.dip2Px(getContext(), CHAR_SPACING_DP) + ROUNDING_OFFSET); // 首字与边界的间距
        final int textAreaWidth = (int) (ViewUtils.dip2Px(getContext(), TEXT_AREA_WIDTH_DP) + ROUNDING_OFFSET); // 文字预留区域宽度

        // Texts of up to four characters get a centring margin and longer ones keep 0. If dip2Px
        // gives 24, 20 and 136 px for the three widths, three characters make textWidth 72 and
        // leftMargin (136 - 72 - 20) / 2 + 0.5 = 22.5, cast to 22; five characters keep 0.
        // length() counts UTF-16 chars, not glyphs.
        int textLength = textRewardAmount.length();
        int leftMargin = 0; // 默认左对齐
        if (textLength <= SHORT_TEXT_MAX_LENGTH) {
            // 短文本：计算居中位置，减去首字间距偏移量
            final int textWidth = charWidth * textLength;
            leftMargin = (int) (((textAreaWidth - textWidth - charSpacing) / 2f) + ROUNDING_OFFSET);
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBottomText.getLayoutParams();
        // The params are set again only when the margin changes, so repeated texts of the same
        // length do not request a new layout.
        if (params.leftMargin != leftMargin) {
            params.leftMargin = leftMargin;
            mBottomText.setLayoutParams(params);
        }
    }

    /**
     * Shows only the done layer and deactivates all four states, which rewinds and hides the open
     * and egg Lotties; AdAwardState.deactivate only clears it as the current state.
     */
    @Override
    public void showCompleteView() {
        ViewUtils.setViewVisibility(mNotReadyLayer, View.GONE);
        ViewUtils.setViewVisibility(mNotActivatedLayer, View.GONE);
        ViewUtils.setViewVisibility(mDoneLayer, View.VISIBLE);
        ViewUtils.setViewVisibility(mLoadingLayer, View.GONE);
        mOpenState.deactivate();
        mOpenEggState.deactivate();
        mLoadingEggState.deactivate();
        mAdAwardState.deactivate();
    }

    /**
     * Shows only the not-activated layer, deactivates all four states and hides the treasure tip.
     */
    @Override
    public void showNotActivatedView() {
        ViewUtils.setViewVisibility(mNotActivatedLayer, View.VISIBLE);
        ViewUtils.setViewVisibility(mNotReadyLayer, View.GONE);
        ViewUtils.setViewVisibility(mLoadingLayer, View.GONE);
        mOpenState.deactivate();
        mOpenEggState.deactivate();
        mLoadingEggState.deactivate();
        mAdAwardState.deactivate();
        hideTreasureTips();
        ViewUtils.setViewVisibility(mDoneLayer, View.GONE);
    }

    /**
     * Shows the fixed repeat-play tip string and holds it 2000 ms after it finishes growing.
     */
    @Override
    public void showRepeatPlayTips() {
        showTips(getResources().getString(R.string.polaris_float_pendant_tip), 2000L);
    }

    /**
     * Each call builds a new tip bubble, and an attached old one is removed first. The bubble
     * grows from 0 to 1.08 over 300 ms and settles to 1 over the next 150 ms, then waits delay ms
     * before the hide runnable shrinks it away.
     */
    @Override
    public void showTips(String tips, final long delay) {
        Logger.d("dev_test", "show tips : " + tips + "  duration : " + delay);
        if (TextUtils.isEmpty(tips)) {
            return;
        }

        // The pending hide is removed with the old tip; otherwise the shared runnable would run on
        // the new mTipView and shrink the new bubble early.
        if (mTipView != null && mTipView.getParent() != null) {
            removeCallbacks(mHideTipsRunnable);
            removeView(mTipView);
            Logger.d("dev_test", "remove view : ");
            mTipView = null;
        }

        if (mTipView == null) {
            mTipView = new TextView(getContext());

            mTipView.setTextSize(11f);
            mTipView.setText(tips);
            mTipView.setTypeface(Typeface.DEFAULT_BOLD);
            mTipView.setBackgroundResource(R.drawable.polaris_float_pendant_tip);
            mTipView.setTextColor(0xFFFFFFFF);
            final int paddingHorizontal =
                    (int) (ViewUtils.dip2Px(getContext(), 8f) + ROUNDING_OFFSET);
            final int paddingTop = (int) (ViewUtils.dip2Px(getContext(), 6f) + ROUNDING_OFFSET);
            final int paddingBottom = (int) (ViewUtils.dip2Px(getContext(), 12f) + ROUNDING_OFFSET);
            mTipView.setPadding(paddingHorizontal, paddingTop, paddingHorizontal, paddingBottom);

            // (1 << 30) - 1 is the largest size a MeasureSpec can hold, because its top two bits
            // carry the mode. Measuring AT_MOST that size lets the text take its natural size and
            // gives a measured height to use as the scale pivot before layout.
            final int autoSize = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
            mTipView.measure(autoSize, autoSize);

            addView(mTipView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ViewTreeObserver observer = mTipView.getViewTreeObserver();
            // One-shot pre-draw pass that sets topMargin to minus the tip's height minus 6dp,
            // lifting the tip fully above the pendant's top edge with a 6dp gap, with clipping
            // turned off so the tip stays visible. Returning false skips the current frame, so the
            // tip is first drawn in its new place.
            observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    disableClipChildren();
                    mTipView.getViewTreeObserver().removeOnPreDrawListener(this);
                    MarginLayoutParams marginLayoutParams = (MarginLayoutParams) mTipView.getLayoutParams();

                    marginLayoutParams.topMargin = -mTipView.getHeight() - (int) ViewUtils.dip2Px(getContext(), 6f);
                    mTipView.setLayoutParams(marginLayoutParams);
                    return false;
                }
            });
        }
        mTipView.setText(tips);

        // The pivot is the pendant's horizontal centre and the tip's bottom edge, in the tip's own
        // coordinates, so the bubble grows out of the edge next to the pendant.
        final float pivotX = getWidth() / 2f;
        final float pivotY = mTipView.getMeasuredHeight();

        ScaleAnimation scaleAnimation1 = new ScaleAnimation(
                0f, 1.08f, 0f, 1.08f,
                pivotX, pivotY
        );
        scaleAnimation1.setDuration(300L);
        scaleAnimation1.setFillAfter(true);
        scaleAnimation1.setInterpolator(new GrowInterpolator());

        ScaleAnimation scaleAnimation2 = new ScaleAnimation(
                1.08f, 1f, 1.08f, 1f,
                pivotX, pivotY
        );
        scaleAnimation2.setDuration(150L);
        scaleAnimation2.setFillAfter(true);
        // Starts when the 300 ms growth ends, so the whole set runs 450 ms.
        scaleAnimation2.setStartOffset(300L);
        scaleAnimation2.setInterpolator(new GrowInterpolator());

        // false lets each scale keep its own GrowInterpolator instead of sharing one set
        // interpolator.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation1);
        animationSet.addAnimation(scaleAnimation2);
        animationSet.setFillAfter(true);
        // The tip is made visible when growth starts. When growth ends, the same pivot is handed
        // to the hide runnable so the tip shrinks toward the point it grew from, and the hide is
        // scheduled delay ms later.
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Logger.d("dev_test", "onAnimationStart");
                ViewUtils.setViewVisibility(mTipView, VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Logger.d("dev_test", "onAnimationEnd");
                mHideTipsRunnable.setPivot(pivotX, pivotY);
                postDelayed(mHideTipsRunnable, delay);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Logger.d("dev_test", "onAnimationRepeat");
            }
        });
        Logger.d("dev_test", "on start animation ");
        mTipView.startAnimation(animationSet);
    }

    /**
     * The layout is inflated once against this view to get its layout params and is then added.
     * Showing it hides the bottom tip. The width becomes 64 dp without the image and 48 dp with
     * it, and changes only when the image's visibility differs from the request, so repeat calls
     * with the same flag just replace the text.
     */
    @SuppressLint("CI_DefaultLocale")
    @Override
    public void showTreasureTips(String text, boolean hasImage) {
        if (mTreasureLayout == null) {
            mTreasureLayout = LayoutInflater.from(getContext()).inflate(R.layout.view_red_envelope, this, false);
            mTreasureText = mTreasureLayout.findViewById(R.id.treature_text);
            mTreasureImage = mTreasureLayout.findViewById(R.id.treature_image);
            addView(mTreasureLayout);
        }
        ViewUtils.setViewVisibility(mTreasureLayout, View.VISIBLE);
        hideBottomText();
        if (!hasImage && mTreasureImage.getVisibility() != View.GONE) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTreasureLayout.getLayoutParams();
            layoutParams.width = (int) ViewUtils.dip2Px(getContext(), 64f);
            mTreasureLayout.setLayoutParams(layoutParams);
            ViewUtils.setViewVisibility(mTreasureImage, View.GONE);
        } else if (hasImage && mTreasureImage.getVisibility() != View.VISIBLE) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTreasureLayout.getLayoutParams();
            layoutParams.width = (int) ViewUtils.dip2Px(getContext(), 48f);
            mTreasureLayout.setLayoutParams(layoutParams);
            ViewUtils.setViewVisibility(mTreasureImage, View.VISIBLE);
        }
        mTreasureText.setText(text);
    }


    /**
     * Turns off child clipping on this view and on its ViewGroup parent, so tips and Lotties can
     * draw beyond the pendant's bounds.
     */
    private void disableClipChildren() {
        setClipChildren(false);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).setClipChildren(false);
        }
    }

    /**
     * Shows only the not-ready layer, deactivates all four states and hides the treasure tip; init
     * ends with this call, so this is how the pendant first looks.
     */
    public void showNotReadyView() {
        ViewUtils.setViewVisibility(mNotReadyLayer, View.VISIBLE);
        ViewUtils.setViewVisibility(mLoadingLayer, View.GONE);
        ViewUtils.setViewVisibility(mNotActivatedLayer, View.GONE);
        mOpenState.deactivate();
        mOpenEggState.deactivate();
        mLoadingEggState.deactivate();
        mAdAwardState.deactivate();
        hideTreasureTips();
        ViewUtils.setViewVisibility(mDoneLayer, View.GONE);
    }

    public boolean isWindowFocused() {
        return windowHasFocus;
    }

    // 加载挂件布局并初始化各状态层
    @Override
    protected void init(Context context) {
        super.init(context);
        LayoutInflater.from(context).inflate(R.layout.view_float_pendant, this, true);
        mProgressView = findViewById(R.id.progress);
        // Each state wraps its own sub-layout, and all four must exist before showNotReadyView
        // below, which deactivates every one of them.
        mOpenState = new OpenState(findViewById(R.id.open_view_layout));
        mLoadingEggState = new LoadingEggState(findViewById(R.id.loading_egg_view_layout));
        mOpenEggState = new OpenEggState(findViewById(R.id.open_egg_view_layout));
        mAdAwardState = new AdAwardState(findViewById(R.id.ad_award_view_layout));
        mNotReadyLayer = findViewById(R.id.layer_not_ready);
        mNotActivatedLayer = findViewById(R.id.layer_not_activated);
        mDoneLayer = findViewById(R.id.layer_done);
        mLoadingLayer = findViewById(R.id.layer_loading);
        mMoneyLayout = findViewById(R.id.iv_make_money);
        showNotReadyView();
    }

    /**
     * onViewDetached is called before onDetachedFromWindow clears the listener.
     */
    public interface OnAttachWindowListener {
        void onViewAttached(FloatPendantView view);

        void onViewDetached(FloatPendantView view);
    }

    /**
     * Sets the base curve's two control points to (0.75, 0) and (0.65, 1); used by the tip scales,
     * the reward text growth and the progress ring pulse.
     */
    static class GrowInterpolator extends BezierInterpolator {
        public static final float INTERPOLATOR_START_X = 0.75f;
        public static final float INTERPOLATOR_START_Y = 0f;
        public static final float INTERPOLATOR_END_X = 0.65f;
        public static final float INTERPOLATOR_END_Y = 1f;

        GrowInterpolator() {
            controlPoint1.x = INTERPOLATOR_START_X;
            controlPoint1.y = INTERPOLATOR_START_Y;
            controlPoint2.x = INTERPOLATOR_END_X;
            controlPoint2.y = INTERPOLATOR_END_Y;
        }
    }

    /**
     * Uses the same control points as GrowInterpolator; applied to the shrink step of the open and
     * egg reward text.
     */
    public class ShrinkInterpolator extends BezierInterpolator {
        public static final float INTERPOLATOR_START_X = 0.75f;
        public static final float INTERPOLATOR_START_Y = 0f;
        public static final float INTERPOLATOR_END_X = 0.65f;
        public static final float INTERPOLATOR_END_Y = 1f;

        ShrinkInterpolator() {
            controlPoint1.x = INTERPOLATOR_START_X;
            controlPoint1.y = INTERPOLATOR_START_Y;
            controlPoint2.x = INTERPOLATOR_END_X;
            controlPoint2.y = INTERPOLATOR_END_Y;
        }
    }

    /**
     * Base of the four states. Activating calls the previous state's overridden deactivate, so its
     * cleanup (rewinding a Lottie, hiding views, restoring mLoadingLayerEnabled) runs. deactivate
     * clears mCurrentState only if this state is current, so deactivating a state that is not
     * current still runs subclass cleanup without changing the current one.
     */
    class ViewLayerState {
        void activate() {
            if (mCurrentState != null) {
                mCurrentState.deactivate();
            }
            mCurrentState = this;
        }

        void deactivate() {
            if (mCurrentState == this) {
                mCurrentState = null;
            }
        }
    }

    /**
     * Runs the open Lottie plus a timed reward text pop. From playOpenLottie, the ring pulses to
     * 1.06 in 100 ms and shrinks to 0 in 200 ms. At 1000 ms runnableA pops the text to 1.3 in 200
     * ms and back to 1 in 100 ms, and 1300 ms later, at 2600 ms, runnableB shrinks it to 0 in 200
     * ms and hides it.
     */
    class OpenState extends ViewLayerState {

        private final View rootView;
        private final TextView openTextView;
        private LottieAnimationView openLottieView;
        /**
         * The caller's listener for the current run; replaced on each playOpenLottie and receives
         * every callback of the Lottie.
         */
        private Animator.AnimatorListener listener;
        private ViewPropertyAnimator animScaleA;
        private ViewPropertyAnimator animScaleB;
        private Runnable runnableA = new Runnable() {
            @Override
            public void run() {
                playScaleA();
            }
        };
        private Runnable runnableB = new Runnable() {
            @Override
            public void run() {
                playScaleB();
            }
        };

        OpenState(View rootView) {
            this.rootView = rootView;
            this.openTextView = rootView.findViewById(R.id.text);

            openLottieView = rootView.findViewById(R.id.open_lottie_view);
            openLottieView.setScale(0.2361111f);

            openLottieView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (listener != null) {
                        listener.onAnimationStart(animation);
                    }
                }

                // The loading layer is restored before the caller's listener is told of the end,
                // so its handler already sees the layer visible.
                @Override
                public void onAnimationEnd(Animator animation) {
                    ViewUtils.setViewVisibility(mLoadingLayer, View.VISIBLE);
                    if (listener != null) {
                        listener.onAnimationEnd(animation);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (listener != null) {
                        listener.onAnimationCancel(animation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    if (listener != null) {
                        listener.onAnimationRepeat(animation);
                    }
                }
            });
        }

        /**
         * The text starts at scale 0 so it pops in from nothing.
         */
        private void playScaleA() {
            openTextView.setScaleX(0);
            openTextView.setScaleY(0);
            ViewUtils.setViewVisibility(openTextView, View.VISIBLE);

            animScaleA = openTextView.animate();
            animScaleA.scaleX(1.3f).scaleY(1.3f)
                    .setDuration(200)
                    .setInterpolator(new GrowInterpolator())
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The settle step is chained from the first step's end and stored in
                            // animScaleA, so cancelAnimations stops whichever step is running.
                            animScaleA = openTextView.animate();
                            animScaleA.scaleX(1f).scaleY(1f)
                                    .setDuration(100)
                                    .setInterpolator(new GrowInterpolator())
                                    .setListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            openTextView.setScaleX(1f);
                                            openTextView.setScaleY(1f);
                                            // Schedules the shrink 1300 ms after the text settles;
                                            // cancelAnimations removes it with removeCallbacks.
                                            rootView.postDelayed(runnableB, 1300L);
                                        }

                                        // A cancelled settle step only restores the scale, so
                                        // runnableB is not scheduled and the text stays until
                                        // cancelAnimations hides it.
                                        @Override
                                        public void onAnimationCancel(Animator animation) {
                                            openTextView.setScaleX(1f);
                                            openTextView.setScaleY(1f);
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animation) {

                                        }
                                    })
                                    .start();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
            animScaleA.start();
        }

        /**
         * Shrinks the text to 0 in 200 ms, then hides it and resets its scale to 1 so the next pop
         * starts from known values. The animator is stored in animScaleA, so cancelAnimations
         * reaches it through that field.
         */
        void playScaleB() {
            animScaleA = openTextView.animate();
            animScaleA.scaleX(0).scaleY(0)
                    .setDuration(200)
                    .setInterpolator(new ShrinkInterpolator())
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            openTextView.setScaleX(1f);
                            openTextView.setScaleY(1f);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            openTextView.setScaleX(1f);
                            openTextView.setScaleY(1f);
                            ViewUtils.setViewVisibility(openTextView, View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            openTextView.setScaleX(1f);
                            openTextView.setScaleY(1f);
                            ViewUtils.setViewVisibility(openTextView, View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    })
                    .start();
        }

        /**
         * Removes the pending pop and shrink, cancels both animators (errors are only printed) and
         * hides the text. The cancel listeners of the later steps reset the scale to 1 and, for
         * the ring, hide it.
         */
        public void cancelAnimations() {
            rootView.removeCallbacks(runnableB);
            rootView.removeCallbacks(runnableA);

            if (animScaleB != null) {
                try {
                    animScaleB.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (animScaleA != null) {
                try {
                    animScaleA.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ViewUtils.setViewVisibility(openTextView, View.GONE);
        }

        /**
         * Reflects only the Lottie, not the text or ring animations.
         */
        boolean isAnimating() {
            return openLottieView.isAnimating();
        }

        /**
         * Shows the Lottie and its root, then scrubs to the given progress without playing.
         */
        void setOpenProgress(float progress) {
            ViewUtils.setViewVisibility(openLottieView, View.VISIBLE);
            ViewUtils.setViewVisibility(rootView, View.VISIBLE);
            if (openLottieView != null) {
                openLottieView.setProgress(progress);
            }
        }

        /**
         * Pauses a playing Lottie and rewinds it to the start, stops the text and ring animations
         * and hides the Lottie; the root view keeps its visibility.
         */
        @Override
        void deactivate() {
            super.deactivate();
            if (openLottieView.isAnimating()) {
                openLottieView.pauseAnimation();
                openLottieView.setProgress(0f);
            }
            cancelAnimations();
            ViewUtils.setViewVisibility(openLottieView, View.GONE);
        }

        /**
         * Activating first deactivates whichever state is current. A run left from an earlier play
         * is cancelled and rewound, and both animators are cancelled, before the new listener is
         * stored, so callbacks of the old run go to the previous listener.
         */
        public void playOpenLottie(String text, float textSize, Animator.AnimatorListener animatorListener) {
            super.activate();
            disableClipChildren();
            if (openLottieView.isAnimating()) {
                openLottieView.cancelAnimation();
                openLottieView.setProgress(0f);
            }

            if (animScaleA != null) {
                try {
                    animScaleA.cancel();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            if (animScaleB != null) {
                try {
                    animScaleB.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ViewUtils.setViewVisibility(openLottieView, View.VISIBLE);
            ViewUtils.setViewVisibility(rootView, View.VISIBLE);
            listener = animatorListener;
            // The text is set right after playback starts but appears only when runnableA pops it
            // in at 1000 ms.
            openLottieView.playAnimation();
            openTextView.setText(text);
            openTextView.setTextSize(textSize);

            // The ring pulse replaces animScaleB; its start callback resets the ring to scale 1
            // and shows it, so the pulse begins from normal size.
            animScaleB = mProgressView.animate().scaleX(1.06f).scaleY(1.06f)
                    .setDuration(100).setInterpolator(new GrowInterpolator()).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            mProgressView.setScaleX(1f);
                            mProgressView.setScaleY(1f);
                            ViewUtils.setViewVisibility(mProgressView, VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mProgressView.setScaleX(1.06f);
                            mProgressView.setScaleY(1.06f);
                            ViewUtils.setViewVisibility(mProgressView, VISIBLE);
                            // The shrink step is stored in animScaleB so cancelAnimations can stop
                            // it; its end and cancel callbacks reset the scale to 1 and hide the
                            // ring, leaving it ready for setProgress to show again.
                            animScaleB = mProgressView.animate();
                            animScaleB.scaleX(0).scaleY(0)
                                    .setInterpolator(new GrowInterpolator())
                                    .setDuration(200)
                                    .setListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {
                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            mProgressView.setScaleX(1f);
                                            mProgressView.setScaleY(1f);
                                            ViewUtils.setViewVisibility(mProgressView, GONE);
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animation) {
                                            mProgressView.setScaleX(1f);
                                            mProgressView.setScaleY(1f);
                                            ViewUtils.setViewVisibility(mProgressView, GONE);
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animation) {

                                        }
                                    })
                                    .start();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
            // Posted before the pulse starts; cancelAnimations removes it if the state is
            // deactivated within the first second.
            rootView.postDelayed(runnableA, 1000L);
            animScaleB.start();
        }

        /**
         * Shows the text without animation; if it is already visible, the text and size are left
         * unchanged.
         */
        public void showText(String text, float textSize) {
            if (ViewUtils.isViewVisible(openTextView)) {
                return;
            }
            openTextView.setText(text);
            openTextView.setTextSize(textSize);
            ViewUtils.setViewVisibility(openTextView, View.VISIBLE);
        }
    }

    /**
     * Follows the same timeline as OpenState, using the egg opening Lottie and its own text view.
     * The differences: the Lottie hides itself after reporting its end, the loading layer is not
     * restored at the end, and deactivate sets mLoadingLayerEnabled back to true.
     */
    class OpenEggState extends ViewLayerState {
        private final View rootView;
        private final TextView eggTextView;
        private LottieAnimationView eggLottieView;
        private Animator.AnimatorListener listener;
        private ViewPropertyAnimator animScaleA;
        private ViewPropertyAnimator animScaleB;
        private Runnable runnableA = new Runnable() {
            @Override
            public void run() {
                playScaleA();
            }
        };
        private Runnable runnableB = new Runnable() {
            @Override
            public void run() {
                playScaleB();
            }
        };

        OpenEggState(View rootView) {
            this.rootView = rootView;
            this.eggTextView = rootView.findViewById(R.id.egg_text);

            eggLottieView = rootView.findViewById(R.id.open_egg_lottie_view);
            eggLottieView.setScale(0.2361111f);

            eggLottieView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (listener != null) {
                        listener.onAnimationStart(animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The caller's listener is told of the end before the Lottie is hidden.
                    if (listener != null) {
                        listener.onAnimationEnd(animation);
                    }
                    ViewUtils.setViewVisibility(eggLottieView, View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (listener != null) {
                        listener.onAnimationCancel(animation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    if (listener != null) {
                        listener.onAnimationRepeat(animation);
                    }
                }
            });
        }

        private void playScaleA() {
            eggTextView.setScaleX(0);
            eggTextView.setScaleY(0);
            ViewUtils.setViewVisibility(eggTextView, View.VISIBLE);

            animScaleA = eggTextView.animate();
            animScaleA.scaleX(1.3f).scaleY(1.3f)
                    .setDuration(200)
                    .setInterpolator(new GrowInterpolator())
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            animScaleA = eggTextView.animate();
                            animScaleA.scaleX(1f).scaleY(1f)
                                    .setDuration(100)
                                    .setInterpolator(new GrowInterpolator())
                                    .setListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            eggTextView.setScaleX(1f);
                                            eggTextView.setScaleY(1f);
                                            // Schedules the text shrink 1300 ms after the text
                                            // settles, as in OpenState.
                                            rootView.postDelayed(runnableB, 1300L);
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animation) {
                                            eggTextView.setScaleX(1f);
                                            eggTextView.setScaleY(1f);
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animation) {

                                        }
                                    })
                                    .start();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
            animScaleA.start();
        }

        void playScaleB() {
            animScaleA = eggTextView.animate();
            animScaleA.scaleX(0).scaleY(0)
                    .setDuration(200)
                    .setInterpolator(new ShrinkInterpolator())
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            eggTextView.setScaleX(1f);
                            eggTextView.setScaleY(1f);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            eggTextView.setScaleX(1f);
                            eggTextView.setScaleY(1f);
                            ViewUtils.setViewVisibility(eggTextView, View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            eggTextView.setScaleX(1f);
                            eggTextView.setScaleY(1f);
                            ViewUtils.setViewVisibility(eggTextView, View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    })
                    .start();
        }

        public void cancelAnimations() {
            rootView.removeCallbacks(runnableB);
            rootView.removeCallbacks(runnableA);

            if (animScaleB != null) {
                try {
                    animScaleB.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (animScaleA != null) {
                try {
                    animScaleA.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ViewUtils.setViewVisibility(eggTextView, View.GONE);
        }

        boolean isAnimating() {
            return eggLottieView.isAnimating();
        }

        /**
         * Restores mLoadingLayerEnabled so setProgress can show the loading layer again, rewinds a
         * playing Lottie, stops the text and ring animations and hides the Lottie.
         */
        @Override
        void deactivate() {
            super.deactivate();
            mLoadingLayerEnabled = true;
            if (eggLottieView.isAnimating()) {
                eggLottieView.pauseAnimation();
                eggLottieView.setProgress(0f);
            }
            cancelAnimations();
            ViewUtils.setViewVisibility(eggLottieView, View.GONE);

        }

        /**
         * Activating first deactivates whichever state is current; an old run is cancelled and
         * rewound, and both animators are cancelled, before the new listener is stored and
         * playback starts.
         */
        public void playOpenEgg(String text, float textSize, Animator.AnimatorListener animatorListener) {
            super.activate();
            disableClipChildren();
            if (eggLottieView.isAnimating()) {
                eggLottieView.cancelAnimation();
                eggLottieView.setProgress(0f);
            }

            if (animScaleA != null) {
                try {
                    animScaleA.cancel();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            if (animScaleB != null) {
                try {
                    animScaleB.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ViewUtils.setViewVisibility(eggLottieView, View.VISIBLE);
            ViewUtils.setViewVisibility(rootView, View.VISIBLE);
            listener = animatorListener;
            eggLottieView.playAnimation();
            eggTextView.setText(text);
            eggTextView.setTextSize(textSize);

            // The same ring pulse and shrink as in OpenState.playOpenLottie, on the shared
            // progress view.
            animScaleB = mProgressView.animate().scaleX(1.06f).scaleY(1.06f)
                    .setDuration(100).setInterpolator(new GrowInterpolator()).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            mProgressView.setScaleX(1f);
                            mProgressView.setScaleY(1f);
                            ViewUtils.setViewVisibility(mProgressView, VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mProgressView.setScaleX(1.06f);
                            mProgressView.setScaleY(1.06f);
                            ViewUtils.setViewVisibility(mProgressView, VISIBLE);
                            animScaleB = mProgressView.animate();
                            animScaleB.scaleX(0).scaleY(0)
                                    .setInterpolator(new GrowInterpolator())
                                    .setDuration(200)
                                    .setListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {
                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            mProgressView.setScaleX(1f);
                                            mProgressView.setScaleY(1f);
                                            ViewUtils.setViewVisibility(mProgressView, GONE);
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animation) {
                                            mProgressView.setScaleX(1f);
                                            mProgressView.setScaleY(1f);
                                            ViewUtils.setViewVisibility(mProgressView, GONE);
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animation) {

                                        }
                                    })
                                    .start();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
            // The egg text pops in 1000 ms after the opening starts.
            rootView.postDelayed(runnableA, 1000L);
            animScaleB.start();
        }
    }

    /**
     * Plays the loading egg Lottie and forwards every callback to the caller's listener; it has no
     * text or ring animation.
     */
    class LoadingEggState extends ViewLayerState {
        private final View rootView;
        private LottieAnimationView eggLottieView;
        private Animator.AnimatorListener listener;

        LoadingEggState(View rootView) {
            this.rootView = rootView;

            eggLottieView = rootView.findViewById(R.id.loading_egg_lottie_view);
            eggLottieView.setScale(0.2361111f);

            eggLottieView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (listener != null) {
                        listener.onAnimationStart(animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (listener != null) {
                        listener.onAnimationEnd(animation);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (listener != null) {
                        listener.onAnimationCancel(animation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    if (listener != null) {
                        listener.onAnimationRepeat(animation);
                    }
                }
            });
        }

        /**
         * Restores mLoadingLayerEnabled, rewinds a playing Lottie and hides it.
         */
        @Override
        void deactivate() {
            super.deactivate();
            mLoadingLayerEnabled = true;
            if (eggLottieView.isAnimating()) {
                eggLottieView.pauseAnimation();
                eggLottieView.setProgress(0f);
            }
            ViewUtils.setViewVisibility(eggLottieView, View.GONE);
        }

        boolean isAnimating() {
            return eggLottieView.isAnimating();
        }

        /**
         * Activates itself, which deactivates the current state, restarts the Lottie from the
         * start if it was running, shows it, and stores the listener before playback begins.
         */
        public void playLoadingEgg(Animator.AnimatorListener animatorListener) {
            super.activate();
            disableClipChildren();
            if (eggLottieView.isAnimating()) {
                eggLottieView.cancelAnimation();
                eggLottieView.setProgress(0f);
            }

            ViewUtils.setViewVisibility(eggLottieView, View.VISIBLE);
            ViewUtils.setViewVisibility(rootView, View.VISIBLE);
            listener = animatorListener;
            eggLottieView.playAnimation();

        }
    }

    /**
     * Shows one Lottie in two modes, tracked by isLoadingAnimation: an opening asset looped by
     * showAwardOpen and a loading asset scrubbed by setAwardProgress. Switching modes loads the
     * other asset, and both modes hide the ring and static layers and deactivate the open and egg
     * states.
     */
    class AdAwardState extends ViewLayerState {
        private View rootView;
        private LottieAnimationView awardLottieView;
        /**
         * True when the loading asset is the expected one; it starts true, so the first
         * setAwardProgress call does not call setAnimation.
         */
        private boolean isLoadingAnimation = true;

        AdAwardState(View rootView) {
            this.rootView = rootView;
            awardLottieView = rootView.findViewById(R.id.ad_award_view);
        }

        /**
         * Only clears this state as current; the award Lottie and its root view are left as they
         * are.
         */
        @Override
        void deactivate() {
            super.deactivate();
        }

        /**
         * Hides the ring and static layers, deactivates the open and egg states, loads the opening
         * asset and activates, which loops it.
         */
        void showAwardOpen() {
            isLoadingAnimation = false;
            mOpenState.deactivate();
            ViewUtils.setViewVisibility(mProgressView, View.GONE);
            ViewUtils.setViewVisibility(rootView, View.VISIBLE);
            ViewUtils.setViewVisibility(mNotReadyLayer, View.GONE);
            ViewUtils.setViewVisibility(mNotActivatedLayer, View.GONE);
            ViewUtils.setViewVisibility(mDoneLayer, View.GONE);
            ViewUtils.setViewVisibility(mLoadingLayer, View.GONE);
            mLoadingEggState.deactivate();
            mOpenEggState.deactivate();
            // Only loads the named asset; the loop starts in activate() below.
            awardLottieView.setAnimation("home_feed_coin_open_lottie.json");
            activate();
        }

        /**
         * Makes this the current state and loops the Lottie; Integer.MAX_VALUE repeats keep it
         * running for as long as the view is shown.
         */
        @Override
        void activate() {
            super.activate();
            if (awardLottieView != null) {
                awardLottieView.setRepeatCount(Integer.MAX_VALUE);
                awardLottieView.playAnimation();
            }
        }

        /**
         * Loads the loading asset only when coming from the opening mode, then hides the other
         * layers and scrubs to the given progress. This state is not made current here.
         */
        void setAwardProgress(float progress) {
            if (awardLottieView == null) {
                return;
            }
            if (!isLoadingAnimation) {
                isLoadingAnimation = true;
                awardLottieView.setAnimation("home_feed_coin_loading_lottie.json");
            }
            if (isLoadingAnimation) {
                mOpenState.deactivate();
                ViewUtils.setViewVisibility(mProgressView, View.GONE);
                ViewUtils.setViewVisibility(rootView, View.VISIBLE);
                ViewUtils.setViewVisibility(mNotReadyLayer, View.GONE);
                ViewUtils.setViewVisibility(mNotActivatedLayer, View.GONE);
                ViewUtils.setViewVisibility(mDoneLayer, View.GONE);
                ViewUtils.setViewVisibility(mLoadingLayer, View.GONE);
                mLoadingEggState.deactivate();
                mOpenEggState.deactivate();
                awardLottieView.setProgress(progress);
            }
        }
    }

    /**
     * Shrinks the tip away around the pivot stored by showTips: 1 to 1.08 over 150 ms, then 1.08
     * to 0 over 300 ms. It does nothing when no tip exists or the tip is not visible.
     */
    class HideTipsRunnable implements Runnable {
        private float pivotX;
        private float pivotY;

        private HideTipsRunnable() {
        }

        void setPivot(float pivotX, float pivotY) {
            this.pivotX = pivotX;
            this.pivotY = pivotY;
        }

        @Override
        public void run() {
            if (mTipView != null && mTipView.getVisibility() == VISIBLE) {

                ScaleAnimation scaleAnimation1 = new ScaleAnimation(
                        1f, 1.08f, 1f, 1.08f,
                        pivotX, pivotY
                );
                scaleAnimation1.setDuration(150L);
                scaleAnimation1.setFillAfter(true);
                scaleAnimation1.setInterpolator(new GrowInterpolator());

                ScaleAnimation scaleAnimation2 = new ScaleAnimation(
                        1.08f, 0f, 1.08f, 0f,
                        pivotX, pivotY
                );
                scaleAnimation2.setDuration(300L);
                scaleAnimation2.setFillAfter(true);
                // Begins after the 150 ms swell, so the hide takes 450 ms.
                scaleAnimation2.setStartOffset(150L);
                scaleAnimation2.setInterpolator(new GrowInterpolator());

                AnimationSet animationSet = new AnimationSet(false);
                animationSet.addAnimation(scaleAnimation1);
                animationSet.addAnimation(scaleAnimation2);
                animationSet.setFillAfter(true);
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        ViewUtils.setViewVisibility(mTipView, VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Resets the scale and hides the tip, so a later show starts from scale 1.
                        mTipView.setScaleX(1f);
                        mTipView.setScaleY(1f);
                        ViewUtils.setViewVisibility(mTipView, GONE);
                        mTipsIsAnimating = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                mTipView.startAnimation(animationSet);
            }
        }
    }

    /**
     * One shared instance, so removeCallbacks in showTips, hideTips and onDetachedFromWindow
     * cancel the same pending hide that showTips posted.
     */
    private HideTipsRunnable mHideTipsRunnable = new HideTipsRunnable();

}
