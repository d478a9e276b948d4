/*
 * Holds four plural-string IDs, and numberOfLoadedAlbums takes index 3 while numberOfLoadedPhotos
 * takes 2, against source order.
 */
package com.calvolia.umash.app;

public final class R$plurals {
    public static final int card_selected_items = 0x7F0F0000;
    public static final int list_card_undo_items = 0x7F0F0001;
    public static final int numberOfLoadedAlbums = 0x7F0F0003;
    public static final int numberOfLoadedPhotos = 0x7F0F0002;
}
