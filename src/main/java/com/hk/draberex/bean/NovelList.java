/*
 * An observable list of NovelInfo entries that adds nothing to ObservableArrayList.
 */
package com.hk.draberex.bean;

import androidx.databinding.ObservableArrayList;

public class NovelList extends ObservableArrayList<NovelInfo> {
}
