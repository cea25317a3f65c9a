/*
 * Binds a PlainView through the base presenter; its attach override only delegates upward.
 */
package com.hk.zalratec.presenter;

import com.hk.draberex.mvp.BasePresenter;
import com.hk.zalratec.view.PlainView;

public class PlaceholderPresenter extends BasePresenter<PlainView> {

    @Override
    public void attach(PlainView mView) {
        super.attach(mView);
    }

}
