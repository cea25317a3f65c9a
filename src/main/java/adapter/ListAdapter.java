/*
 * Exposes a list by position to a PickerAdapter consumer, returning an empty string instead of
 * throwing for positions outside the list.
 */
package adapter;

import java.util.List;

import picker.PickerAdapter;

public class ListAdapter<T> implements PickerAdapter {

    private List<T> items;

    public ListAdapter(List<T> items) {
        // Keeps the caller's list itself, so later changes to it show through size and getItem.
        this.items = items;
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public Object getItem(int pos) {
        if (pos < 0 || pos >= items.size()) {
            return "";
        }

        return items.get(pos);
    }
}
