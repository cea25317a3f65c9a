package com.hk.draberex.bean;

import java.io.Serializable;

/**
 * An entrance of the store page: a picture and name that open a column (type 3) or another target
 * named by related_id.
 */
public class EntryModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer id;
    private String name;
    private String image_url;
    private int type;
    private String related_id;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getType() {
        return type;
    }

    public String getRelated_id() {
        return related_id;
    }
}
