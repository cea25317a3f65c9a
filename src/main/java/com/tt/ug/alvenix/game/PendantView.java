/*
 * Tracks which float view is current and whether it is on a window, through the attach listener
 * that createView installs. isAttached needs both. A listener set before createView is applied to
 * the new view; one set later goes to whichever view is current at that moment. With no view, the
 * getters return an empty page or a null context.
 */
package com.tt.ug.alvenix.game;

import android.animation.Animator;
import android.content.Context;
import android.view.View;

import com.bytedance.ug.sdk.luckycat.api.pendant.FloatViewClickListener;
import com.bytedance.ug.sdk.luckycat.api.pendant.PageProvider;

/**
 * The read-progress pendant's hold on its float view: the one made last by createView. Every call is passed on to
 * that view and dropped while there is none; the click listeners are kept and handed to each new view.
 */
public class PendantView {
    /**
     * Supplies the page name that getVideoId returns; this reference is fixed at construction.
     */
    private final FloatPendantController controller;
    /**
     * The current view. createView sets it, and so does any made view's attach callback, so an
     * older view that attaches again becomes current once more.
     */
    private FloatPendantView view;
    /**
     * True from the current view's attach to its detach; a detach from a view that is no longer
     * current leaves this flag unchanged.
     */
    private boolean attached;
    private View.OnClickListener clickListener;
    private FloatViewClickListener floatListener;

    public PendantView(FloatPendantController controller) {
        this.controller = controller;
    }

    public FloatPendantView createView(Context context, PageProvider pageProvider) {
        FloatPendantView created = new FloatPendantView(context);
        created.setPage(pageProvider);
        created.setOnAttachWindowListener(new FloatPendantView.OnAttachWindowListener() {
            @Override
            public void onViewAttached(FloatPendantView v) {
                view = v;
                attached = true;
            }

            @Override
            public void onViewDetached(FloatPendantView v) {
                // Without this check, an old view detaching after a newer one took over would
                // clear the new view's attached flag.
                if (v == view) {
                    attached = false;
                }
            }
        });
        // A click listener set before any view existed is applied here. The float listener is
        // passed on even when it is null.
        if (clickListener != null) {
            created.setOnClickListener(clickListener);
        }
        created.setFloatListener(floatListener);
        // The new view becomes current at once, but it counts as not attached until its window
        // attach callback fires.
        view = created;
        attached = false;
        return created;
    }

    public boolean isAttached() {
        return view != null && attached;
    }

    /** The page (video, chapter) whose time the pendant counts. */
    public String getVideoId() {
        return controller.getPageName();
    }

    public String getPage() {
        // Returns an empty string, not null, while no view has been made.
        return view == null ? "" : view.getPage();
    }

    public Context getContext() {
        return view == null ? null : view.getContext();
    }

    public void setVisibility(int visibility) {
        ViewUtils.setViewVisibility(view, visibility);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * Wraps the single-method listener and goes through the other overload, so it is also kept for
     * later views and replaces any earlier click listener.
     */
    public void setOnClickListener(final PendantClickListener listener) {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPendantClick(v);
            }
        });
    }

    public void setFloatListener(FloatViewClickListener listener) {
        floatListener = listener;
        if (view != null) {
            view.setFloatListener(listener);
        }
    }

    public void setProgress(float progress) {
        if (view != null) {
            view.setProgress(progress);
        }
    }

    public void hideBottomText() {
        if (view != null) {
            view.hideBottomText();
        }
    }

    public void showTips(String tips, long delay) {
        if (view != null) {
            view.showTips(tips, delay);
        }
    }

    public void hideTips() {
        if (view != null) {
            view.hideTips();
        }
    }

    public void showTreasureTips(String text, boolean hasImage) {
        if (view != null) {
            view.showTreasureTips(text, hasImage);
        }
    }

    public void showNotActivatedView() {
        if (view != null) {
            view.showNotActivatedView();
        }
    }

    public void showCompleteView() {
        if (view != null) {
            view.showCompleteView();
        }
    }

    /**
     * A reset puts the view into its not-ready state.
     */
    public void resetView() {
        if (view != null) {
            view.showNotReadyView();
        }
    }

    public void playLoadingTreasureBoxAnimation(Animator.AnimatorListener listener) {
        if (view != null) {
            view.playLoadingTreasureBoxAnimation(listener);
        }
    }

    public void hideLoadingTreasureBoxAnimation() {
        if (view != null) {
            view.hideLoadingTreasureBoxAnimation();
        }
    }

    public void playOpenAnimation(String text, Animator.AnimatorListener listener) {
        if (view != null) {
            view.playOpenAnimation(text, listener);
        }
    }

    public void playOpenAnimation(String text, float textSize, Animator.AnimatorListener listener) {
        if (view != null) {
            view.playOpenAnimation(text, textSize, listener);
        }
    }

    public void playOpenTreasureBoxAnimation(String text, Animator.AnimatorListener listener) {
        if (view != null) {
            view.playOpenTreasureBoxAnimation(text, listener);
        }
    }

    /**
     * False while no view exists.
     */
    public boolean isPlayingOpenAnimation() {
        return view != null && view.isPlayingOpenAnimation();
    }

    public boolean isPlayingOpenEggAnimation() {
        return view != null && view.isPlayingOpenEggAnimation();
    }
}
