/*
 * Holds non-final public static ints a through t, each larger than the one before. Being
 * non-final, they cannot serve as switch case labels.
 */
package com.velvera.invitefriends;

public final class R$string {
    public static int a = 2132017946;

    public static int b = 2132018020;
    public static int c = 2132018058;
    public static int d = 2132018104;
    public static int e = 2132018111;
    public static int f = 2132018116;
    public static int g = 2132018351;
    public static int h = 2132018365;
    public static int i = 2132018413;
    public static int j = 2132018420;
    public static int k = 2132018480;
    public static int l = 2132018488;
    public static int m = 2132018931;
    public static int n = 2132018948;
    public static int o = 2132019050;
    public static int p = 2132019222;
    public static int q = 2132019240;
    public static int r = 2132019265;
    /**
     * s and t, 2132019341 and 2132019342, are the only neighbours that are one apart.
     */
    public static int s = 2132019341;
    public static int t = 2132019342;
}
