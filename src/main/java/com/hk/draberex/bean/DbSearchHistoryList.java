/*
 * Observable list of DbSearchHistory rows that notifies data-binding listeners on change.
 */
package com.hk.draberex.bean;

import androidx.databinding.ObservableArrayList;

import com.hk.zalratec.sqlite.entry.DbSearchHistory;

public class DbSearchHistoryList extends ObservableArrayList<DbSearchHistory> {
}
