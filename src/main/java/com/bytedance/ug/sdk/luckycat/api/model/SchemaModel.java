/*
 * Builds an immutable page description. A Builder collects the URL, the page type and the bar
 * flags through chained setters. build passes the builder to the private constructor, which copies
 * each field once. Any field left unset keeps its Java default: a null URL, page type 0, and every
 * flag false.
 */
package com.bytedance.ug.sdk.luckycat.api.model;

/**
 * A page of the growth service to open: its URL or page type, and how its bars show.
 */
public class SchemaModel {
    private final String url;
    private final int pageType;
    private final boolean hideBar;
    private final boolean hideStatusBar;
    private final boolean needEncode;
    private final boolean statusBarTextColor;
    private final boolean backButtonColor;

    /**
     * Private, so the Builder is the only way to create a model. Fields are copied here, so later
     * changes to the same builder leave models already built unchanged.
     */
    private SchemaModel(Builder builder) {
        url = builder.url;
        pageType = builder.pageType;
        hideBar = builder.hideBar;
        hideStatusBar = builder.hideStatusBar;
        needEncode = builder.needEncode;
        statusBarTextColor = builder.statusBarTextColor;
        backButtonColor = builder.backButtonColor;
    }

    public String getUrl() {
        return url;
    }

    public int getPageType() {
        return pageType;
    }

    public boolean isHideBar() {
        return hideBar;
    }

    public boolean isHideStatusBar() {
        return hideStatusBar;
    }

    public boolean isNeedEncode() {
        return needEncode;
    }

    public boolean isStatusBarTextColor() {
        return statusBarTextColor;
    }

    public boolean isBackButtonColor() {
        return backButtonColor;
    }

    /**
     * Every setter returns this so that calls can chain. A setter may be called more than once,
     * and the last value wins.
     */
    public static class Builder {
        private String url;
        private int pageType;
        private boolean hideBar;
        private boolean hideStatusBar;
        private boolean needEncode;
        private boolean statusBarTextColor;
        private boolean backButtonColor;
        private String enterFrom;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setPageType(int pageType) {
            this.pageType = pageType;
            return this;
        }

        public Builder setHideBar(boolean hideBar) {
            this.hideBar = hideBar;
            return this;
        }

        public Builder setHideStatusBar(boolean hideStatusBar) {
            this.hideStatusBar = hideStatusBar;
            return this;
        }

        public Builder setNeedEncode(boolean needEncode) {
            this.needEncode = needEncode;
            return this;
        }

        public Builder setStatusBarTextColor(boolean statusBarTextColor) {
            this.statusBarTextColor = statusBarTextColor;
            return this;
        }

        public Builder setBackButtonColor(boolean backButtonColor) {
            this.backButtonColor = backButtonColor;
            return this;
        }

        public Builder setEnterFrom(String enterFrom) {
            this.enterFrom = enterFrom;
            return this;
        }

        /**
         * Each call makes a new model from the builder's current values, so one builder can make
         * several models. Example: build(), then setHideBar(true), then build() again gives two
         * models that differ only in hideBar.
         */
        public SchemaModel build() {
            return new SchemaModel(this);
        }
    }
}
