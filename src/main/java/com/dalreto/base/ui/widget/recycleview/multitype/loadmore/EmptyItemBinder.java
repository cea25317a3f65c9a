/*
 * Draws an EmptyItem into the empty-state layout. convert sets the background color and padding,
 * positions the content block by top margin, chooses the image and applies the text and its size.
 * Every style field is reapplied on each call, so a reused row keeps no settings from an earlier
 * item.
 */
package com.dalreto.base.ui.widget.recycleview.multitype.loadmore;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalreto.base.R;
import com.dalreto.base.ui.widget.recycleview.multitype.m.BaseItemBinder;
import com.dalreto.base.ui.widget.recycleview.multitype.m.BinderViewHolder;

import java.util.List;

public class EmptyItemBinder extends BaseItemBinder<EmptyItem> {
    @Override
    protected int getViewLayoutId() {
        return R.layout.common_view_item_empty;
    }

    @Override
    protected void convert(BinderViewHolder holder, EmptyItem data,int position, List<Object> payloads) {
        TextView textView = holder.getView(R.id.tv_content);
        View content = holder.getView(R.id.ll_content);
        ImageView iv_top = holder.getView(R.id.iv_content_top);
        holder.itemView.setBackgroundColor(data.getBackgroundColor());
        // The cast assumes the content view sits in a LinearLayout; any other parent throws
        // ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) content.getLayoutParams();

        int topMargin = data.getTopMargin();

        content.setPadding(0,data.getPaddingTop(),0,data.getPaddingBottom());

        // A margin of 0 or more, e.g. 40, centers the content horizontally 40px below the top. The
        // default -1 centers it both ways and resets topMargin to 0, so a margin left in the
        // reused params by an earlier bind does not carry over.
        if (topMargin > -1) {

            params.gravity = Gravity.CENTER_HORIZONTAL;

            params.topMargin = topMargin;

        } else {
            params.gravity = Gravity.CENTER;

            params.topMargin = 0;
        }

        Integer imageRes = data.getImageRes();

        // A null resource falls back to the default mipmap image.
        if (imageRes == null) {
            iv_top.setImageResource(R.mipmap.image_loading);
        } else {
            iv_top.setImageResource(imageRes);
        }

        try {
            iv_top.setVisibility(data.getImageVisibility());
        }catch (Exception e){
            e.printStackTrace();
        }


        textView.setText(data.getText());

        // TextView.setTextSize(float) takes scaled pixels, so the default 15 gives 15sp.
        textView.setTextSize(data.getTextSize());


    }
}
