/*
 * A list of Chapter entries that notifies registered list-change callbacks on each edit; adds no
 * members.
 */
package com.hk.draberex.bean;

import androidx.databinding.ObservableArrayList;

import com.hk.zalratec.sqlite.entry.Chapter;

public class ChapterList extends ObservableArrayList<Chapter> {
}
