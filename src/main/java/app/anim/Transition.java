/*
 * Contract for supplying enter and exit animators for a view inside a container; either method may
 * return null instead of an animator.
 */
package app.anim;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Transition {

    @Nullable
    Animator createEnterAnimator(@NonNull ViewGroup container, @NonNull View content);

    @Nullable
    Animator createExitAnimator(@NonNull ViewGroup container, @NonNull View content);
}
