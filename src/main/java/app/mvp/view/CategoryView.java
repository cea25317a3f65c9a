/*
 * Extends MvpView with a single setList callback that receives one CategoryModel.
 */
package app.mvp.view;

import com.hk.draberex.bean.CategoryModel;
import com.hk.draberex.mvp.MvpView;

public interface CategoryView extends MvpView {

    void setList(CategoryModel categories);
}
