/*
 * Bundles a title, keyword and value with an int type whose two named constants pick a url jump or
 * an event.
 */
package com.hk.draberex.bean;

public class PrivacyModel {
    public static final int CLICK_TYPE_URL = 0; //跳转 url

    public static final int CLICK_TYPE_EVENT = 1;  //触发事件

    public PrivacyModel(String title, String keyword, String value) {
        this.keyword = keyword;
        this.value = value;
        this.title = title;
        // The three-argument form defaults type to CLICK_TYPE_URL, which is 0.
        this.type = CLICK_TYPE_URL;
    }

    public PrivacyModel(String title, String keyword, String value, int type) {
        this.keyword = keyword;
        this.value = value;
        this.title = title;
        this.type = type;
    }

    public String keyword;
    public String value;

    public String title;
    public int type;
}
