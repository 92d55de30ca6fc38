/*
 * Holds a page's id, title and HTML content; it is Serializable so that it can travel as an Intent
 * extra to WebViewActivity.
 */
package com.dorvaza.item;

import java.io.Serializable;

public class ItemPage implements Serializable {

    private final String id, title, content;

    public ItemPage(String id, String title, String content) {
        this.id = id;
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
