/*
 * Adds no methods to MvpView; it only gives this screen a type of its own.
 */
package app.mvp.view;

import com.hk.draberex.mvp.MvpView;

public interface ReadingView extends MvpView {

}
