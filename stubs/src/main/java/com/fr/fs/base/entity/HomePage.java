// Stands in for the report server: a home page and its URL.
package com.fr.fs.base.entity;

public class HomePage {
    private final long id;
    private String url;

    public HomePage(long id, String url) {
        this.id = id;
        this.url = url;
    }

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
