/*
 * An observable list of ReviewColumnsInfo that adds no members.
 */
package com.hk.draberex.bean;

import androidx.databinding.ObservableArrayList;

public class BookReviewList extends ObservableArrayList<ReviewColumnsInfo> {

}
