/*
 * Mutable model of the footer row: one of four int states, starting idle, plus the texts shown
 * while loading, as a prompt and at the end. LoadMoreManager and LoadMoreViewBinder share a single
 * instance and change it in place. Equality is object identity, which the manager relies on to
 * find the footer in a list.
 */
package com.dalreto.base.ui.widget.recycleview.multitype.loadmore;

public class LoadMoreState {

    public static int STATE_LOADING = 1;
    public static int STATE_FAILED = 2;
    public static int STATE_END = 3;
    public static int STATE_IDLE = 4;
    public static String NO_MORE_TEXT = "到底了";

    private int state = STATE_IDLE;
    private String loadingText = "加载中";
    private String promptText = "点击加载";
    private String noMoreText = NO_MORE_TEXT;

    public String getPromptText() {
        return promptText;
    }

    public String getNoMoreText() {
        return noMoreText;
    }

    public int getState() {
        return state;
    }
    public String getLoadingText() {
        return loadingText;
    }

    public boolean isLoading(){
        return state == STATE_LOADING;
    }

    public boolean isEnd(){
        return state == STATE_END;
    }

    /**
     * Accepts any int. A value other than the four constants leaves the footer's subview
     * visibility as it was.
     */
    public void setState(int state) {
        this.state = state;
    }

    public void setLoading(){
        this.state = STATE_LOADING;
    }

    public void setNoMoreText(String noMoreText) {
        this.noMoreText = noMoreText;
    }
}
