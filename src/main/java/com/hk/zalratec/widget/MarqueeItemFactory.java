/*
 * Builds one marquee row for each message string. It inflates a row layout, writes the message
 * into its name view and gives the row one of two avatar images, picked at random.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hk.zalratec.R;
import com.hk.zalratec.widget.marquee.MarqueeFactory;

import java.util.Random;

public class MarqueeItemFactory extends MarqueeFactory<LinearLayout, String> {
    private LayoutInflater inflater;
    /**
     * One Random serves every row this factory generates, so each row has about even odds of
     * getting either avatar.
     */
    Random random = new Random();

    public MarqueeItemFactory(Context mContext) {
        super(mContext);
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public LinearLayout generateMarqueeItemView(String msg) {
        // Inflated with no parent, so each call returns a new detached row for the marquee to
        // attach.
        LinearLayout relativeLayout = (LinearLayout)
                inflater.inflate(2131493354, null);
        ImageView avatarView = relativeLayout.findViewById(R.id.avatar_iv);
        int result = random.nextInt(2)+1;// 1 or 2
        TextView nameView = relativeLayout.findViewById(R.id.tv_name);
        nameView.setText(msg);
        if (result == 1){
            avatarView.setImageResource(2131231177);
        }else {
            avatarView.setImageResource(2131231253);
        }

        return relativeLayout;
    }
}
