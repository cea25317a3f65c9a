/*
 * Like NovelInfoListView, but delivers a NovelList object instead of a flagged list.
 */
package app.mvp.view;

import com.hk.draberex.bean.NovelList;
import com.hk.draberex.mvp.MvpView;

public interface NovelListView extends MvpView {

	// 显示小说列表
	void showNovels(NovelList novels);

	// 重置列表
	void resetList();
}
