/*
 * Exposes one public static integer identifier, mipmap1, and nothing more here.
 */
package com.alrato.game2048;

public final class R$mipmap {
    public static int mipmap1           = 0x7f100004;
  }
