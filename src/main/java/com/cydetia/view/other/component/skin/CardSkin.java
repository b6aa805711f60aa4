/*
 * Pairs each card background drawable with the ARGB circle color whose hex digits match the
 * constant's name, and lets callers pick a pair by position.
 */
package com.cydetia.view.other.component.skin;

import com.drarenor.IMG.DigiFans.R;

public enum CardSkin {
    CardSkin_fdd16e(R.drawable.bg_card_1, 0xFFFDD16E),
    CardSkin_8fe5cc(R.drawable.bg_card_2, 0xFF8FE5CC),
    CardSkin_a9c782(R.drawable.bg_card_3, 0xFFA9C782);

    private int backgroundRes;
    private int color;

    private CardSkin(int backgroundRes, int color) {
        this.backgroundRes = backgroundRes;
        this.color = color;
    }

    public int getBackgroundRes() {
        return this.backgroundRes;
    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public int getColor() {
        return this.color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * The index is the ordinal, so 0 gives CardSkin_fdd16e with bg_card_1, and any index outside 0
     * to 2 throws ArrayIndexOutOfBoundsException from the array that values() builds on each call.
     */
    public static CardSkin get(int index) {
        return CardSkin.values()[index];
    }
}
