/*
 * Holds three non-final public static ints; b and c are one apart.
 */
package com.velvera.invitefriends;

public final class R$dimen {
    public static int a = 2131167242;
    public static int b = 2131167248;
    public static int c = 2131167249;
}
