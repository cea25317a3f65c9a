/*
 * Builds a MultiTypeAdapter2 with load-more on for a RecyclerView, registers a binder for String
 * items, and feeds it pages through setItems, checking the item list after each. As the asserts
 * show, a second argument of true starts the list anew and a third of true marks the last page.
 * The loaded items are followed by a LoadMoreState footer, and an empty first page gives a single
 * EmptyItem.
 */
package com.dalreto.base.ui.widget.recycleview.multitype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalreto.base.ui.widget.recycleview.multitype.loadmore.EmptyItem;
import com.dalreto.base.ui.widget.recycleview.multitype.loadmore.LoadMoreState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/** A paged list: the first page, the next pages before the footer, the end, and an empty list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MultiTypeAdapter2Test {

    /**
     * Shows each String item in a plain TextView; the holder is an anonymous subclass because
     * RecyclerView.ViewHolder is abstract.
     */
    private static class TextBinder extends ItemViewBinder<String, RecyclerView.ViewHolder> {
        @NonNull
        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
        }

        @Override
        protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull String item) {
            ((TextView) holder.itemView).setText(item);
        }
    }

    @Test
    public void pagesGoBeforeTheFooterUntilTheLastOne() {
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        MultiTypeAdapter2 adapter = MultiTypeAdapter2.create(rv).setLoadMoreEnabled(true).build()
                .register(String.class, new TextBinder());
        // build attaches the adapter to the RecyclerView, and register returns that same adapter.
        assertTrue(rv.getAdapter() == adapter);

        adapter.setItems(Arrays.asList("a", "b"), true, false);
        adapter.setItems(Arrays.asList("c"), false, true);

        // 4 items: a and b from the first page, c appended after them, and one LoadMoreState
        // footer at index 3.
        assertEquals(4, adapter.getItemCount());
        assertEquals("c", adapter.getItems().get(2));
        LoadMoreState footer = (LoadMoreState) adapter.getItems().get(3);
        assertEquals(LoadMoreState.STATE_END, footer.getState());

        // An empty first page replaces everything with a single EmptyItem and no footer.
        adapter.setItems(Collections.emptyList(), true, true);
        assertEquals(1, adapter.getItemCount());
        assertTrue(adapter.getItems().get(0) instanceof EmptyItem);
    }
}
