/*
 * A serializable category node: a string id, a name, a tags string and two child lists of the same
 * type, columns_list and category_list, so categories can nest into a tree. Only id, name and
 * columns_list have setters.
 */
package com.hk.draberex.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A category or column tab: id and name, with its child columns when the server sends them.
 */
public class CategoryInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    /**
     * Child nodes of this category; the field has no initializer, so it stays null until set.
     */
    private List<CategoryInfo> columns_list;
    private String tags;
    private ArrayList<CategoryInfo> category_list;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<CategoryInfo> getCategory_list() {
        return category_list;
    }

    public String getTags() {
        return tags;
    }

    public List<CategoryInfo> getColumns_list() {
        return columns_list;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setColumns_list(List<CategoryInfo> columns_list) {
        this.columns_list = columns_list;
    }

    @Override
    public String toString() {
        // Prints id, name and columns_list, which recurses into each child's own toString.
        return "CategoryInfo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", columns_list=" + columns_list +
                '}';
    }
}
