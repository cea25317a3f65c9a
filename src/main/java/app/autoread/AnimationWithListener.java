package app.autoread;

/**
 * An animation that tells the page view when to redraw, when the widget container moved and when
 * the end of a page is reached.
 */
public interface AnimationWithListener {

    void setListener(Listener listener);

    /**
     * Readies the next page's bitmap before the loader draws into it.
     */
    void prepareNext();

    interface Listener {
        void onRefresh();

        void onContainerUpdate();

        void onPageEnd();
    }
}
