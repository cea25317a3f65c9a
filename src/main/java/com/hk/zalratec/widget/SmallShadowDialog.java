/*
 * Supplies the divider decoration it extends with one side line in color 0xFFF4F4F4 and arguments
 * 10, 0, 0; getDivider ignores its size argument.
 */
package com.hk.zalratec.widget;

import android.content.Context;

import com.hk.draberex.view.divider.Divider;
import com.hk.draberex.view.divider.DividerBuilder;
import com.hk.draberex.view.divider.DividerDecoration;

public class SmallShadowDialog extends DividerDecoration {
    public SmallShadowDialog(Context context) {
        super(context);
    }


    @Override
    public Divider getDivider(int size) {
        DividerBuilder bar = new DividerBuilder();
        bar.setSideLine(true, 0xFFF4F4F4, 10, 0, 0);
        return bar.create();
    }
}
