/*
 * Feeds an adapter-backed list with search suggestions. updateSuggestions replaces the stored rows
 * and keyword, and getView renders each AutoFill with its search type label and a display name in
 * which the keyword is colored. Rows reuse recycled views through a holder kept in the view's tag.
 * The keyword from the last update serves both as the highlight target and as fallback text, so
 * updateSuggestions must run before rows are drawn with new data.
 */
package com.hk.zalratec.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hk.draberex.bean.AutoFill;
import com.hk.zalratec.R;

import app.util.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchSuggestAdapter extends BaseAdapter {

    public SearchSuggestAdapter(Context context){
        this.context = context;
        layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Starts empty and is refilled in place by updateSuggestions; the list object itself is never
     * replaced.
     */
    private List<AutoFill> suggestions = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context context = null;
    private String keyword;
    @Override
    public int getCount() {
        return suggestions == null || suggestions.isEmpty() ? 0 : suggestions.size();
    }

    @Override
    public AutoFill getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Null entries and entries with an empty keyword are dropped, so three items with one blank
     * keyword leave two rows. A null or empty list clears all rows. notifyDataSetChanged then
     * makes the list redraw.
     */
    public void updateSuggestions(String _keyword, List<AutoFill> items) {
        suggestions.clear();
        keyword = _keyword;
        if (items != null && !items.isEmpty()) {
            for(AutoFill line : items) {
                if (line != null && !TextUtils.isEmpty(line.getKeyword())) {
                    suggestions.add(line);
                }
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AutoFill autoFill = suggestions.get(position);
        SuggestViewHolder viewHolder;
        View view;
        // A new row inflates the layout and stores its holder in the view tag. A recycled row gets
        // its holder back from the tag instead of searching for the views again.
        if(convertView == null){
            viewHolder = new SuggestViewHolder();
            view = layoutInflater.inflate(R.layout.item_search_suggest,null);
            viewHolder.displayNameView = view.findViewById(R.id.suggest_display_name);
            viewHolder.typeView = view.findViewById(R.id.search_type_name);
            view.setTag(viewHolder);

        }else{
            viewHolder = (SuggestViewHolder) convertView.getTag();
            view = convertView;
        }

        viewHolder.typeView.setText(autoFill.getSearchTypeName());
        // The type label is hidden when it is empty, so rows without a type show only the name.
        viewHolder.typeView.setVisibility(TextUtils.isEmpty(autoFill.getSearchTypeName()) ? View.GONE : View.VISIBLE);
        // When there is no display name, the row shows the keyword itself, still highlighted in
        // main_red.
        String displayName = TextUtils.isEmpty(autoFill.getDisplayName()) ? keyword : autoFill.getDisplayName();
        ViewHelper.highlightKeywordColor(viewHolder.displayNameView, displayName, keyword, context.getResources().getColor(R.color.main_red));
        // 返回
        return view;
    }

    class SuggestViewHolder{
        private TextView displayNameView;
        private TextView typeView;
    }
}
