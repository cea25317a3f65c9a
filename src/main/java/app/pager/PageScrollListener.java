/*
 * Pager callbacks for offset while scrolling, page selection, scroll state changes and changes to
 * the enabled index range.
 */
package app.pager;

import androidx.annotation.Px;

public interface PageScrollListener {

    void onPageScrolled(int position, float positionOffset, @Px final int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPageRangeChanged(int firstEnabledIndex, int lastEnabledIndex);
}
