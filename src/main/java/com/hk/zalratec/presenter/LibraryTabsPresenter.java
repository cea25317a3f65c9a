/*
 * Builds the library tab list from a stored setting and hands it to a LibraryView; in teenagers
 * mode the list is a single fixed tab with id 3.
 */
package com.hk.zalratec.presenter;

import com.hk.draberex.bean.LibraryEntity;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.zalratec.view.LibraryView;

import app.util.AppSession;
import app.common.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class LibraryTabsPresenter extends BasePresenter<LibraryView> {


    public LibraryTabsPresenter() {
    }


    public void loadLibraryTabs() {
        boolean isTeenagersMode = AppSession.getInstance().isTeenagersMode();
        List<LibraryEntity> entryList = new ArrayList<>();
        if (!isTeenagersMode) {
            // entries are "title|id", separated by commas
            String tabCfgStr = PreferenceHelper.getInstance().getString("key_library_tabs", "最热|1,好评|2,分类|3");
            // Only a setting containing a comma is parsed; a single entry without one yields no
            // tabs and no callback.
            if (tabCfgStr.contains(",")) {
                String[] tabstr = tabCfgStr.split(",");
                for (String tab : tabstr) {
                    // The pipe is escaped because split takes a regex; an entry without a pipe, or
                    // with a non-numeric id, throws.
                    String[] sstr = tab.split("\\|");
                    // The id comes first in the entity: the default setting gives ids 1, 2 and 3.
                    entryList.add(new LibraryEntity(Integer.parseInt(sstr[1]), sstr[0]));
                }
                if (mView != null) {
                    mView.onShowLibrary(entryList);
                }
            }
        } else {
            entryList.add(new LibraryEntity(3, "分类"));
            if (mView != null) {
                mView.onShowLibrary(entryList);
            }
        }
    }
}
