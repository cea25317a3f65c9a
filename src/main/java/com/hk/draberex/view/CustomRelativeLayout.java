/*
 * RelativeLayout that gives its own press feedback by repainting its background: light grey from
 * color_f4f4f4 while pressed, transparent when released. Any exception raised while doing so is
 * swallowed.
 */
package com.hk.draberex.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.hk.ixvetec.R;

public class CustomRelativeLayout extends RelativeLayout {
    
    public CustomRelativeLayout(Context context) {
        super(context);
    }
    
    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public CustomRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    @Override
    protected void dispatchSetPressed(boolean pressed) {
        // Calls super first so children receive the pressed state before the background changes;
        // the transparent reset on release also replaces any background set in the layout XML.
        try{
            super.dispatchSetPressed(pressed);
            if(pressed){
                setBackgroundColor(getResources().getColor(R.color.color_f4f4f4));
            }
            else{
                setBackgroundColor(Color.TRANSPARENT);
            }
        } catch (Exception e){
        }
    }
}
