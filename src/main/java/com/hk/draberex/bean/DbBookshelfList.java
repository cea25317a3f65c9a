/*
 * Observable list of DbBookshelf rows that notifies data-binding listeners on change.
 */
package com.hk.draberex.bean;

import androidx.databinding.ObservableArrayList;

import com.hk.zalratec.sqlite.entry.DbBookshelf;

public class DbBookshelfList extends ObservableArrayList<DbBookshelf> {
}
