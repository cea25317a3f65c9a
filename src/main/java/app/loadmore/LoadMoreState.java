/*
 * Mutable footer status shared by the controller, scroll listener and binder: one int drawn from
 * four constants, plus the texts shown while loading, on failure and at the end. It starts as
 * STATE_NONE, and only the end text can be replaced.
 */
package app.loadmore;

public class LoadMoreState  {

    /**
     * Compared with ==, so the four values must stay distinct.
     */
    public static int STATE_LOADING = 1;
    public static int STATE_FAIL = 2;
    public static int STATE_END = 3;
    public static int STATE_NONE = 4;

    public static String DEFAULT_END_TEXT = "到底了";

    private int state = STATE_NONE;
    private String loadingText = "加载中";
    private String failText = "点击加载";
    private String endText = DEFAULT_END_TEXT;

    public String getFailText() {
        return failText;
    }

    public String getEndText() {
        return endText;
    }

    public int getState() {
        return state;
    }

    public String getLoadingText() {
        return loadingText;
    }

    public boolean isLoading() {
        return state == LoadMoreState.STATE_LOADING;
    }

    public boolean isEnd() {
        return state == LoadMoreState.STATE_END;
    }

    public void setEndText(String endText) {
        this.endText = endText;
    }

    /**
     * No range check is made. A value outside the four constants makes the binder leave every
     * view's visibility as it was.
     */
    public void setState(int state) {
        this.state = state;
    }

    public void setLoading() {
        this.state = LoadMoreState.STATE_LOADING;
    }
}
