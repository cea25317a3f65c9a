// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, served by no registry): a tab title that
// tells where its text stands, so an indicator can fit the text. Written from the app's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
