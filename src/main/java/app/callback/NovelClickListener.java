package app.callback;

import com.hk.draberex.bean.NovelInfo;

/**
 * 书籍项点击事件通用回调，传递case by case 回调细节
 *
 */
public interface NovelClickListener {


    void onNovelClick(NovelInfo novelInfo, int type);
}
