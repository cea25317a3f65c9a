/*
 * A serializable wrapper around the top-level list of categories; each entry is a CategoryInfo
 * that may nest further children.
 */
package com.hk.draberex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The category stack: one list of top-level categories.
 */
public class CategoryModel implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The field has no initializer, so it is null until set.
     */
    private List<CategoryInfo> category_list;

    public List<CategoryInfo> getCategory_list() {
        return category_list;
    }

    public void setCategory_list(List<CategoryInfo> category_list) {
        this.category_list = category_list;
    }
}
