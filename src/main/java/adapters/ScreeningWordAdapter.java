/*
 * Supplies the tag views for a flow layout, inflating a fresh text view for each category and
 * showing its name.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.core.library.widget.flowlayout.FlowLayout;
import com.core.library.widget.flowlayout.TagAdapter;
import com.hk.draberex.bean.TagCateModel;
import com.hk.zalratec.R;

import java.util.List;

public class ScreeningWordAdapter extends TagAdapter<TagCateModel> {


    private Context context;

    public ScreeningWordAdapter(Context context, List<TagCateModel> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, TagCateModel t) {
        // No view is reused: every call inflates a new view without a parent.
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.view_screening_word, null);
        view.setText(t.getCateName());
        return view;
    }
}
