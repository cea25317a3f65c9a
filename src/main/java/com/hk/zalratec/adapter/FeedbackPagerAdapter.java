/*
 * Supplies a ViewPager with feedback fragments and their tab titles from two parallel collections
 * given by the caller, where position i maps to fragment i and title i.
 */
package com.hk.zalratec.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.hk.zalratec.module.mine.BaseFeedbackFragment;

import java.util.List;

public class FeedbackPagerAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private List<BaseFeedbackFragment> fragments;

    public FeedbackPagerAdapter(@NonNull FragmentManager fm, Context context, List<BaseFeedbackFragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    public String[] getTitles() {
        return titles;
    }

    @Override
    public int getCount() {
        // The page count comes from the titles, so the fragment list needs at least as many
        // entries, or getItem throws for the extra positions.
        return titles.length;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
