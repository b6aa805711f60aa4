/*
 * Three-colour palette selected by position through get(); each constant stores a single opaque
 * ARGB value.
 */
package com.cydetia.view.other.component.skin;

/**
 * Constant order is the index order used by get(), the same as CardSkin: 0, 1 and 2 map to the three
 * constants below.
 */
public enum SkinCircle {
    /**
     * The 0xFF alpha byte makes each colour opaque, and the name ends in the RGB hex. Reordering
     * shifts every index.
     */
    SkinCircle_fdd16e(0xFFFDD16E),
    SkinCircle_8fe5cc(0xFF8FE5CC),
    SkinCircle_a9c782(0xFFA9C782);

    private int color;

    private SkinCircle(int color) {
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
        return SkinCircle.values()[index].getColor();
    }
}
