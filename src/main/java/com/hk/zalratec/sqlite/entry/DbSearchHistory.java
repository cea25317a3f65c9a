/*
 * Data holder for one past search, storing the book name and author searched for, which DaoSession
 * registers with its search-history DAO.
 */
package com.hk.zalratec.sqlite.entry;

/**
 * One search-history entry. A higher id means a newer search.
 */
public class DbSearchHistory {

    /**
     * Boxed so it can stay null until the entry is given a row key.
     */
    private Long id;
    private String name;
    private String author;

    public DbSearchHistory(Long id, String name, String author) {
        this.id = id;
        this.name = name;
        this.author = author;
    }

    public DbSearchHistory() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
