/*
 * Builds scale animations for showing and hiding a view through the Transition contract. Each
 * animator multiplies the view's current scale by a start factor and an end factor. When it ends,
 * it puts the scale back to what it was when the animator was built. The reversed flag picks one
 * of two pairings: zoom in on enter and settle from shrunk on exit, or shrink on enter and settle
 * from zoomed on exit.
 */
package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ScaleTransition implements Transition {
    private float normalScale = 1.0F;
    private float zoomScale = 1.1F;
    private float shrinkScale = 0.8F;
    private float restScale = 1.0F;
    private boolean enabled = true;
    private boolean reversed;

    /**
     * The no-argument form selects the reversed pairing, so enter zooms 1.0 to 1.1 and exit grows
     * 0.8 to 1.0.
     */
    public ScaleTransition() {
        this(true);
    }

    public ScaleTransition(boolean reversed) {
        this.reversed = reversed;
    }

    /**
     * Factors are relative to the scale read here: a view at scale 2.0 given 1.0 and 0.8 animates
     * from 2.0 to 1.6, and the end listener then snaps it back to 2.0.
     */
    private static Animator createScaleAnimator(final View view, float startFactor, float endFactor) {
        float oldScaleX = view.getScaleX();
        final float newScaleX = oldScaleX;
        float startFactorX = oldScaleX * startFactor;
        float endFactorX = oldScaleX * endFactor;

        float oldScaleY = view.getScaleY();
        final float newScaleY = oldScaleY;
        float startFactorY = oldScaleY * startFactor;
        float endFactorY = oldScaleY * endFactor;

        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X,
                startFactorX, endFactorX);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y,
                startFactorY, endFactorY);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY);
        // Without this reset the view would be left at the end factor instead of its scale from
        // before the animation.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setScaleX(newScaleX);
                view.setScaleY(newScaleY);
            }
        });
        return animator;
    }

    @Nullable
    @Override
    public Animator createEnterAnimator(@NonNull ViewGroup transitionLayout, @NonNull View view) {
        // Only the enter path reads the enabled flag.
        if (!enabled) {
            return null;
        }
        if (reversed) {
            return createScaleAnimator(view, normalScale, zoomScale);
        }
        return createScaleAnimator(view, restScale, shrinkScale);
    }

    @Nullable
    @Override
    public Animator createExitAnimator(@NonNull ViewGroup transitionLayout, @NonNull View view) {
        if (reversed) {
            return createScaleAnimator(view, shrinkScale, restScale);
        }
        return createScaleAnimator(view, zoomScale, normalScale);
    }

    public void setShrinkScale(float shrinkScale) {
        this.shrinkScale = shrinkScale;
    }

    /**
     * Read only by createEnterAnimator.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
