/*
 * Presents the inclusive integer range start to end as picker items, computing each value from its
 * position instead of storing a list.
 */
package adapter;

import picker.PickerAdapter;

public class RangeAdapter implements PickerAdapter {

    private int start;
    private int end;

    public RangeAdapter(int start, int end) {
        this.start = start;
        this.end = end;
    }


    @Override
    public int size() {
        // Both ends count: start 3 and end 7 give 5 items, and position 2 maps to 5.
        return end - start + 1;
    }

    @Override
    public Object getItem(int pos) {
        if (pos < 0 || pos >= size()) {
            // Out-of-range positions yield 0 rather than throwing.
            return 0;
        }

        return start + pos;
    }
}
