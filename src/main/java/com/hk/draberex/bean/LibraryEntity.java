/*
 * A serializable pair of an int id and a name, set by the constructor and changeable later through
 * setters.
 */
package com.hk.draberex.bean;

import java.io.Serializable;

/**
 * A library tab: its id and title.
 */
public class LibraryEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    private String name;

    /**
     * The name is stored as passed, including null.
     */
    public LibraryEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
