/*
 * Models one chapter of a book as stored locally, holding identity, ordering, word count, purchase
 * and download flags and a content path. createPath derives that path by hashing the chapter id
 * joined with the version, so a version change yields a different path. isLocked is kept out of
 * the full constructor and is set only through setLocked.
 */
package com.hk.zalratec.sqlite.entry;

import app.hash.HashUtils;

import json.JsonField;

public class Chapter {

    private Long id;
    private String book_id;
    public String chapter_id;
    public int index;
    public String name;
    /**
     * Maps the JSON key word_count onto this camel-case field.
     */
    @JsonField("word_count")
    public int wordCount;
    public boolean is_buy;
    public boolean downloaded;
    public boolean isCache;
    public String version;
    public String path;
    public boolean isCoverPage;
    public long start;
    public long end;
    /**
     * Not a constructor parameter, so a chapter built by either constructor starts unlocked until
     * setLocked(true) is called.
     */
    public boolean isLocked;

    /**
     * Takes every stored field in declaration order, except isLocked.
     */
    public Chapter(Long id, String book_id, String chapter_id, int index, String name, int wordCount, boolean is_buy, boolean downloaded, boolean isCache, String version, String path, boolean isCoverPage, long start, long end) {
        this.id = id;
        this.book_id = book_id;
        this.chapter_id = chapter_id;
        this.index = index;
        this.name = name;
        this.wordCount = wordCount;
        this.is_buy = is_buy;
        this.downloaded = downloaded;
        this.isCache = isCache;
        this.version = version;
        this.path = path;
        this.isCoverPage = isCoverPage;
        this.start = start;
        this.end = end;
    }

    public Chapter() {
    }

    /**
     * Joins chapter_id and version by string concatenation before hashing. For example, chapter_id
     * "c12" with version "v3" hashes the text "c12v3", and a null version becomes the text "null"
     * in the input. Call this after both fields are set, or the path will reflect stale values.
     */
    public void createPath() {
        this.path = HashUtils.digestSafe(this.chapter_id + getVersion());
    }

    public String getBook_id() {
        return this.book_id;
    }

    public String getChapter_id() {
        return this.chapter_id;
    }

    public boolean getDownloaded() {
        return this.downloaded;
    }

    public long getEnd() {
        return this.end;
    }

    public Long getId() {
        return this.id;
    }

    public int getIndex() {
        return this.index;
    }

    public boolean getIsCache() {
        return this.isCache;
    }

    public boolean getIsCoverPage() {
        return this.isCoverPage;
    }

    public boolean getIs_buy() {
        return this.is_buy;
    }

    /**
     * Uses the isX naming, while the other boolean getters here use getX.
     */
    public boolean isLocked() {
        return isLocked;
    }

    public String getName() {
        return this.name;
    }

    public String getPath() {
        return this.path;
    }

    public long getStart() {
        return this.start;
    }

    public String getVersion() {
        return this.version;
    }

    public int getWordCount() {
        return this.wordCount;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIsCache(boolean isCache) {
        this.isCache = isCache;
    }

    public void setIsCoverPage(boolean isCoverPage) {
        this.isCoverPage = isCoverPage;
    }

    public void setIs_buy(boolean is_buy) {
        this.is_buy = is_buy;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }
}
