/*
 * Ties a NovelInfo to two ints, a relation type and a chapter to open; the type values are not
 * interpreted here, and novel stays null until set.
 */
package com.hk.draberex.bean;

public class DiversionInfo {
    private NovelInfo novel;
    private int related_type;
    private int open_chapter;

    public NovelInfo getNovel() {
        return novel;
    }

    public int getOpen_chapter() {
        return open_chapter;
    }

    public int getRelated_type() {
        return related_type;
    }

    public void setNovel(NovelInfo novel) {
        this.novel = novel;
    }

    public void setOpen_chapter(int open_chapter) {
        this.open_chapter = open_chapter;
    }

    public void setRelated_type(int related_type) {
        this.related_type = related_type;
    }
}
