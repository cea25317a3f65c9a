package app.mvp.view;

import com.hk.draberex.mvp.ResultCallback;

/**
 * This is a marker view. It adds nothing to ResultCallback.
 */
public interface ReadingView extends ResultCallback {

}
