package com.dorvaza.item;

/**
 * Held by Constant for the screens of the larger app; none of this app's jobs reads its content.
 */
public class ItemAlbums {
}
