/*
 * Exposes a single public static integer identifier, font1, and nothing else.
 */
package com.alrato.game2048;

public final class R$font {
    public static int font1             = 0x7f090019;
  }
