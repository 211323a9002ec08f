/*
 * Exposes six integer identifiers, color1 through color6, as public static fields.
 */
package com.alrato.game2048;

public final class R$color {
    /**
     * Not final, so readers get the runtime value rather than an inlined constant.
     */
    public static int color1            = 0x7f0600a2;
    public static int color2            = 0x7f0600ac;
    public static int color3            = 0x7f0600b8;
    public static int color4            = 0x7f0600be;
    public static int color5            = 0x7f0600cd;
    public static int color6            = 0x7f060188;
  }
