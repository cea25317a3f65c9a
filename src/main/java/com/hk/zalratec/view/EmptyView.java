/*
 * Adds no methods of its own beyond those inherited from MvpView.
 */
package com.hk.zalratec.view;

import com.hk.draberex.mvp.MvpView;

public interface EmptyView extends MvpView {
}
