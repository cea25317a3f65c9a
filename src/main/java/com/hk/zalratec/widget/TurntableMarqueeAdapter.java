/*
 * Marquee adapter that turns each string into a row inflated from turntable_item, showing the text
 * next to a randomly chosen avatar.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hk.zalratec.R;
import com.hk.zalratec.widget.marquee.MarqueeAdapter;

import java.util.Random;

public class TurntableMarqueeAdapter extends MarqueeAdapter<LinearLayout, String> {

    private LayoutInflater inflater;
    /**
     * One Random is shared by all rows, so avatars vary from row to row.
     */
    Random random = new Random();

    public TurntableMarqueeAdapter(Context context) {
        super(context);
        inflater =LayoutInflater.from(context);
    }

    @Override
    public LinearLayout createItemView(String content) {
        LinearLayout baseView = (LinearLayout) inflater.inflate(R.layout.turntable_item, null);
        ImageView imgHead = (ImageView) baseView.findViewById(R.id.iv_avatar);
        // nextInt(2) + 1 yields 1 or 2; 1 picks the boy icon and 2 the girl icon.
        int sex = random.nextInt(2) + 1;
        TextView tvContent = baseView.findViewById(R.id.tv_turntable);
        tvContent.setText(content);
        if (sex == 1) {
            imgHead.setImageResource(R.drawable.icon_boy);
        } else {
            imgHead.setImageResource(R.drawable.icon_girl);
        }

        return baseView;
    }
}
