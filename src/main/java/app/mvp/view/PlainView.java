package app.mvp.view;

import com.hk.draberex.mvp.ResultCallback;

/**
 * This is a marker view. It adds nothing to ResultCallback and suits presenters that only need its
 * callbacks.
 */
public interface PlainView extends ResultCallback {

}
