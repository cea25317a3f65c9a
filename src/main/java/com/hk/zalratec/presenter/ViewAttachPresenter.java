/*
 * Attaches an EmptyView through the base presenter, adding no behaviour of its own.
 */
package com.hk.zalratec.presenter;

import com.hk.draberex.mvp.BasePresenter;
import com.hk.zalratec.view.EmptyView;

public class ViewAttachPresenter extends BasePresenter<EmptyView> {

    @Override
    public void attach(EmptyView emptyView) {
        super.attach(emptyView);
    }
}
