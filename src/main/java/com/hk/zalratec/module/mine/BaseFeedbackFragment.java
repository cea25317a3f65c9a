/*
 * Base for the feedback tab fragments: it fixes the view to ShelfView and the presenter to a
 * SaveAdvicePresenter subtype, keeps the fragment's tab position, and declares the hooks a host
 * calls for focus, keyboard visibility, submit enabling and submitting.
 */
package com.hk.zalratec.module.mine;

import app.presenter.SaveAdvicePresenter;

import com.hk.draberex.mvp.BaseMvpFragment;

import app.mvp.view.ShelfView;

public abstract class BaseFeedbackFragment<P extends SaveAdvicePresenter> extends BaseMvpFragment<ShelfView, P> {

    protected int position = 0;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public enum FEEDBACK_TYPE {
        ERROR,
        PRODUCT,
        LACK
    }

    public abstract FEEDBACK_TYPE feedbackType();

    public abstract void commitEnable(boolean enable);

    public abstract void focusChanged(boolean hasFocus);

    public abstract void onKeyboardShow(boolean isShow);

    public abstract void commit();

    @Override
    public void loadData() {

    }
}
