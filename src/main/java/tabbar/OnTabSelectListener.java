/*
 * Callback contract that receives the position of a tab when it is selected or reselected.
 */
package tabbar;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
