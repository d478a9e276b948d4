/*
 * Holds the IDs of four raw resources, 0x7F070000 through 0x7F070003, which Android opens as byte
 * streams.
 */
package com.calvolia.umash.app;

public final class R$raw {
    public static final int com_aviary_effectpack_04_content = 0x7F070000;
    public static final int com_aviary_effectpack_04_icon = 0x7F070001;
    public static final int com_aviary_framepack_00_icon = 0x7F070002;
    public static final int com_aviary_stickerpack_00_icon = 0x7F070003;
}
