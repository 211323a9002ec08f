/*
 * Holds two non-final ints; b, 2132083384, is smaller than a, so value order differs from
 * declaration order.
 */
package com.velvera.invitefriends;

public final class R$style {
    public static int a = 2132083393;

    public static int b = 2132083384;
}
