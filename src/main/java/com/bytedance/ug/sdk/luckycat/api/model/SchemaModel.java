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

    private SchemaModel(Builder builder) {
        url = builder.url;
        pageType = builder.pageType;
        hideBar = builder.hideBar;
        hideStatusBar = builder.hideStatusBar;
        needEncode = builder.needEncode;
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

    public static class Builder {
        private String url;
        private int pageType;
        private boolean hideBar;
        private boolean hideStatusBar;
        private boolean needEncode;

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

        public SchemaModel build() {
            return new SchemaModel(this);
        }
    }
}
