/*
 * Carries one search autofill suggestion: display name, keyword, search id, search type code and
 * type name. Each field's @JsonField key is its snake_case name, while the Java field and
 * accessors use camelCase.
 */
package com.hk.draberex.bean;

import json.JsonField;

public class AutoFill {
    @JsonField("display_name")
    private String displayName;
    @JsonField("keyword")
    private String keyword;
    @JsonField("search_id")
    private int searchId;
    @JsonField("search_type")
    private int searchType;
    @JsonField("search_type_name")
    private String searchTypeName;

    public String getDisplayName() {
        return displayName;
    }

    /**
     * The parameter keeps the snake_case key spelling but is stored in displayName, the same field
     * getDisplayName reads.
     */
    public void setDisplayName(String display_name) {
        this.displayName = display_name;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getSearchId() {
        return searchId;
    }

    public void setSearchId(int searchId) {
        this.searchId = searchId;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public String getSearchTypeName() {
        return searchTypeName;
    }

    public void setSearchTypeName(String searchTypeName) {
        this.searchTypeName = searchTypeName;
    }
}
