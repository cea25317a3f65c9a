/*
 * Declares nothing beyond what it inherits from MvpView.
 */
package com.hk.zalratec.view;

import com.hk.draberex.mvp.MvpView;

public interface ExtraView extends MvpView {
}
