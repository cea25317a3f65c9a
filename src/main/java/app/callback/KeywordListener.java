package app.callback;

/**
 * 搜索关键词项点击事件通用回调，传递case by case 回调细节
 *
 */
public interface KeywordListener {

    void onKeywordClick(String keyword);

    void onRecFresh( int screenObj);
}
