/*
 * Binds a ContentItem to the empty-content row layout. It looks up the text, container and image
 * views from the holder, then applies the item's background, padding, margin and gravity, image,
 * image visibility, text and text size. A top margin below zero centers the container. Any other
 * value centers it horizontally and offsets it by that margin.
 */
package app.loadmore;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalreto.base.R;
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemAdapter;
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder;

import java.util.List;

public class ContentItemViewBinder extends BaseItemAdapter<ContentItem> {
    @Override
    protected void convert(BaseViewHolder helper, ContentItem item, int position, List<Object> payloads) {
        TextView textView = (TextView) helper.findView(R.id.tv_content);
        View contentLayout = helper.findView(R.id.ll_content);
        ImageView contentView = (ImageView) helper.findView(R.id.iv_content_top);
        helper.itemView.setBackgroundColor(item.getBackgroundColor());
        // The cast requires the container's parent to be a LinearLayout. The params object is
        // changed in place below.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        int topMargin = item.getTopMargin();
        contentLayout.setPadding(0, item.getPaddingTop(), 0, item.getPaddingBottom());
        // Example: topMargin 40 gives horizontal centering with a 40 px margin, while the default
        // -1 gives full centering with margin 0.
        if(topMargin>-1){
            layoutParams.gravity=Gravity.CENTER_HORIZONTAL;
            layoutParams.topMargin=topMargin;
        }else{
            layoutParams.gravity=Gravity.CENTER;
            // Resetting to 0 matters because a reused holder may still carry a margin from an
            // earlier item.
            layoutParams.topMargin=0;
        }
        Integer image = item.getImageRes();
        if(image==null){
            contentView.setImageResource(R.mipmap.image_loading);
        }else{
            contentView.setImageResource(image);
        }
        try {
            contentView.setVisibility(item.getVisibility());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Text and size are set on every bind, so reused rows never keep a previous item's values.
        textView.setText(item.getText());
        textView.setTextSize(item.getTextSize());
    }

    @Override
    protected int getViewLayoutId() {
        return  R.layout.common_view_item_empty;
    }
}
