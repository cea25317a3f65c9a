/*
 * Pairs a URL string with a boolean status in public mutable fields, and prints both in toString.
 */
package com.hk.draberex.bean;

public class DomainEntity {
    public DomainEntity(String url, boolean status) {
        this.url = url;
        this.status = status;
    }

    public String url;
    public boolean status;

    @Override
    public String toString() {
        return "DomainEntity{" +
                "url='" + url + '\'' +
                ", status=" + status +
                '}';
    }
}
