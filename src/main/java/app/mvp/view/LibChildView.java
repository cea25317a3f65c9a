/*
 * Extends MvpView with a callback for a CategoryInfo list and one for errors that carries no
 * message.
 */
package app.mvp.view;

import com.hk.draberex.bean.CategoryInfo;
import com.hk.draberex.mvp.MvpView;

import java.util.List;

public interface LibChildView extends MvpView {

    void showLibChild(List<CategoryInfo> categoryInfoList);

    void onShowError();
}
