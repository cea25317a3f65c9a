/*
 * Feeds ViewPager2 from a caller-supplied list of fragment instances. The three constructors
 * differ only in which FragmentManager and Lifecycle they hand to the FragmentStateAdapter base.
 * createFragment returns the stored instance rather than building a new one, and the page count
 * follows the list's current size.
 */
package com.dalreto.base.ui.widget;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * A ViewPager2 adapter over a fixed list of fragments: page i shows fragments.get(i).
 */
public class FragmentPager2Adapter extends FragmentStateAdapter {

    private final List<? extends Fragment> fragments;

    public FragmentPager2Adapter(@NonNull FragmentActivity activity, @NonNull List<? extends Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    public FragmentPager2Adapter(@NonNull Fragment fragment, @NonNull List<? extends Fragment> fragments) {
        super(fragment);
        this.fragments = fragments;
    }

    public FragmentPager2Adapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, @NonNull List<? extends Fragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // A position outside the list makes List.get throw IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
