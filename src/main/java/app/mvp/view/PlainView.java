package app.mvp.view;

import com.hk.draberex.mvp.MvpView;

/**
 * This is a marker view. It adds nothing to MvpView and suits presenters that only need its
 * callbacks.
 */
public interface PlainView extends MvpView {

}
