/*
 * Supplies a FlowLayout with one TextView tag per TagCateModel, showing its category name. A new
 * view is inflated on every call without a parent, so nothing is reused and the layout root's own
 * layout parameters are not applied.
 */
package com.hk.zalratec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.core.library.widget.flowlayout.FlowLayout;
import com.core.library.widget.flowlayout.TagAdapter;
import com.hk.draberex.bean.TagCateModel;
import com.hk.zalratec.R;

import java.util.List;

// 分类标签适配器
public class PopularityTagAdapter extends TagAdapter<TagCateModel> {

    private Context context;

    public PopularityTagAdapter(Context context, List<TagCateModel> data) {
        super(data);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, TagCateModel cateItem) {
        TextView tv = (TextView) LayoutInflater.from(context).inflate(
                R.layout.find_tag_popularity_item, null);
        tv.setText(cateItem.getCateName());
        return tv;
    }
}
