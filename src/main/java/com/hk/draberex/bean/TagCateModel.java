package com.hk.draberex.bean;

import java.io.Serializable;

/**
 * A sort or filter word ("id|label" in the settings): its id, its label, and whether it is chosen.
 */
public class TagCateModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private int cateId;
    private String cateName;
    private boolean checked;

    public TagCateModel(int cateId, String cateName) {
        this.cateId = cateId;
        this.cateName = cateName;
    }

    public int getCateId() {
        return cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
