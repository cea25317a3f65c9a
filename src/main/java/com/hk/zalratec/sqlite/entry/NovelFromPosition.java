package com.hk.zalratec.sqlite.entry;

/**
 * Per book: the recommendation position the book was opened from, and the book's role list as
 * JSON. Keyed by book_id, so saving again replaces the row.
 */
public class NovelFromPosition {

    private String book_id;
    public String position_name;
    public String roleInfo;

    public NovelFromPosition(String book_id, String position_name, String roleInfo) {
        this.book_id = book_id;
        this.position_name = position_name;
        this.roleInfo = roleInfo;
    }

    public NovelFromPosition() {
    }

    public String getBook_id() {
        return this.book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getPosition_name() {
        return this.position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public String getRoleInfo() {
        return this.roleInfo;
    }

    public void setRoleInfo(String roleInfo) {
        this.roleInfo = roleInfo;
    }
}
