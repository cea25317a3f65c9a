/*
 * Observable list of discovery columns that notifies data-binding listeners on change.
 */
package com.hk.draberex.bean;

import androidx.databinding.ObservableArrayList;

public class DiscoveryList extends ObservableArrayList<DiscoveryColumnsInfo> {
}
