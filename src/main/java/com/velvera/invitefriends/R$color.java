/*
 * Holds one public static int, a; it is not final, so any code can reassign it.
 */
package com.velvera.invitefriends;

public final class R$color {
    public static int a = 2131099939;
}
