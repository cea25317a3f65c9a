/*
 * Builds the library tab list locally, without a network call, and gives it to the view. In
 * teenagers mode a single tab with id 3 is offered; otherwise three tabs are parsed from a fixed
 * name|id string.
 */
package app.presenter;

import app.common.AppSession;
import app.mvp.view.LibraryView;
import com.hk.draberex.bean.LibraryEntity;
import com.hk.draberex.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class LibraryTabsPresenter extends BasePresenter<LibraryView> {

    public void loadLibraryTabs(){

        boolean teenagers = AppSession.getInstance().isTeenagersMode();

        List<LibraryEntity> libraryEntities = new ArrayList<>();
        if (!teenagers) {
            String initialTabs = "最热|1,好评|2,分类|3";

            String[] strings = initialTabs.split(",");
            for (String string : strings) {
                // Each entry is name|id, so data[1] is the numeric id and data[0] the label; the
                // first entry gives id 1.
                String[] data = string.split("\\|");
                LibraryEntity entity = new LibraryEntity(Integer.parseInt(data[1]), data[0]);
                libraryEntities.add(entity);
            }

            if (mView != null) {
                mView.onShowLibrary(libraryEntities);
            }
        }else{
            LibraryEntity entity = new LibraryEntity(3, "分类");
            libraryEntities.add(entity);

            if (mView!=null){
                mView.onShowLibrary(libraryEntities);
            }
        }

    }
}
