/*
 * Exposes one public static integer identifier, raw1, and nothing else here.
 */
package com.alrato.game2048;

public final class R$raw {
    public static int raw1              = 0x7f13000c;
  }
