/*
 * Feeds a pager with feedback fragments and their tab titles, both given at construction and
 * matched by index, with the page count taken from the titles array.
 */
package com.hk.zalratec.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.hk.zalratec.module.mine.BaseFeedbackFragment;

import java.util.List;

public class FeedbackViewPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFeedbackFragment> fragments;
    private String[] titles;

    public FeedbackViewPagerAdapter(FragmentManager fm, Context context, List<BaseFeedbackFragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }


    public String[] getTitles() {
        return titles;
    }

    @Override
    public int getCount() {
        // The fragments list must hold at least titles.length entries, since getItem reads it at
        // the same positions.
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
