/*
 * Extends MvpView with a single callback that receives one NovelInfo.
 */
package app.mvp.view;

import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.mvp.MvpView;

public interface NovelInfoView extends MvpView {

	/**
	 * 设置小说详情信息
	 */
	void setInfo(NovelInfo novel);

}
