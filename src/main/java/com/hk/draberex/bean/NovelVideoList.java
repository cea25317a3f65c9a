/*
 * An observable list of VideoModel that notifies registered list-change callbacks on each edit.
 */
package com.hk.draberex.bean;

import androidx.databinding.ObservableArrayList;

public class NovelVideoList extends ObservableArrayList<VideoModel> {
}
