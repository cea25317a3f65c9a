/*
 * Describes one tab: its title and the drawable resources for its normal and selected icons.
 */
package tabbar;

import androidx.annotation.DrawableRes;

public interface TabItem {
    String getTitle();

    @DrawableRes
    int getNormalIconRes();

    @DrawableRes
    int getSelectedIconRes();
}
