package com.hk.draberex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The tag block of a search result: the tag that matched, its description with the words to
 * highlight, a few novels under it and whether more follow.
 */
public class TagBookInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String desc_info;
    private String desc_whole_word;
    private String desc_highlight_word;
    private List<NovelInfo> rec_list;
    private boolean has_more;

    public String getName() {
        return name;
    }

    public String getDesc_info() {
        return desc_info;
    }

    public String getDesc_whole_word() {
        return desc_whole_word;
    }

    public String getDesc_highlight_word() {
        return desc_highlight_word;
    }

    public List<NovelInfo> getRec_list() {
        return rec_list;
    }

    public boolean getHas_more() {
        return has_more;
    }
}
