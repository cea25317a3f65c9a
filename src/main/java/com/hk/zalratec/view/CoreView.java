/*
 * Declares no methods beyond those it inherits from MvpView.
 */
package com.hk.zalratec.view;

import com.hk.draberex.mvp.MvpView;

public interface CoreView extends MvpView {
}
