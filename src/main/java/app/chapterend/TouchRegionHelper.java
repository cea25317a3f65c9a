package app.chapterend;

import com.hk.zalratec.widget.page.PageOverlayType;
import com.hk.zalratec.widget.page.RectFWrapper;

/**
 * Which tappable area of a page a tap hits: the pay view, the recharge area and the recharge
 * button, each given in page coordinates. In the page modes the page fills the view. In scroll
 * mode two pages can be on screen, each at its own offset under the content top, so a tap is
 * first moved into the page it lands on.
 */
public class TouchRegionHelper {

    private RectFWrapper payViewRegion;
    private RectFWrapper rechargeRegion;
    private RectFWrapper rechargeBtnRegion;

    private int curChapterIndex = -1;
    private int curPageIndex = -1;
    private int curOffset = 0;
    private int nextChapterIndex = -1;
    private int nextPageIndex = -1;
    private int nextOffset = 0;
    private int targetChapterIndex = -1;

    /**
     * Forgets the areas and the pages on screen, as after a change of page mode.
     */
    public void reset() {
        payViewRegion = null;
        rechargeRegion = null;
        rechargeBtnRegion = null;
        curChapterIndex = -1;
        curPageIndex = -1;
        curOffset = 0;
        nextChapterIndex = -1;
        nextPageIndex = -1;
        nextOffset = 0;
        targetChapterIndex = -1;
    }

    public void setPayViewRegion(RectFWrapper region) {
        this.payViewRegion = region;
    }

    public void setRechargeRegion(RectFWrapper region) {
        this.rechargeRegion = region;
    }

    public void setRechargeBtnRegion(RectFWrapper region) {
        this.rechargeBtnRegion = region;
    }

    /**
     * The upper page on screen in scroll mode: its index, its top offset and its chapter.
     */
    public void setMoveRegion(int pageIndex, int offset, int chapterIndex) {
        curPageIndex = pageIndex;
        curOffset = offset;
        curChapterIndex = chapterIndex;
    }

    /**
     * The lower page on screen in scroll mode.
     */
    public void setMoveRegionEnd(int pageIndex, int offset, int chapterIndex) {
        nextPageIndex = pageIndex;
        nextOffset = offset;
        nextChapterIndex = chapterIndex;
    }

    /**
     * The overlay type of the pay view under the tap, or null.
     */
    public PageOverlayType hitTestPage(float x, float y) {
        return contains(payViewRegion, x, y) ? payViewRegion.getType() : null;
    }

    public PageOverlayType hitTestScroll(float x, float y, int contentTop, int bottomMargin) {
        float pageY = toPageY(y, contentTop);
        return contains(payViewRegion, x, pageY) ? payViewRegion.getType() : null;
    }

    public boolean hitAutoPlayPage(float x, float y) {
        return contains(rechargeRegion, x, y);
    }

    public boolean hitAutoPlayScroll(float x, float y, int contentTop, int bottomMargin) {
        return contains(rechargeRegion, x, toPageY(y, contentTop));
    }

    public boolean hitAdPage(float x, float y) {
        return contains(rechargeBtnRegion, x, y);
    }

    public boolean hitAdScroll(float x, float y, int contentTop, int bottomMargin) {
        return contains(rechargeBtnRegion, x, toPageY(y, contentTop));
    }

    /**
     * The chapter of the page the last scroll-mode hit test landed on.
     */
    public int getTargetChapterIndex() {
        return targetChapterIndex;
    }

    public int getCurChapterIndex() {
        return curChapterIndex;
    }

    public int getCurPageIndex() {
        return curPageIndex;
    }

    public int getCurOffset() {
        return curOffset;
    }

    public int getNextChapterIndex() {
        return nextChapterIndex;
    }

    public int getNextPageIndex() {
        return nextPageIndex;
    }

    public int getNextOffset() {
        return nextOffset;
    }

    /**
     * Moves a view y into the page it lands on (the lower page once y is past its top) and
     * remembers that page's chapter.
     */
    private float toPageY(float y, int contentTop) {
        float contentY = y - contentTop;
        if (nextPageIndex >= 0 && contentY >= nextOffset) {
            targetChapterIndex = nextChapterIndex;
            return contentY - nextOffset;
        }
        targetChapterIndex = curChapterIndex;
        return contentY - curOffset;
    }

    private static boolean contains(RectFWrapper region, float x, float y) {
        return region != null && region.getRectF().contains(x, y);
    }
}
