/*
 * Immutable holder for the page URL parsed from the server.
 */
package com.brareza.asustek.items;

public class PageInfoItem {

    private final String url;

    public PageInfoItem(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
