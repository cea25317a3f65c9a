// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, served by no registry): the navigator a
// MagicIndicator shows. Written from the app's callers; only the members they use.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();
}
