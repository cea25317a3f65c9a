package com.dalreto.base.ui.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The tab strip over the fragment pager of a tab-pager layout.
 */
public class FragmentTabLayout extends TabLayout {

    public FragmentTabLayout(Context context) {
        super(context);
    }

    public FragmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
