/*
 * Extends MvpView with callbacks to show a NovelInfo list, flagged by hasInit, and to reset it.
 */
package app.mvp.view;

import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.mvp.MvpView;

import java.util.List;

public interface NovelInfoListView extends MvpView {

	// 显示小说列表
	void showNovels(List<NovelInfo> list, boolean hasInit);

	// 重置列表
	void resetList();
}
