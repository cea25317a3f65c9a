/*
 * Holds one chapter's text and metadata as a serializable bean, and turns the raw text into
 * indented lines for display; hasUrge and urgeCount are public fields with no accessors.
 */
package com.hk.draberex.bean;

import android.text.TextUtils;

import app.util.StringUtils;

import java.io.Serializable;

public class ContentInfo implements Serializable {
    private String version;
    private String chapter_id;
    private String name;
    private String content;
    /** Filled on the urge query: whether this user urged the chapter and how often it was urged. */
    public boolean hasUrge;
    public int urgeCount;

    public String getVersion() {
        return version;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns "" for null or empty content; otherwise splits on "\n", passes each line through
     * StringUtils.cleanText, puts six spaces before it and rejoins with "\n" but no trailing
     * separator, so "a\nb" becomes six spaces, a, newline, six spaces, b when cleanText leaves
     * both unchanged.
     */
    public String getFormatContent() {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        final String sp = "\n";
        // String.split drops trailing empty strings, so a final newline in content is lost, while
        // blank lines in the middle are kept and still get the six-space indent.
        String[] split = content.split(sp);
        int len = split.length;
        for (int i = 0; i < split.length; i++) {
            String s = split[i];
            s = StringUtils.cleanText(s);
            final String space = "      ";
            builder.append(space);
            builder.append(s);
            if (i != len - 1) {
                builder.append(sp);
            }

        }
        return builder.toString();
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
