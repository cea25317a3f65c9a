/*
 * Receives the library as one list of LibraryEntity items.
 */
package com.hk.zalratec.view;

import com.hk.draberex.bean.LibraryEntity;
import com.hk.draberex.mvp.MvpView;

import java.util.List;

public interface LibraryView extends MvpView {

    void onShowLibrary(List<LibraryEntity> libraryEntitys);
}
