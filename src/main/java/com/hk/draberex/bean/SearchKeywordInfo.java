package com.hk.draberex.bean;

import java.io.Serializable;

/**
 * A hot or suggested search word: its text, what it points at (type and related_id), a picture,
 * a description and a small tip.
 */
public class SearchKeywordInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String related_id;
    private int type;
    private String img_url;
    private String desc_info;
    private String tips;

    public String getName() {
        return name;
    }

    public String getRelated_id() {
        return related_id;
    }

    public int getType() {
        return type;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getDesc_info() {
        return desc_info;
    }

    public String getTips() {
        return tips;
    }
}
