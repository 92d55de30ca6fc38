/*
 * Holds the address that PlayerService hands to MediaPlayer as its data source.
 */
package com.dorvaza.item;

import java.io.Serializable;

public class ItemSong implements Serializable {

    private final String url;

    public ItemSong(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
