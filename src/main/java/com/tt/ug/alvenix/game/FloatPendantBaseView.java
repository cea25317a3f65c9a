/*
 * A FrameLayout base that leaves all content to subclasses: the base only runs the init hook and
 * pads the measured height, while the owner drives the pendant through the abstract show, hide and
 * play calls and the two is-playing queries, hearing of animations through Animator listeners.
 */
package com.tt.ug.alvenix.game;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the float pendant: builds itself through init(context) from every constructor, measures with the
 * extra height its subclass reserves, and names the states the pendant's owner drives.
 */
public abstract class FloatPendantBaseView extends FrameLayout {

    public FloatPendantBaseView(Context context) {
        super(context);
        // Each constructor calls init once, right after super, so a view built in code and one
        // inflated from XML get the same setup.
        init(context);
    }

    public FloatPendantBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FloatPendantBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /** Subclasses inflate their layout here; it runs before their own field initialisers. */
    protected void init(Context context) {
    }

    /** Height added below the measured content. */
    protected abstract int getAdditionalHeight();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure must run first, because it measures the children and sets the size that
        // getMeasuredHeight reads. For example, content of 120 px plus an additional 24 gives 144.
        // The sum is not clamped to the parent's height spec, so it can exceed an exact or at-most
        // limit.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() + getAdditionalHeight());
    }

    public abstract void hideBottomText();

    public abstract void hideLoadingTreasureBoxAnimation();

    public abstract void hideTips();

    public abstract void hideTreasureTips();

    public abstract boolean isPlayingOpenAnimation();

    public abstract boolean isPlayingOpenEggAnimation();

    public abstract void playLoadingTreasureBoxAnimation(Animator.AnimatorListener progressListener);

    public abstract void playOpenAnimation(String textRewardAmount, Animator.AnimatorListener animatorListener);

    public abstract void playOpenAnimation(String textRewardAmount, float textSize, Animator.AnimatorListener animatorListener);

    public abstract void playOpenTreasureBoxAnimation(String textRewardAmount, Animator.AnimatorListener animatorListener);

    public abstract void showAdOpenAnimation();

    public abstract void showAdTips(String adTips, long delay);

    public abstract void showBottomText(String textRewardAmount);

    public abstract void showCompleteView();

    public abstract void showNotActivatedView();

    public abstract void showRepeatPlayTips();

    public abstract void showTips(String tips, long delay);

    public abstract void showTreasureTips(String text, boolean hasImage);
}
