/*
 * Pairs each personal-center background drawable with the ARGB circle color named in the constant,
 * selected by ordinal through get.
 */
package com.cydetia.view.other.component.skin;

import com.drarenor.IMG.DigiFans.R;

public enum SpaceSkin {
    SpaceSkin_fdd16e(R.drawable.bg_individualcenter_1, 0xFFFDD16E),
    SpaceSkin_8fe5cc(R.drawable.bg_individualcenter_2, 0xFF8FE5CC),
    SpaceSkin_a9c782(R.drawable.bg_individualcenter_3, 0xFFA9C782);

    private int backgroundRes;
    private int color;

    private SpaceSkin(int backgroundRes, int color) {
        this.backgroundRes = backgroundRes;
        this.color = color;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    /**
     * Each enum constant is one shared instance, so this setter and setColor change the value seen
     * by every later user of that constant in the process.
     */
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
     * Index 2 gives SpaceSkin_a9c782; an index below 0 or above 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static SpaceSkin get(int index) {
        return SpaceSkin.values()[index];
    }
}
