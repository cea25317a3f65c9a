/*
 * Extends MvpView with one callback that receives a list of LibraryEntity items.
 */
package app.mvp.view;

import com.hk.draberex.bean.LibraryEntity;
import com.hk.draberex.mvp.MvpView;

import java.util.List;

public interface LibraryView extends MvpView {

	// 显示书库列表
	void onShowLibrary(List<LibraryEntity> entityList);


}
