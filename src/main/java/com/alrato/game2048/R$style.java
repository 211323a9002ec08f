/*
 * Exposes three public static integer identifiers, style1 through style3, and nothing else.
 */
package com.alrato.game2048;

public final class R$style {
    public static int style1            = 0x7f15013e;
    public static int style2            = 0x7f15013f;
    public static int style3            = 0x7f150147;
  }
