/*
 * Holds an empty int array, a ten-element array, and five ints whose values fall within the
 * ten-element array's bounds.
 */
package com.velvera.invitefriends;

public final class R$styleable {
    public static int[] a = new int[0];

    public static int[] b = {2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130970141, 2130970142, 2130970143, 2130970144, 2130970145};

    /**
     * c through g, 5 to 9, index b[5] = 2130970141 through b[9] = 2130970145; used on a, any of
     * them throws ArrayIndexOutOfBoundsException.
     */
    public static int c = 5;

    public static int d = 6;

    public static int e = 7;

    public static int f = 8;

    public static int g = 9;
}
