/*
 * Declares no methods beyond those inherited from MvpView.
 */
package com.hk.zalratec.view;

import com.hk.draberex.mvp.MvpView;

public interface ReadyView extends MvpView {
}
