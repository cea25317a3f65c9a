package app.analytics;

import org.json.JSONObject;

/**
 * 当前页面相关信息
 */
public interface PageInfo {
    /**
     * @return 当前页面保存的 [path] 信息
     */
    String path();

    /**
     * @return 当前页面保存的 [title] 信息
     */
    String title();

    /**
     * @return 当前页面保存的 [extras] 自定义信息
     */
    JSONObject getExtras();
}
