/*
 * Holds the int IDs of three menu resources, 0x7F120000 to 0x7F120002.
 */
package com.calvolia.umash.app;

public final class R$menu {
    public static final int editormenu = 0x7F120000;
    public static final int main = 0x7F120001;
    public static final int popupedit = 0x7F120002;
}
