/*
 * Holds typed references to a search result layout's refresh container and its two lists, one for
 * novels and one for suggestions; a subclass supplies the views once through the constructor, and
 * the final fields keep them fixed.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DelegateSearchResultBinding extends ViewDataBinding {

    @NonNull
    public final com.hk.zalratec.widget.SafeSmartRefreshLayout ptrNovelList;
    @NonNull
    public final RecyclerView rvNovel;
    @NonNull
    public final RecyclerView rvSuggest;

    /**
     * rvNovel and rvSuggest share a type, so swapping them would compile but bind the wrong view.
     */
    protected DelegateSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          com.hk.zalratec.widget.SafeSmartRefreshLayout ptrNovelList, RecyclerView rvNovel,
                                          RecyclerView rvSuggest) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ptrNovelList = ptrNovelList;
        this.rvNovel = rvNovel;
        this.rvSuggest = rvSuggest;
    }


}
