/*
 * Holds the custom permission names as string constants, each prefixed with the app package, so
 * code can reference them instead of literals.
 */
package com.drarenor.IMG.DigiFans;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.drarenor.IMG.DigiFans.permission.C2D_MESSAGE";
        public static final String MIPUSH_RECEIVE="com.drarenor.IMG.DigiFans.permission.MIPUSH_RECEIVE";
        public static final String JPUSH_MESSAGE="com.drarenor.IMG.DigiFans.permission.JPUSH_MESSAGE";
    }
}
