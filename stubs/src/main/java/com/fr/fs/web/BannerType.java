// Stands in for the report server: what the page's banner shows.
package com.fr.fs.web;

public enum BannerType {
    TEXT, IMAGE, IMAGE_AND_TEXT;

    /** An unknown index gives TEXT. */
    public static BannerType parse(int index) {
        return index > 0 && index < values().length ? values()[index] : TEXT;
    }

    public int toInt() {
        return ordinal();
    }

    public boolean hasImage() {
        return this != TEXT;
    }
}
