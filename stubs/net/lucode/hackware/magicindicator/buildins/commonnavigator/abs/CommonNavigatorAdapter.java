// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, served by no registry): what a CommonNavigator
// shows: the count, one title view per page and the indicator. Written from the app's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
