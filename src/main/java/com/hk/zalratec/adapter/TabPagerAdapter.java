/*
 * Feeds a fixed list of fragments, with their tab titles, to a ViewPager and pairs the two lists
 * by index.
 */
package com.hk.zalratec.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    ArrayList<String> titles;
    ArrayList<Fragment> fragments;

    public TabPagerAdapter(@NonNull FragmentManager fm, ArrayList<String> titles, ArrayList<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are looked up by the same index as fragments, so the titles list needs at least
        // as many entries as getCount returns.
        return titles.get(position);
    }

    /**
     * The body is empty and does not call the superclass, so fragments for pages scrolled away are
     * not removed from the FragmentManager here.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        
    }
}
