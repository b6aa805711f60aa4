/*
 * Palette of three colours looked up by position with get(); each constant holds one opaque ARGB
 * int.
 */
package com.cydetia.view.other.component.skin;

/**
 * Constant order is the index order used by get(), the same as CardSkin: 0, 1 and 2 map to the three
 * constants below.
 */
public enum SendSkin {
    /**
     * The leading 0xFF makes each colour opaque, and the suffix repeats the RGB hex. Reordering
     * changes which colour an index returns.
     */
    SendSkin_fdd16e(0xFFFDD16E),
    SendSkin_8fe5cc(0xFF8FE5CC),
    SendSkin_a9c782(0xFFA9C782);

    private int color;

    private SendSkin(int color) {
        this.color = color;
    }

    public int getColor() {
        return this.color;
    }

    /**
     * Returns the ARGB colour at index; valid indexes are 0..2, anything else throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int get(int index) {
        return SendSkin.values()[index].getColor();
    }
}
