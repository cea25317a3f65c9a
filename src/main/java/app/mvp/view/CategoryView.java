package app.mvp.view;

import com.hk.draberex.bean.CategoryModel;
import com.hk.draberex.mvp.ResultCallback;

public interface CategoryView extends ResultCallback {

    /**
     * Receives the whole CategoryModel object at once, not a list.
     */
    void setList(CategoryModel categories);
}
