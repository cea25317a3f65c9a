/*
 * Tells a listener which novel was tapped and its index in the list.
 */
package com.hk.zalratec.callback;

import com.hk.draberex.bean.NovelInfo;

public interface NovelClickListener {

    void onNovelClick(NovelInfo novel, int index);

}
